package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the first display choice in the icon label.
 */
class FirstChoiceListener implements ActionListener {

    FirstChoiceListener(SettingsDialog owner) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog.getIconLabel().setText("");
    }
}
