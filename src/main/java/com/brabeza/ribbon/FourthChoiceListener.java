package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the fourth display choice in the icon label.
 */
class FourthChoiceListener implements ActionListener {

    FourthChoiceListener(SettingsDialog owner) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog.getIconLabel().setText(SettingsDialog.getChoiceThreeValue());
    }
}
