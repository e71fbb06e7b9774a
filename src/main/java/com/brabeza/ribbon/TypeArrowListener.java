/*
 * Listener that hands each action event, with its ScheduleRibbonPanel, to the static
 * ScheduleRibbonPanel.forwardTogglePopupType, which handles the type arrow.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TypeArrowListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    TypeArrowListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardTogglePopupType(panel, event);
    }
}
