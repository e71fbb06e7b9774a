/*
 * Reacts to any action by asking the print setup panel it was built with to apply the fit-to-pages
 * setting; the event itself is not read.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the fit-to-pages direction chosen.
 */
class FitDirectionListener implements ActionListener {

    private final PrintSetupPanel owner;

    FitDirectionListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.applyFitToPages();
    }
}
