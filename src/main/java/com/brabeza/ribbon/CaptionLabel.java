package com.brabeza.ribbon;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

/**
 * The caption beside the views: the name of the view shown, written upwards.
 */
public class CaptionLabel extends JLabel {

    public CaptionLabel(Ribbon ribbon) {
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        String text = getText();
        int textWidth = g2.getFontMetrics().stringWidth(text);
        g2.setColor(getForeground());
        g2.rotate(-Math.PI / 2);
        g2.drawString(text, -(getHeight() + textWidth) / 2, (getWidth() + g2.getFontMetrics().getAscent()) / 2 - 2);
        g2.dispose();
    }
}
