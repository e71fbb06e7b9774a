/*
 * Passes the paper name to the print setup panel's selectPaper only on a SELECTED event, so the
 * DESELECTED event for the previous choice is ignored.
 */
package com.brabeza.ribbon;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Selects the paper chosen in the paper combo box.
 */
class PaperSelectionListener implements ItemListener {

    private final PrintSetupPanel owner;

    PaperSelectionListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.selectPaper((String) e.getItem());
        }
    }
}
