package com.brabeza.ribbon;

/**
 * Switch of the tag builder and the timeline; stays off.
 */
public class RuntimeFlags {
    public static boolean disabled = false;
}
