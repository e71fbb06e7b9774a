package com.brabeza.ribbon;

/**
 * The predecessor mode chosen in the ribbon.
 */
public class PredecessorSettings {

    private static PredecessorMode mode = PredecessorMode.RESOURCE_PREDECESSOR;

    public static void setMode(PredecessorMode mode) {
        PredecessorSettings.mode = mode;
    }
}
