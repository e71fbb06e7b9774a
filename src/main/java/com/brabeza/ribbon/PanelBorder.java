package com.brabeza.ribbon;

import java.awt.Color;

/**
 * The border of the ribbon's body, which joins the band and the views below it into one shape.
 */
public class PanelBorder extends RibbonPainterScheme {

    public PanelBorder(Ribbon ribbon, int style, Color top, Color left, Color bottom, Color right) {
        super(style, top, left, bottom, right);
    }
}
