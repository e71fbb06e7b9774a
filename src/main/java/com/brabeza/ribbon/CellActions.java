/*
 * Turns clicks in a task table's cells into actions. activateCell handles model column 1: it opens
 * a record's document when the record has one that is not already open, then records the record
 * with ChangeRecorder. handleCellAction picks an action from the column's action type: a filter
 * change, a view switch, a date view or opening a link. Both first map the view row to a model
 * item through TaskTableModel.getVisibleIndex before reading the DetailRecord.
 */
package com.brabeza.ribbon;

import java.util.Date;

import com.brabeza.ColumnRegistry;
import com.brabeza.DetailRecord;

public class CellActions {
	/**
	 * activateCell compares field 7 of a record against the localized form of this marker, and
	 * refuses activation when they are equal; the value is built once in the static block below.
	 */
	private static final String inactiveMarker;

	// decode the marker string
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// Each character is XOR-ed with a key chosen by its position modulo five, and the
			// result is interned.
			switch (i % 5) {
			case 0:
				key = 69;
				break;
			case 1:
				key = 100;
				break;
			case 2:
				key = 70;
				break;
			case 3:
				key = 54;
				break;
			default:
				key = 42;
				break;
			}
			chars[i] ^= key;
		}
		inactiveMarker = new String(chars).intern();
	}

	/** Activates the item in the given cell; returns whether it was handled */
	public static boolean activateCell(TaskTableModel tableModel, DataTable tableControl, int viewRow, int viewColumn) {
		int itemIndex = tableModel.getVisibleIndex(viewRow);
		// The view column is converted to a model index, so the check below uses the model's
		// column numbering rather than the on-screen position.
		int column = tableControl.convertColumnIndexToModel(viewColumn);
		// only column 1 is active
		if (1 != column)
			return false;
		DetailRecord proxy = tableModel.getItem(itemIndex);
		// Returning false here tells the caller the click was not handled.
		if (proxy.getValue(7).equals(Messages.localize(inactiveMarker)))
			return false;
		// A document is opened only when the record has one and it is not open yet; the record is
		// then marked selected in the model by id.
		if (proxy.hasDocument() && !MainWindow.isOpened(proxy)) {
			MainWindow.instance.openDocument(proxy);
			tableModel.setItemSelected(proxy.getId(), true);
			if (TaskTab.enabled) {
				tableModel.getVisibleIndex(proxy.getId());
			}
		} else {
			tableModel.getVisibleIndex(proxy.getId());
		}
		// Every accepted activation is recorded before returning true, whether or not a document
		// was opened.
		ChangeRecorder.getInstance().record(proxy);
		return true;
	}

	public static void handleCellAction(TaskTableModel tableModel, int viewRow, int viewColumn, ViewProvider viewProvider, String documentPath) {
		DetailRecord proxy = tableModel.getItem(tableModel.getVisibleIndex(viewRow));
		// ActionTypeMap.indexes turns the action-type ordinal into a case number; any number other
		// than 1 to 4 leaves the method with no effect.
		switch (ActionTypeMap.indexes[ColumnRegistry.getColumnInfo(viewColumn).getActionType().ordinal()]) {
            case 1:
                viewProvider.onFilterChanged(proxy);
                break;
            case 2:
                if (((String) proxy.getValue(6)).length() <= 0)
                    return;
                MainWindow.switchView(MainWindow.M_LIST, proxy);
                break;
            case 3:
                // The same model row's cell is read as a Date; an empty cell ends the method
                // without switching views.
                Date value = (Date) tableModel.getCellValue(tableModel.getVisibleIndex(viewRow), viewColumn);
                if (null == value)
                    return;
                MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(value, DateType.DAY));
                break;
            case 4:
                // The link is field 186, with field 187 appended when that is non-empty; it is
                // handed to UiHelper together with documentPath.
                String link = (String) proxy.getValue(186);
                String id = (String) proxy.getValue(187);
                if (id != null && id.length() > 0) {
                    link += "" + id;
                }
                UiHelper.openUrlOrNotify(link, documentPath);
                break;
		}
	}
}
