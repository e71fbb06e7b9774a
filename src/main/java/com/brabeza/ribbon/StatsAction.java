/*
 * HomeAction bound to the MainWindow.M_STATS view code, with the given name and icon.
 */
package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the statistics view.
 */
public class StatsAction extends HomeAction {

    public StatsAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_STATS);
    }
}
