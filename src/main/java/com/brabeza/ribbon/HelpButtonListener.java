/*
 * Hands each action event, with the schedule panel given at construction, to
 * ScheduleRibbonPanel.forwardScheduleAction; nothing else is done here.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    HelpButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardScheduleAction(panel, event);
    }
}
