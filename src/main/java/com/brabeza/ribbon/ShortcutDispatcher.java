/*
 * Receives each key event ahead of the focused component, as a KeyboardFocusManager dispatcher.
 * Plain Backspace runs the window's back action and plain Escape hides the bottom view when it is
 * shown; returning true consumes the key, false lets normal dispatch go on.
 */
package com.brabeza.ribbon;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.text.JTextComponent;

/**
 * Window-wide shortcuts that no component may take first: backspace goes back, escape hides the bottom view.
 * Text fields keep their keys.
 */
public class ShortcutDispatcher implements KeyEventDispatcher {

    final MainWindow window;
    final KeyboardFocusManager manager;

    public ShortcutDispatcher(MainWindow window, KeyboardFocusManager manager) {
        this.window = window;
        this.manager = manager;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes on anything but an unmodified key press in this window, and any key while a text
        // component has focus, so e.g. Ctrl+Backspace or Backspace in a field behaves as usual.
        if (event.getID() != KeyEvent.KEY_PRESSED || event.getModifiersEx() != 0
                || manager.getActiveWindow() != window || manager.getFocusOwner() instanceof JTextComponent) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.VK_BACK_SPACE:
                // Returning true after the back action keeps the focused component from seeing the
                // key.
                window.backAction.actionPerformed(new ActionEvent(window, ActionEvent.ACTION_PERFORMED, null));
                return true;
            case KeyEvent.VK_ESCAPE:
                // With the bottom view hidden, Escape is left to the focused component.
                if (!MainWindow.isBottomShown()) {
                    return false;
                }
                MainWindow.hideBottom();
                return true;
            default:
                return false;
        }
    }
}
