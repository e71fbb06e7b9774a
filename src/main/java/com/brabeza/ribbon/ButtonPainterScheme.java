package com.brabeza.ribbon;

import java.awt.Color;

/**
 * The painter scheme of the ribbon's buttons.
 */
public class ButtonPainterScheme extends RibbonPainterScheme {

    public ButtonPainterScheme(int style, Color top, Color left, Color bottom, Color right) {
        super(style, top, left, bottom, right);
    }
}
