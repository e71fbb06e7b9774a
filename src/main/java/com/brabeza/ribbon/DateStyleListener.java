package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads the sample dates when the date order changes.
 */
class DateStyleListener implements ActionListener {

    DateStyleListener(SettingsDialog owner) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog.reloadDateFormats();
    }
}
