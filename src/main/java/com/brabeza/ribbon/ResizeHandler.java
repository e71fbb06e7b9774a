package com.brabeza.ribbon;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the ribbon out again when the undecorated window changes size, so that its
 * band folds or unfolds its sections; also called once with no event at start.
 */
public class ResizeHandler extends ComponentAdapter {

    private final JFrameRibbonTest frame;

    public ResizeHandler(JFrameRibbonTest frame) {
        this.frame = frame;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        JFrameRibbonTest.ribbon.revalidate();
        frame.repaint();
    }
}
