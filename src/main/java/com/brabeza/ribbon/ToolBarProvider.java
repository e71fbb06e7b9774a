package com.brabeza.ribbon;

import javax.swing.JToolBar;

/** A view with tool bars of its own, shown while the view is current. */
public interface ToolBarProvider {

    JToolBar[] getToolBars();
}
