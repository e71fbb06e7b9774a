/*
 * Passes each action event, with the ScheduleRibbonPanel given at construction, on to
 * ScheduleRibbonPanel.forwardTogglePopupStatus.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StatusArrowListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    StatusArrowListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardTogglePopupStatus(panel, event);
    }
}
