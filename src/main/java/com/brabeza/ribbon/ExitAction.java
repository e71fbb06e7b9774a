/*
 * Exit action: in ribbon mode it first calls JFrameRibbonTest.prepareExit, then saves the window
 * location, but only if a document is ready.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Saves the window state and ends the program.
 */
public class ExitAction extends AbstractAction {

    final MainWindow window;

    public ExitAction(MainWindow window, String name, ImageIcon icon) {
        super(name, icon);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (MainWindow.isRibbonMode()) {
            JFrameRibbonTest.prepareExit();
        }
        if (window.isDocumentReady()) {
            window.saveLocation();
        }
        // Ends the JVM with status 0 in every case, so nothing after this line runs.
        System.exit(0);
    }
}
