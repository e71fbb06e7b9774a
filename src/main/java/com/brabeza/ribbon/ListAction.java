/*
 * Only fixes the view mode to MainWindow.M_LIST; HomeAction's handler switches to that mode.
 */
package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the list view.
 */
public class ListAction extends HomeAction {

    public ListAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_LIST);
    }
}
