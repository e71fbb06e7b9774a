/*
 * Passes each action event, together with the ribbon panel given at construction, to
 * ScheduleRibbonPanel.forwardTogglePopupPredecessorMode.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PredecessorModeArrowListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    PredecessorModeArrowListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardTogglePopupPredecessorMode(panel, event);
    }
}
