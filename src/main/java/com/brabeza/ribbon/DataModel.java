package com.brabeza.ribbon;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import com.brabeza.DetailRecord;
import com.brabeza.TaskSource;

/** The records of the document loaded, a row each, a column for each column id. */
public class DataModel extends AbstractTableModel {
	public static boolean flag = false;
	private ArrayList<DetailRecord> records = new ArrayList<DetailRecord>();

	public void load(TaskSource document) {
		records = new ArrayList<DetailRecord>(document.getAllItems());
		fireTableDataChanged();
	}

	@Override
	public int getRowCount() {
		return records.size();
	}

	@Override
	public int getColumnCount() {
		return 230;
	}

	@Override
	public Object getValueAt(int row, int columnId) {
		return records.get(row).getValue(columnId);
	}
}
