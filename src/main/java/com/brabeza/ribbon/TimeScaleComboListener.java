package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeScaleComboListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    TimeScaleComboListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardFilterChange(panel, event);
    }
}
