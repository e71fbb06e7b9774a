package com.brabeza.ribbon;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;

/**
 * The drop-down list of a ribbon button: one entry per action added.
 */
public class DropdownMenuHolder extends PanelBase {

    private final ArrayList<JButton> entries = new ArrayList<JButton>();

    public DropdownMenuHolder() {
        setLayout(new GridLayout(0, 1));
    }

    public void reset() {
        entries.clear();
    }

    public void addAction(String name, AbstractAction action) {
        JButton entry = new RibbonButton();
        entry.setAction(action);
        entry.setText(name);
        entry.setHorizontalAlignment(JButton.LEFT);
        entry.addActionListener(e -> popup.setVisible(false));
        entries.add(entry);
    }

    // rebuilds the list before it is shown
    public void refresh() {
        removeAll();
        for (JButton entry : entries) {
            add(entry);
        }
        JFrameRibbonTest.applyFont(this);
    }
}
