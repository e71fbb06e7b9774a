package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the statistics view.
 */
public class EditAction extends HomeAction {

    public EditAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_STATS);
    }
}
