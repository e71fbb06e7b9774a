/*
 * Action listener that keeps its ScheduleRibbonPanel and passes each event, together with that
 * panel, to the static ScheduleRibbonPanel.forwardButtonActions.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportViewButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    ExportViewButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardButtonActions(panel, event);
    }
}
