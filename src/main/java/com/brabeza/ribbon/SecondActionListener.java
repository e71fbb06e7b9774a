/*
 * Hands each action event, together with the ButtonPanel it was built with, to
 * ButtonPanel.fireSecond.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {
    private final ButtonPanel panel;

    SecondActionListener(ButtonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ButtonPanel.fireSecond(panel, event);
    }
}
