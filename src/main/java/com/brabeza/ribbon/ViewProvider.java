package com.brabeza.ribbon;

import javax.swing.JComponent;

import com.brabeza.DetailRecord;
import com.brabeza.Selection;

/** A view of task tables that shows a record's properties when asked. */
public interface ViewProvider {

	TaskTableModel getModel2();

	DataTable getTable();

	void onFilterChanged(DetailRecord rec);

	int getMaxRows();

	JComponent getPanel();

	Selection getSelection();

	void onRefresh(DetailRecord rec);
}
