/*
 * Action that, each time it fires, passes the group name fixed at construction to TabAction.show.
 * The name and icon go to AbstractAction for display.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shows the tab of a group (the history group).
 */
public class ExtraGroupAction extends AbstractAction {

    final String groupName;

    public ExtraGroupAction(MainWindow window, String name, ImageIcon icon, String groupName) {
        super(name, icon);
        this.groupName = groupName;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        TabAction.show(groupName);
    }
}
