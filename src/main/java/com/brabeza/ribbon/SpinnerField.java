package com.brabeza.ribbon;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Text field for a whole number; when it has a range, focus stays in it
 * until its text is a number in that range, or empty for a range from 0.
 */
public class SpinnerField extends JTextField {

    public SpinnerField(String text, int columns) {
        super(text, columns);
        setMaximumSize(getPreferredSize());
    }

    /** Refuses a text that is not a whole number from min to max. */
    static class RangeVerifier extends InputVerifier {
        private final int min;
        private final int max;

        RangeVerifier(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public boolean verify(JComponent input) {
            String text = ((JTextField) input).getText().trim();
            if (text.length() == 0) {
                return min <= 0;
            }
            try {
                int value = Integer.parseInt(text);
                return value >= min && value <= max;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
