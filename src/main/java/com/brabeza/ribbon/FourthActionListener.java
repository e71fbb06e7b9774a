/*
 * Hands each action event, with the panel given at construction, to the static
 * ButtonPanel.fireFourth, which does the work.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FourthActionListener implements ActionListener {
    private final ButtonPanel panel;

    FourthActionListener(ButtonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ButtonPanel.fireFourth(panel, event);
    }
}
