package com.brabeza;

import javax.swing.SwingConstants;

/**
 * Horizontal alignment of a column's cells.
 */
public enum Alignment {
    LEFT(SwingConstants.LEFT), CENTER(SwingConstants.CENTER), RIGHT(SwingConstants.RIGHT);

    private final int labelAlign;

    Alignment(int labelAlign) {
        this.labelAlign = labelAlign;
    }

    /** @return the matching JLabel alignment constant */
    public int getJLabelAlign() {
        return labelAlign;
    }
}
