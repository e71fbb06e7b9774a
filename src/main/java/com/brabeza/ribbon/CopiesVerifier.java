package com.brabeza.ribbon;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Accepts a count of copies, one or more, or an empty field, and applies it.
 */
class CopiesVerifier extends InputVerifier {

    private final PrintSetupPanel owner;

    CopiesVerifier(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(JComponent input) {
        return ((JTextField) input).getText().trim().matches("(0*[1-9]\\d*)?");
    }

    @Override
    public boolean shouldYieldFocus(JComponent source, JComponent target) {
        if (!verify(source)) {
            return false;
        }
        if (owner.copiesField.getText().trim().length() > 0) {
            owner.applyCopies();
        }
        return true;
    }
}
