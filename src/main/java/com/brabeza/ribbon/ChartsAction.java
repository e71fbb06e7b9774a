/*
 * A HomeAction bound to the view constant MainWindow.M_CHARTS; the superclass handles everything
 * else.
 */
package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the charts view.
 */
public class ChartsAction extends HomeAction {

    public ChartsAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_CHARTS);
    }
}
