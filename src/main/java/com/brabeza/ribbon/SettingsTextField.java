package com.brabeza.ribbon;

import javax.swing.JTextField;

/**
 * Text field of the settings dialog's entry page.
 */
public class SettingsTextField extends JTextField {

    public SettingsTextField(SettingsDialog owner) {
        setPreferredSize(SettingsDialog.getFieldSize());
        setMaximumSize(SettingsDialog.getFieldSize());
    }
}
