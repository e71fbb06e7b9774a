/*
 * Hands each action event, with the panel given at construction, to the static
 * ButtonPanel.fireFirst, which does the work.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionListener implements ActionListener {
    private final ButtonPanel panel;

    FirstActionListener(ButtonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ButtonPanel.fireFirst(panel, event);
    }
}
