package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GroupArrowListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    GroupArrowListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardTogglePopupTimeScale(panel, event);
    }
}
