package com.brabeza.ribbon;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Shows the sample dates with the separator chosen; the saved separator
 * stays until the settings are applied.
 */
class DateSeparatorListener implements ItemListener {

    DateSeparatorListener(SettingsDialog owner, String savedSeparator) {
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            String saved = Settings.dateSeparator().getValue();
            Settings.dateSeparator().setValue((String) e.getItem());
            SettingsDialog.reloadDateFormats();
            Settings.dateSeparator().setValue(saved);
        }
    }
}
