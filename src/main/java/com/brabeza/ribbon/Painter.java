package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Draws the shape buttons onto the graphics they are painted with. Each call draws
 * when its first argument is true and drawing is enabled (the ribbon's status toggles).
 */
public class Painter {

    static Graphics2D graphics;
    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Painter.enabled = enabled;
    }

    private static boolean drawing(boolean when) {
        return when && enabled && null != graphics;
    }

    public static void setColor(boolean when, Color color) {
        if (drawing(when)) graphics.setColor(color);
    }

    public static void setFont(boolean when, Font font) {
        if (drawing(when)) graphics.setFont(font);
    }

    public static void drawString(boolean when, String text, int x, int y) {
        if (drawing(when)) graphics.drawString(text, x, y);
    }

    public static void drawLine(boolean when, int x1, int y1, int x2, int y2) {
        if (drawing(when)) graphics.drawLine(x1, y1, x2, y2);
    }

    public static void fillPolygon(boolean when, int[] x, int[] y, int count) {
        if (drawing(when)) graphics.fillPolygon(x, y, count);
    }

    public static void drawPolygon(boolean when, int[] x, int[] y, int count) {
        if (drawing(when)) graphics.drawPolygon(x, y, count);
    }
}
