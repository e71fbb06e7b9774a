/*
 * Renders table header cells as plain labels with the header border, a tooltip holding the full
 * title, and a fixed height set at construction; the font is copied from the window once, when the
 * renderer is made.
 */
package com.brabeza.ribbon;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/** The header renderer of the window's tables: the column's title at the header height given. */
public class HeaderCellRenderer extends DefaultTableCellRenderer {

    private final int height;

    public HeaderCellRenderer(MainWindow window, int height) {
        this.height = height;
        setFont(window.getFont());
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        // Passing false for selected and focused draws every header cell unselected and unfocused,
        // whatever the table's state.
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setToolTipText(value == null ? null : value.toString());
        return this;
    }

    @Override
    public Dimension getPreferredSize() {
        // Keeps the width the label needs but forces the height: a renderer made with height 24
        // always asks for 24 pixels.
        return new Dimension(super.getPreferredSize().width, height);
    }
}
