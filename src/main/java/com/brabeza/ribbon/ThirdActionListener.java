/*
 * Listener that passes each action event, together with the panel it was built with, to the static
 * ButtonPanel.fireThird.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdActionListener implements ActionListener {
    private final ButtonPanel panel;

    ThirdActionListener(ButtonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ButtonPanel.fireThird(panel, event);
    }
}
