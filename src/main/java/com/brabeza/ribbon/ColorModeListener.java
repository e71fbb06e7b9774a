/*
 * Action listener that writes the selected item of the owner's color mode combo into the owner's
 * preferences each time it fires.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the color mode chosen.
 */
class ColorModeListener implements ActionListener {

    private final PrintSetupPanel owner;

    ColorModeListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast requires every item in the combo to be a String.
        owner.preferences.setColorMode((String) owner.colorModeCombo.getSelectedItem());
    }
}
