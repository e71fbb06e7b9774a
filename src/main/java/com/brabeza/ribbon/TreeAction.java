/*
 * Home action for the tree view, which passes MainWindow.M_TREE to HomeAction as its mode.
 */
package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the tree view.
 */
public class TreeAction extends HomeAction {

    public TreeAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_TREE);
    }
}
