/*
 * Action listener that keeps its ScheduleRibbonPanel and passes each event, together with that
 * panel, to the static ScheduleRibbonPanel.forwardDropdownAction.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DropdownButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    DropdownButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardDropdownAction(panel, event);
    }
}
