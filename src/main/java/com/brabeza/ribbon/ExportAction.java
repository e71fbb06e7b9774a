/*
 * A HomeAction bound to the view constant MainWindow.M_EXPORT; the superclass handles everything
 * else.
 */
package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the export view.
 */
public class ExportAction extends HomeAction {

    public ExportAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_EXPORT);
    }
}
