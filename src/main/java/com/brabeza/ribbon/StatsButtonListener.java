/*
 * Passes each action event, with the ScheduleRibbonPanel given at construction, on to
 * ScheduleRibbonPanel.forwardButtonActions.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatsButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    StatsButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardButtonActions(panel, event);
    }
}
