/*
 * Acts only on the SELECTED half of a combo change, skipping the DESELECTED event fired for the
 * old item, and passes the new index to the owner's selectPrinter.
 */
package com.brabeza.ribbon;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Selects the printer chosen in the printer combo box.
 */
class PrinterSelectionListener implements ItemListener {

    private final PrintSetupPanel owner;

    PrinterSelectionListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            owner.selectPrinter(((JComboBox) e.getSource()).getSelectedIndex());
        }
    }
}
