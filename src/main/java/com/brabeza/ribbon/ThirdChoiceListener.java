package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the third display choice in the icon label.
 */
class ThirdChoiceListener implements ActionListener {

    ThirdChoiceListener(SettingsDialog owner) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog.getIconLabel().setText(SettingsDialog.getChoiceTwoValue());
    }
}
