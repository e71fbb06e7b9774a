package com.brabeza.ribbon;

/**
 * The orientation that the ribbon's print toolbar sets.
 */
public enum PageOrientation {
    LANDSCAPE,
    PORTRAIT
}
