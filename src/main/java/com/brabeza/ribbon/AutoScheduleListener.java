/*
 * Relays each action event to ScheduleRibbonPanel's static forwardAutoSchedule, together with the
 * panel this listener was built for.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoScheduleListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    AutoScheduleListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardAutoSchedule(panel, event);
    }
}
