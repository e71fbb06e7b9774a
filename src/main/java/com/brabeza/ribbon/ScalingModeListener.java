package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies scaling by percent or by a count of pages, as chosen.
 */
class ScalingModeListener implements ActionListener {

    private final PrintSetupPanel owner;

    ScalingModeListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == owner.scaleRadio) {
            owner.applyScale();
        } else {
            owner.applyFitToPages();
        }
    }
}
