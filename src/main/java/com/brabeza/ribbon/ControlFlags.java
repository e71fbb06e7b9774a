package com.brabeza.ribbon;

/**
 * Switch of the ribbon frame; stays off.
 */
public class ControlFlags {
    public static boolean flag = false;
}
