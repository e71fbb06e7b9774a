package com.brabeza.ribbon;

import javax.swing.Box;
import javax.swing.JScrollPane;

/**
 * Scroll pane of the window's column of view buttons.
 */
public class ButtonScrollPane extends JScrollPane {

    final MainWindow window;

    public ButtonScrollPane(MainWindow window, Box buttons) {
        super(buttons);
        this.window = window;
        getVerticalScrollBar().setUnitIncrement(16);
    }
}
