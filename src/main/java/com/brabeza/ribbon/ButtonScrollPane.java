package com.brabeza.ribbon;

import javax.swing.Box;
import javax.swing.JScrollPane;

/**
 * Scroll pane of the window's column of view buttons.
 */
public class ButtonScrollPane extends JScrollPane {

    public ButtonScrollPane(MainWindow window, Box buttons) {
        super(buttons);
        getVerticalScrollBar().setUnitIncrement(16);
    }
}
