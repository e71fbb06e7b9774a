/*
 * Hands each action event, with the schedule panel given at construction, to
 * ScheduleRibbonPanel.forwardTogglePopupLevel; nothing else is done here.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LevelArrowListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    LevelArrowListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardTogglePopupLevel(panel, event);
    }
}
