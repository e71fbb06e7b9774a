/*
 * On each action, copies the auto-rotate box of the owning print setup panel into that panel's
 * preferences.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the auto-rotate choice.
 */
class AutoRotateListener implements ActionListener {

    private final PrintSetupPanel owner;

    AutoRotateListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The box is read when the event fires, so the stored value follows the latest click.
        owner.preferences.setAutoRotate(owner.autoRotateBox.isSelected());
    }
}
