package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies scaling by percent or by a count of pages, as chosen.
 */
class RangeModeListener implements ActionListener {

    private final PrintSetupPanel owner;

    RangeModeListener(PrintSetupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == owner.scaleRadio) {
            owner.applyScale();
        } else {
            owner.applyRange();
        }
    }
}
