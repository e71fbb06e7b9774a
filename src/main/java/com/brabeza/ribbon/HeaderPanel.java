/*
 * Makes the ribbon's header act as a title bar: painting and clicks are handed to the ribbon, and
 * a mouse drag moves the test frame's ribbon window by the distance the pointer has moved from
 * where it was pressed.
 */
package com.brabeza.ribbon;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * The ribbon's header: its painted background, a double click maximises or restores
 * the window and a drag moves it.
 */
public class HeaderPanel extends JPanel {

    private final Ribbon ribbon;
    private Point pressed;

    public HeaderPanel(Ribbon ribbon) {
        this.ribbon = ribbon;
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                HeaderPanel.this.ribbon.handleHeaderClick(e);
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // The drag offset is measured from this point in panel coordinates, so a press
                // must come before any drag is handled.
                pressed = e.getPoint();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                Point location = JFrameRibbonTest.ribbonWindow.getLocation();
                // Adding the pointer's offset from the press point to the window's current
                // location keeps the grabbed spot under the pointer as the window moves.
                JFrameRibbonTest.ribbonWindow.setLocation(location.x + e.getX() - pressed.x, location.y + e.getY() - pressed.y);
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    @Override
    protected void paintComponent(Graphics g) {
        ribbon.paintHeader(g);
    }
}
