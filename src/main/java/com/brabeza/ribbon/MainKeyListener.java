package com.brabeza.ribbon;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys typed while the window itself has the focus go to the table of the tab shown.
 */
public class MainKeyListener extends KeyAdapter {

    public MainKeyListener(MainWindow window) {
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (MainWindow.currentView != null && MainWindow.currentView.getView() instanceof TaskTab) {
            Component target = ((TaskTab) MainWindow.currentView.getView()).getFocusComponent();
            target.requestFocusInWindow();
            target.dispatchEvent(new KeyEvent(target, event.getID(), event.getWhen(), event.getModifiersEx(),
                    event.getKeyCode(), event.getKeyChar()));
        }
    }
}
