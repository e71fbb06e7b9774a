package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the report view.
 */
public class RefreshAction extends HomeAction {

    public RefreshAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_REPORT);
    }
}
