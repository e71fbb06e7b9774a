/*
 * Steps NavigationHistory back one view state and asks MainWindow to show that state's page.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Goes back to the view shown before.
 */
public class BackAction extends AbstractAction {

    public BackAction(MainWindow window, String name, ImageIcon icon) {
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ViewState state = NavigationHistory.back();
        // A null state leaves the current page shown.
        if (state != null) {
            MainWindow.showPage(state);
        }
    }
}
