package com.brabeza.ribbon;

import java.awt.event.FocusListener;

import javax.swing.JPanel;

/**
 * Base of the ribbon's panels: a panel that can also be shown in its own popup.
 */
public class PanelBase extends JPanel {

    public static boolean debug = false;

    protected static final Translations translations = new Translations();

    public boolean alternateMode = false;

    public PopupMenuItem popup;

    public void setPopup(PopupMenuItem item) {
        popup = item;
        item.content = this;
    }

    // the listener that closes the popup when it loses the focus
    public FocusListener getFocusListener() {
        return popup;
    }

    /** Looks the panel's texts up in the message bundle. */
    static class Translations {
        String get(String key) {
            return Messages.localize(key);
        }
    }
}
