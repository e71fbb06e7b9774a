/*
 * Passes each action event, together with the ribbon panel given at construction, to the static
 * ScheduleRibbonPanel.forwardHistoryAction, which does the actual work.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RedoButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    RedoButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardHistoryAction(panel, event);
    }
}
