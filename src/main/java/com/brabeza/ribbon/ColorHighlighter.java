package com.brabeza.ribbon;

import java.awt.Color;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/**
 * Highlighter that marks one range of text at a time in its own color.
 */
public class ColorHighlighter extends DefaultHighlighter {

    private final HighlightPainter painter;

    public ColorHighlighter(Color color) {
        painter = new DefaultHighlightPainter(color);
    }

    //replace the marked range
    public void mark(int start, int end) {
        removeAllHighlights();
        try {
            addHighlight(start, end, painter);
        } catch (BadLocationException x) {
            Log.error(x.getMessage());
        }
    }
}
