/*
 * A HomeAction bound to the mode MainWindow.M_REPORT; HomeAction receives the window, name, icon
 * and that mode.
 */
package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the report view.
 */
public class ReportAction extends HomeAction {

    public ReportAction(MainWindow window, String name, ImageIcon icon) {
        super(window, name, icon, MainWindow.M_REPORT);
    }
}
