package com.brabeza.ribbon;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * The strip above the views, painted by the ribbon.
 */
public class TabStripPanel extends JPanel {

    private final Ribbon ribbon;

    public TabStripPanel(Ribbon ribbon) {
        this.ribbon = ribbon;
    }

    @Override
    protected void paintComponent(Graphics g) {
        ribbon.paintTabStrip(g);
    }
}
