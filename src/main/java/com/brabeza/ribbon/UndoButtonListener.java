/*
 * Listener that hands each action event, with its ScheduleRibbonPanel, to the static
 * ScheduleRibbonPanel.forwardHistoryAction, which handles the undo button.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UndoButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    UndoButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardHistoryAction(panel, event);
    }
}
