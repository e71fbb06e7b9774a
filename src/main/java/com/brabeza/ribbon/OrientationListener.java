/*
 * Passes every action event it receives, unchanged, to the owning print setup panel's
 * onOrientationChanged.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the orientation chosen.
 */
class OrientationListener implements ActionListener {

    private final PrintSetupPanel owner;

    OrientationListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onOrientationChanged(e);
    }
}
