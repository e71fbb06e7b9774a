package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the second display choice in the icon label.
 */
class SecondChoiceListener implements ActionListener {

    SecondChoiceListener(SettingsDialog owner) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog.getIconLabel().setText(SettingsDialog.getChoiceOneValue());
    }
}
