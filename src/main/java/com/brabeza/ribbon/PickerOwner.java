package com.brabeza.ribbon;

import javax.swing.event.TableModelEvent;

/** Asks the value picker for a value of a table's column and shows only the rows that hold it. */
public class PickerOwner {
	public PickerOwner(ValuePickerDialog dialog) {
	}

	public void pick(DataTable table, int columnId) {
		if (!ValuePickerDialog.isSpecialType(columnId)) {
			return;
		}
		TaskTableModel model = table.getTaskModel();
		ValuePickerDialog.showDialog(model, columnId);
		if (ValuePickerDialog.result != 1) {
			return;
		}
		String value = ValuePickerDialog.getSelected();
		for (int i = 0; i < model.getItemCount(); i++) {
			Object cell = model.getCellValue(i, columnId);
			model.setSelected(model.getItem(i).getId(), null != cell && value.equals(cell.toString()), true);
		}
		table.tableChanged(new TableModelEvent(model));
	}
}
