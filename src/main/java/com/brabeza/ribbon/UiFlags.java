package com.brabeza.ribbon;

/**
 * Switch of the settings dialog's combo listener; stays off.
 */
public class UiFlags {
    public static boolean enabled = false;
}
