package com.brabeza.ribbon;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTextArea;

/**
 * Read-only text that wraps at word boundaries within the given size.
 */
public class WrappedLabel extends JTextArea {

    public WrappedLabel(String text, Dimension size, Font font) {
        super(text);
        setFont(font);
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setPreferredSize(size);
        setMaximumSize(size);
    }
}
