package com.brabeza.ribbon;

/**
 * A line of the printed footer band: a label and its value.
 */
public class BandText {

    private final String label;
    private final String value;

    BandText(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
