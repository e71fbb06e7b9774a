package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the list view.
 */
public class CopyAction extends HomeAction {

    public CopyAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_LIST);
    }
}
