package com.brabeza.ribbon;

/**
 * Switches of the date formats, the settings dialog and the timeline; both stay off.
 */
public class DebugFlags {
    public static boolean flag = false;
    public static boolean enabled = false;
}
