package com.brabeza.ribbon;

import java.util.Date;

import javax.swing.table.DefaultTableCellRenderer;

/** Renders the cells of a ColumnTableModel, dates by the settings. */
public class ColumnCellRenderer extends DefaultTableCellRenderer {
	public ColumnCellRenderer(ColumnTableModel model) {
	}

	@Override
	protected void setValue(Object value) {
		setText(value instanceof Date ? DateFormats.formatDate((Date) value) : null == value ? "" : value.toString());
	}
}
