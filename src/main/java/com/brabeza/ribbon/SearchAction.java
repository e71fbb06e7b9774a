/*
 * Passes the name and icon to HomeAction unchanged, fixing the view to MainWindow.M_SEARCH.
 */
package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the search view.
 */
public class SearchAction extends HomeAction {

    public SearchAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_SEARCH);
    }
}
