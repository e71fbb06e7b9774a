/*
 * Draws each header cell of a data table centred, with the table header's own font, background and
 * border; a null value shows as empty text.
 */
package com.brabeza.ribbon;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/** Renders the column headers of a data table. */
public class HeaderRenderer extends DefaultTableCellRenderer {
	private final DataTable table;

	public HeaderRenderer(DataTable table) {
		this.table = table;
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	@Override
	public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		setText(null == value ? "" : value.toString());
		// Font and background are read from the header on every call, so changes to the header
		// show at the next repaint.
		setFont(table.getTableHeader().getFont());
		setBackground(table.getTableHeader().getBackground());
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		return this;
	}
}
