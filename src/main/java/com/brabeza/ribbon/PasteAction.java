package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the charts view.
 */
public class PasteAction extends HomeAction {

    public PasteAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_CHARTS);
    }
}
