package com.brabeza.ribbon;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Keeps the window's place and size when it closes. */
public class WindowCloseListener extends WindowAdapter {

    @Override
    public void windowClosing(WindowEvent e) {
        if (MainWindow.instance.isDocumentReady())
            MainWindow.instance.save();
    }
}
