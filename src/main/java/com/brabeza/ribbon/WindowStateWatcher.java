package com.brabeza.ribbon;

import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

/**
 * Lays the undecorated window out again when it is maximised, restored or iconified.
 */
public class WindowStateWatcher implements WindowStateListener {

    private final JFrameRibbonTest frame;

    public WindowStateWatcher(JFrameRibbonTest frame) {
        this.frame = frame;
        frame.addWindowStateListener(this);
    }

    public void windowStateChanged(WindowEvent e) {
        frame.getRootPane().revalidate();
        frame.repaint();
    }
}
