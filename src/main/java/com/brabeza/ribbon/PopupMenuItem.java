package com.brabeza.ribbon;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/**
 * The popup that shows a ribbon panel; a section folded by the ribbon's layout
 * shows it under its icon and title.
 */
public class PopupMenuItem extends JPopupMenu implements FocusListener, AWTEventListener {

    public ImageIcon icon;
    public String title;
    Component content;
    //from the press that closed the popup to the end of its click, whose action would open it again
    private boolean closing = false;

    public PopupMenuItem() {
    }

    public PopupMenuItem(ImageIcon icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public void showAt(Point point) {
        if (closing) {
            return;
        }
        if (null != content && content.getParent() != this) {
            setLayout(new BorderLayout());
            add(content);
            content.setVisible(true);
        }
        pack();
        setLocation(point.x, point.y);
        setVisible(true);
        Toolkit.getDefaultToolkit().removeAWTEventListener(this);
        Toolkit.getDefaultToolkit().addAWTEventListener(this, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
    }

    //closes the popup as Swing closes its popups: on a press beside it and the lists opened from it, and on Escape
    public void eventDispatched(AWTEvent event) {
        boolean press = event.getID() == MouseEvent.MOUSE_PRESSED && !holds((Component) event.getSource());
        if (closing && event.getID() == MouseEvent.MOUSE_RELEASED) {
            EventQueue.invokeLater(() -> closing = false);
        } else if (isVisible() && (press || event.getID() == KeyEvent.KEY_PRESSED && ((KeyEvent) event).getKeyCode() == KeyEvent.VK_ESCAPE)) {
            closing = press;
            setVisible(false);
        }
    }

    //whether the component lies in the popup, or in a popup opened from it
    private boolean holds(Component component) {
        for (Component c = component; c != null; c = c instanceof JPopupMenu ? ((JPopupMenu) c).getInvoker() : c.getParent()) {
            if (c == this) {
                return true;
            }
        }
        return false;
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        setVisible(false);
    }
}
