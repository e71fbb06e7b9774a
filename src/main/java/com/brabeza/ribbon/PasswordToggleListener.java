package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the password field when its check box changes.
 */
class PasswordToggleListener implements ActionListener {

    PasswordToggleListener(SettingsDialog owner) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog.refreshPasswordFields();
    }
}
