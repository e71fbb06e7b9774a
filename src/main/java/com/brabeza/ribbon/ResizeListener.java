/*
 * Records the window's size when it is resized and its place when it is moved, but only while the
 * window is showing and in the NORMAL extended state.
 */
package com.brabeza.ribbon;

import java.awt.Frame;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the window's size and place in the settings as they change. */
public class ResizeListener extends ComponentAdapter {

    private final MainWindow window;

    public ResizeListener(MainWindow window) {
        this.window = window;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // Maximizing resizes the window in a state other than NORMAL, so a maximized size never
        // replaces the saved one.
        if (window.isShowing() && window.getExtendedState() == Frame.NORMAL)
            window.saveSize();
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        if (window.isShowing() && window.getExtendedState() == Frame.NORMAL)
            window.saveLocation();
    }
}
