/*
 * Abstract base for a Swing component drawn as a custom shape. paintComponent makes a copy of the
 * graphics scaled by the shared context's zoom and stores it in the static Painter.graphics. It
 * sets the label font and fill colour through Painter, then hands the copy to the subclass's
 * paintShape. finishDrawing disposes that copy and clears the static field, so Painter.graphics
 * holds this copy only between the two.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A button drawn as a shape: the subclass gives the shape's outline and label,
 * drawn through the Painter at the context's zoom.
 */
public abstract class ButtonBase extends JComponent {

    protected final ShapeContext context;
    protected int left;
    protected int right;
    protected int top;
    protected int bottom;
    protected int[] highlightX;
    protected int[] highlightY;
    protected int[] outlineX;
    protected int[] outlineY;
    protected Font labelFont = new Font(Font.DIALOG, Font.BOLD, 12);
    protected Font smallFont = new Font(Font.DIALOG, Font.PLAIN, 10);
    protected Color fillColor = new Color(223, 227, 232);
    protected Color borderColor = new Color(177, 181, 186);
    protected boolean alternateMode = false;

    public ButtonBase(ShapeContext context, ComponentSource model) {
        this.context = context;
    }

    public abstract int getShapeWidth();

    public abstract int getShapeHeight();

    public abstract void paintShape(Graphics graphics);

    public abstract void drawShape(Graphics graphics, Color fillColor, Color borderColor);

    public abstract boolean hitTest(int x, int y);

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D graphics = (Graphics2D) g.create();
        // Scaling the copy leaves the caller's graphics unzoomed for later painting.
        graphics.scale(context.zoom, context.zoom);
        Painter.graphics = graphics;
        Painter.setFont(true, labelFont);
        Painter.setColor(true, fillColor);
        paintShape(graphics);
    }

    // the longest start of the text that fits in the width
    protected String fitText(FontMetrics metrics, Graphics graphics, String text, int width) {
        int length = text.length();
        // Trims one character at a time from the end until the start fits; a width too narrow for
        // even one character yields an empty string.
        while (length > 0 && metrics.stringWidth(text.substring(0, length)) > width) {
            length--;
        }
        return text.substring(0, length);
    }

    protected void finishDrawing() {
        if (null != Painter.graphics) {
            Painter.graphics.dispose();
            Painter.graphics = null;
        }
    }

    protected int scale(int value) {
        // Rounds to the nearest whole number: 5 at zoom 1.5 gives 7.5, which becomes 8.
        return (int) Math.round(value * context.zoom);
    }
}
