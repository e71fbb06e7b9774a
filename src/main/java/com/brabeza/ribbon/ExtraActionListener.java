/*
 * Action listener that keeps its ButtonPanel and passes each event, together with that panel, to
 * the static ButtonPanel.fireExtra.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExtraActionListener implements ActionListener {
    private final ButtonPanel panel;

    ExtraActionListener(ButtonPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent event) {
        ButtonPanel.fireExtra(panel, event);
    }
}
