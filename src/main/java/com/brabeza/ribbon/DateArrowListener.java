/*
 * Action listener that keeps its ScheduleRibbonPanel and passes each event, together with that
 * panel, to the static ScheduleRibbonPanel.forwardTogglePopupDate.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateArrowListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    DateArrowListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardTogglePopupDate(panel, event);
    }
}
