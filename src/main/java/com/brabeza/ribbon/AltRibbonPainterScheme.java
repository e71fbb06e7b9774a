package com.brabeza.ribbon;

import java.awt.Color;

/**
 * The painter scheme of the ribbon's dock in the other session type.
 */
public class AltRibbonPainterScheme extends RibbonPainterScheme {

    public AltRibbonPainterScheme(int style, Color top, Color left, Color bottom, Color right) {
        super(style, top, left, bottom, right);
    }
}
