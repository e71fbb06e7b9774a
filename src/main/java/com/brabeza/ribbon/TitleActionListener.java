/*
 * Listener that passes each action event, together with the panel it was built with, to the static
 * ButtonPanel.fireTitle.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TitleActionListener implements ActionListener {
    private final ButtonPanel panel;

    TitleActionListener(ButtonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ButtonPanel.fireTitle(panel, event);
    }
}
