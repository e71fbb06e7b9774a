package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetailArrowListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    DetailArrowListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardTogglePopupPredecessor(panel, event);
    }
}
