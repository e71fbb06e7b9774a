/*
 * Whenever the box fires an action, copies the print-background box of the owning print setup
 * panel into that panel's preferences.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the print-background choice.
 */
class BackgroundListener implements ActionListener {

    private final PrintSetupPanel owner;

    BackgroundListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.preferences.setPrintBackground(owner.printBackgroundBox.isSelected());
    }
}
