/*
 * Action listener that keeps its ScheduleRibbonPanel and passes each event, together with that
 * panel, to the static ScheduleRibbonPanel.forwardSecondaryAction.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    ExportButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardSecondaryAction(panel, event);
    }
}
