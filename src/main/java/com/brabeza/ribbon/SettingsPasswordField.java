package com.brabeza.ribbon;

import javax.swing.JPasswordField;

/**
 * Password field of the settings dialog's entry page.
 */
public class SettingsPasswordField extends JPasswordField {

    public SettingsPasswordField(SettingsDialog owner) {
        setPreferredSize(SettingsDialog.getFieldSize());
        setMaximumSize(SettingsDialog.getFieldSize());
    }
}
