/*
 * List cell renderer that shows each combo item's text beside the icon at the same index in
 * SelectionDialog.getIcons(), using the list's selected or normal colors.
 */
package com.brabeza.ribbon;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows each annotation type of the selection dialog's combo box with its
 * icon.
 */
public class ComboRenderer extends JLabel implements ListCellRenderer {

    public ComboRenderer() {
        // JLabel is not opaque by default, and a non-opaque label does not paint the background
        // set below.
        setOpaque(true);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // Swing passes index -1 when rendering the closed combo's displayed value, so the combo's
        // selected index is used to pick the icon.
        if (index < 0) {
            index = SelectionDialog.getTypeCombo().getSelectedIndex();
        }
        ImageIcon[] icons = SelectionDialog.getIcons();
        // The icon is left empty when the array is null or the index is out of range, for example
        // -1 when nothing is selected.
        setIcon(icons != null && index >= 0 && index < icons.length ? icons[index] : null);
        setText(value == null ? "" : value.toString());
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        return this;
    }
}
