/*
 * Holds an immutable font and colour for one table cell, set once in the constructor. Only the
 * font name is resolved later, falling back to the document's font when none was given.
 */
package com.brabeza;

import java.awt.Color;

/**
 * Font and colour of a table cell.
 */
public class CellStyle {

    private final String fontName;
    private final int fontSize;
    private final boolean bold;
    private final boolean italic;
    private final boolean marked;
    private final Color color;

    public CellStyle(String fontName, int fontSize, boolean bold, boolean italic, boolean marked, Color color) {
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.bold = bold;
        this.italic = italic;
        this.marked = marked;
        this.color = color;
    }

    /** @return the font name, the document font when the style names none */
    public String getFontName() {
        // The fallback is read at each call, so a style built with a null name follows the
        // document font as it changes.
        return null == fontName ? TaskSource.getFontName() : fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isMarked() {
        return marked;
    }

    public Color getColor() {
        return color;
    }
}
