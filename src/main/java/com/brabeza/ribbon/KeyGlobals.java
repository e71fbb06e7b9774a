package com.brabeza.ribbon;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The window's shortcuts in ribbon mode: the ribbon's root pane holds no menu bar,
 * so the accelerators of the hidden menu bar are bound on a component of the window.
 */
public class KeyGlobals {

    private final JFrameRibbonTest frame;

    public KeyGlobals(JFrameRibbonTest frame) {
        this.frame = frame;
    }

    public void install(JComponent target) {
        if (null != frame.menuBar) {
            for (Component menu : frame.menuBar.getComponents()) {
                bind(target, menu);
            }
        }
    }

    private void bind(JComponent target, Component component) {
        if (component instanceof JMenu) {
            for (Component item : ((JMenu) component).getMenuComponents()) {
                bind(target, item);
            }
        } else if (component instanceof JMenuItem && null != ((JMenuItem) component).getAccelerator()) {
            final JMenuItem item = (JMenuItem) component;
            target.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(item.getAccelerator(), item);
            target.getActionMap().put(item, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    if (item.isEnabled()) {
                        item.doClick(0);
                    }
                }
            });
        }
    }
}
