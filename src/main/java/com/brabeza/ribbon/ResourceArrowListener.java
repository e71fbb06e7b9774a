/*
 * Passes each action event, together with the ribbon panel given at construction, to the static
 * ScheduleRibbonPanel.forwardTogglePopupResource, which does the actual work.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResourceArrowListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    ResourceArrowListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardTogglePopupResource(panel, event);
    }
}
