package com.brabeza.ribbon;

import java.awt.Color;

/**
 * The painter scheme of the ribbon's buttons in the other session type.
 */
public class AltButtonPainterScheme extends ButtonPainterScheme {

    public AltButtonPainterScheme(int style, Color top, Color left, Color bottom, Color right) {
        super(style, top, left, bottom, right);
    }
}
