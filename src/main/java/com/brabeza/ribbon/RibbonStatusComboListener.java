/*
 * Forwards each action event, with the panel given at construction, to the static
 * ScheduleRibbonPanel.forwardFilterChange, keeping no other state.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RibbonStatusComboListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    RibbonStatusComboListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardFilterChange(panel, event);
    }
}
