/*
 * Passes each action event, with the schedule panel given at construction, to
 * ScheduleRibbonPanel.forwardViewToggle; the Gantt radio listener makes the same call.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GanttViewButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    GanttViewButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardViewToggle(panel, event);
    }
}
