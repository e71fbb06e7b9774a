/*
 * Table model that reads the chooser's rows straight from the dialog's checked array and its
 * allItems list. Only the check-box column can be edited, and each edit is written back into the
 * dialog's own array, so the dialog sees changes without copying.
 */
package com.brabeza.ribbon;

import javax.swing.table.AbstractTableModel;

import com.brabeza.DetailRecord;

/**
 * Rows of the record chooser: whether each record of the document is
 * included, its number, name, type and state.
 */
public class SelectionTableModel extends AbstractTableModel {

    private final RecordSelectionDialog dialog;

    public SelectionTableModel(RecordSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getRowCount() {
        // The row count comes from checked, while getValueAt also reads allItems.get(row), so
        // allItems must have at least as many entries as checked.
        return dialog.checked.length;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int column) {
        // Boolean class for column 0 makes JTable draw and edit that column as a check box.
        return column == 0 ? Boolean.class : Object.class;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 0;
    }

    @Override
    public Object getValueAt(int row, int column) {
        DetailRecord record = dialog.allItems.get(row);
        switch (column) {
            case 0:
                return dialog.checked[row];
            case 1:
                return record.getValue(10);
            case 2:
                return record.getName();
            case 3:
                return record.isGroup() ? "+" : "";
            default:
                return record.isActive() ? "" : "-";
        }
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        // Only column 0 is editable, so the value here is always the check box's Boolean, stored
        // into the dialog's shared array.
        dialog.checked[row] = (Boolean) value;
        fireTableCellUpdated(row, column);
    }
}
