/*
 * Passes each action event, together with the ribbon panel given at construction, to
 * ScheduleRibbonPanel.forwardPredecessorChange.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PredecessorModeComboListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    PredecessorModeComboListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardPredecessorChange(panel, event);
    }
}
