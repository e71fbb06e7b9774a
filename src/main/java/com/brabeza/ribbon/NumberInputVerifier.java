package com.brabeza.ribbon;

import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Accepts an empty field or a number, in the format of the current locale.
 */
public class NumberInputVerifier extends InputVerifier {

    @Override
    public boolean verify(JComponent input) {
        String text = ((JTextField) input).getText().trim();
        ParsePosition position = new ParsePosition(0);
        NumberFormat.getNumberInstance().parse(text, position);
        return text.length() == position.getIndex();
    }
}
