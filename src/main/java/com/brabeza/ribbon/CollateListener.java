/*
 * Action listener that copies the selected state of its PrintSetupPanel's collate check box into
 * that panel's preferences each time it fires.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the collate choice.
 */
class CollateListener implements ActionListener {

    private final PrintSetupPanel owner;

    CollateListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.preferences.setCollate(owner.collateBox.isSelected());
    }
}
