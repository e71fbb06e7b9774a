/*
 * Lets focus leave a page-count field only when its trimmed text is a whole number of 1 or more,
 * then has the owner apply the fit-to-pages setting.
 */
package com.brabeza.ribbon;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Accepts a count of pages above zero and applies it.
 */
class PositiveIntVerifier extends InputVerifier {

    private final PrintSetupPanel owner;

    PositiveIntVerifier(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(JComponent input) {
        // For example, " 12 " passes after trimming, while "0", "07" and "-3" fail.
        return ((JTextField) input).getText().trim().matches("[1-9]\\d*");
    }

    @Override
    public boolean shouldYieldFocus(JComponent source, JComponent target) {
        if (!verify(source)) {
            return false;
        }
        owner.applyFitToPages();
        return true;
    }
}
