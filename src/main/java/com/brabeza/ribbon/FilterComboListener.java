package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterComboListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    FilterComboListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardPredecessorChange(panel, event);
    }
}
