/*
 * Paints a one-pixel frame as a Swing Border, drawing each side in its own colour given at
 * construction.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * The painter scheme of the ribbon's dock: paints the edges of a ribbon part, each side in its own colour.
 */
public class RibbonPainterScheme implements Border {

    protected final int style;
    protected final Color top;
    protected final Color left;
    protected final Color bottom;
    protected final Color right;

    public RibbonPainterScheme(int style, Color top, Color left, Color bottom, Color right) {
        this.style = style;
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    /**
     * Sides are drawn top, left, bottom, right, so a later colour wins at a shared corner: the
     * top-left pixel takes the left colour, bottom-left takes bottom, and both right corners take
     * right.
     */
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.setColor(top);
        g.drawLine(x, y, x + width - 1, y);
        g.setColor(left);
        g.drawLine(x, y, x, y + height - 1);
        g.setColor(bottom);
        g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
        g.setColor(right);
        g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
    }

    /**
     * One pixel on each side, matching the single-pixel lines drawn in paintBorder.
     */
    public Insets getBorderInsets(Component c) {
        return new Insets(1, 1, 1, 1);
    }

    public boolean isBorderOpaque() {
        return true;
    }
}
