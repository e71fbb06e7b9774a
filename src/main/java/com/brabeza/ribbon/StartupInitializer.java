package com.brabeza.ribbon;

/**
 * Applies the loaded settings to the date formats at start.
 */
public class StartupInitializer {

    public StartupInitializer() {
        DateFormats.refreshFormats();
    }
}
