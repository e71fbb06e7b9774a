package com.brabeza.ribbon;

import javax.swing.JComponent;

/**
 * A view that the main window shows and prints. Its type is the view mode
 * that shows it (MainWindow.M_*).
 */
public interface PrintSource {

    int getType();

    default JComponent getComponent() {
        return (JComponent) this;
    }

    default com.brabeza.TabDefinition getDefinition() {
        return null;
    }
}
