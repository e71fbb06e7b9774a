package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import com.brabeza.TabDefinition;

/**
 * Shows the tab of a tab definition.
 */
public class TabAction extends AbstractAction {

    final TabDefinition definition;

    public TabAction(MainWindow window, String name, ImageIcon icon, TabDefinition definition) {
        super(name, icon);
        this.definition = definition;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        show(definition);
    }

    //switch to the tab of the definition
    static void show(TabDefinition definition) {
        MainWindow.switchView(MainWindow.M_HOME, new TabFilter(definition.getName(), definition.getContent()));
    }

    //switch to the tab of this name
    static void show(String name) {
        for (TaskTab tab : MainWindow.tabs) {
            if (tab.getTabName().equals(name)) {
                show(tab.getDefinition());
                return;
            }
        }
    }
}
