package com.brabeza.ribbon;

import javax.swing.JRootPane;

/**
 * The root pane of the ribbon window, which draws its own title bar in the ribbon.
 */
public class RibbonRootPane extends JRootPane {

    public RibbonRootPane(JFrameRibbonTest frame) {
    }
}
