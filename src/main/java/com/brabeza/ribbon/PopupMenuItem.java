package com.brabeza.ribbon;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/**
 * The popup that shows a ribbon panel; a section folded by the ribbon's layout
 * shows it under its icon and title.
 */
public class PopupMenuItem extends JPopupMenu implements FocusListener {

    public ImageIcon icon;
    public String title;
    Component content;

    public PopupMenuItem() {
    }

    public PopupMenuItem(ImageIcon icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public void showAt(Point point) {
        if (null != content && content.getParent() != this) {
            setLayout(new BorderLayout());
            add(content);
            content.setVisible(true);
        }
        pack();
        setLocation(point.x, point.y);
        setVisible(true);
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        setVisible(false);
    }
}
