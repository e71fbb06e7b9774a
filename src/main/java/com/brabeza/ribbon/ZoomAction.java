package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the tree view.
 */
public class ZoomAction extends HomeAction {

    public ZoomAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_TREE);
    }
}
