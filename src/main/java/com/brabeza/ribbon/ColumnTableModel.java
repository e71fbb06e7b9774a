package com.brabeza.ribbon;

import javax.swing.table.AbstractTableModel;

import com.brabeza.ColumnRegistry;

/** The records of a DataModel by their name and the column that the chart view shows. */
public class ColumnTableModel extends AbstractTableModel {
	private final DataModel source;
	private int[] columnIds = { 1 };

	public ColumnTableModel(DataModel source) {
		this.source = source;
	}

	/** Shows the name and the column of the id given. */
	public void setView(int columnId) {
		columnIds = 1 == columnId ? new int[] { 1 } : new int[] { 1, columnId };
		fireTableStructureChanged();
	}

	public ColumnInfo getColumnInfo(int index) {
		return new ColumnInfo(index, ColumnRegistry.getColumnInfo(columnIds[index]).getName());
	}

	@Override
	public int getRowCount() {
		return source.getRowCount();
	}

	@Override
	public int getColumnCount() {
		return columnIds.length;
	}

	@Override
	public Object getValueAt(int row, int index) {
		return source.getValueAt(row, columnIds[index]);
	}
}
