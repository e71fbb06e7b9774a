package com.brabeza.ribbon;

/**
 * Holds the value that the present value panel's toggle sets for the next
 * calculation; empty when the toggle is off.
 */
public class RateStore {

    private static String value = "";

    public static String getValue() {
        return value;
    }

    public static void setValue(String newValue) {
        value = newValue;
    }
}
