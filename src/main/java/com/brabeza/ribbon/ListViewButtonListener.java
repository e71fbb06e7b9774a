/*
 * Passes each action event, with the schedule panel given at construction, to
 * ScheduleRibbonPanel.forwardViewToggle; the list radio listener makes the same call.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListViewButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    ListViewButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardViewToggle(panel, event);
    }
}
