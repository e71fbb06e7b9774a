/*
 * Adds nothing to ExtraGroupAction: the constructor passes its four arguments straight on.
 */
package com.brabeza.ribbon;

import javax.swing.ImageIcon;

/**
 * Shows the info group's tab.
 */
public class InfoGroupAction extends ExtraGroupAction {

    public InfoGroupAction(MainWindow window, String name, ImageIcon icon, String groupName) {
        super(window, name, icon, groupName);
    }
}
