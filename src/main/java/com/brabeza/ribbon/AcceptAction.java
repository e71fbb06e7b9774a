package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * OK button of the record chooser: keeps the records chosen.
 */
public class AcceptAction extends AbstractAction {

    private final RecordSelectionDialog dialog;

    public AcceptAction(RecordSelectionDialog dialog, String label) {
        super(label);
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.acceptSelection();
    }
}
