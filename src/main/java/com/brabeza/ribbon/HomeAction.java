package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shows the first tab of the document; the actions that extend it show their own view mode.
 */
public class HomeAction extends AbstractAction {

    final int mode;

    public HomeAction(MainWindow window, String name, ImageIcon icon) {
        this(window, name, icon, MainWindow.M_HOME);
    }

    protected HomeAction(MainWindow window, String name, ImageIcon icon, int mode) {
        super(name, icon);
        this.mode = mode;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        MainWindow.switchView(mode, null);
    }
}
