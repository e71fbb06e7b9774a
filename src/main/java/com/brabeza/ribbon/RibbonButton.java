package com.brabeza.ribbon;

import javax.swing.JButton;

/**
 * A flat button of the ribbon.
 */
public class RibbonButton extends JButton {
}
