/*
 * Checks a margin field when focus leaves it; only a plain decimal lets focus go, and it makes the
 * print setup panel apply its margins.
 */
package com.brabeza.ribbon;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Accepts a margin in inches and applies the four margins.
 */
class MarginFieldVerifier extends InputVerifier {

    private final PrintSetupPanel owner;

    MarginFieldVerifier(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(JComponent input) {
        // Digits, an optional point, then at least one digit: ".5" and "12" pass, while "1." and
        // an empty field fail.
        return ((JTextField) input).getText().trim().matches("\\d*\\.?\\d+");
    }

    @Override
    public boolean shouldYieldFocus(JComponent source, JComponent target) {
        if (!verify(source)) {
            return false;
        }
        owner.applyMargins();
        return true;
    }
}
