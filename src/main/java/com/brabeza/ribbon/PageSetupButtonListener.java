/*
 * Sends each click to ScheduleRibbonPanel.forwardPrimaryAction together with the ribbon panel this
 * listener was built for.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageSetupButtonListener implements ActionListener {
    private final ScheduleRibbonPanel panel;

    PageSetupButtonListener(ScheduleRibbonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ScheduleRibbonPanel.forwardPrimaryAction(panel, event);
    }
}
