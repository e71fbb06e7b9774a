package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancel button of the record chooser: restores the records shown before.
 */
public class CancelAction extends AbstractAction {

    private final RecordSelectionDialog dialog;

    public CancelAction(RecordSelectionDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.cancelSelection();
    }
}
