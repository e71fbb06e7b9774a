package com.brabeza.ribbon;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Accepts a page number, or an empty field, and applies the page range once both ends are given.
 */
class PageRangeVerifier extends InputVerifier {

    private final PrintSetupPanel owner;

    PageRangeVerifier(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(JComponent input) {
        return ((JTextField) input).getText().trim().matches("\\d*");
    }

    @Override
    public boolean shouldYieldFocus(JComponent source, JComponent target) {
        if (!verify(source)) {
            return false;
        }
        if (owner.startPageField.getText().trim().length() > 0
                && owner.endPageField.getText().trim().length() > 0) {
            owner.applyPageRange();
        }
        return true;
    }
}
