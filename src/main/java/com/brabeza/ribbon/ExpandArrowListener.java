package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandArrowListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    ExpandArrowListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardTogglePopupFilter(panel, event);
    }
}
