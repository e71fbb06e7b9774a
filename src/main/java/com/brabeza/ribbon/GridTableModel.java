package com.brabeza.ribbon;

import java.util.ArrayList;

import com.brabeza.DetailRecord;
import com.brabeza.TaskSource;

/**
 * The task model of the grid table: the current document's tasks with their depth in the
 * hierarchy. Its static flag is a switch of the grid and the code table; it stays off.
 */
public class GridTableModel extends TaskTableModel {
    public static boolean flag = false;

    private final ArrayList<ColumnDef> columnDefs = new ArrayList<ColumnDef>();

    public GridTableModel(GridTable table) {
        super();
        for (int i = 0; i < CodeEnum.codes.length; i++) {
            columnDefs.add(new ColumnDef(CodeEnum.codes[i], i, i, 0));
        }
        TaskSource document = MainWindow.getCurrentDocument();
        if (document != null) {
            try {
                loadItems(document);
            } catch (Exception ex) {
                Log.error(ex.getMessage());
            }
        }
    }

    /** Column 7 of the grid is how often a task repeats: the occurrences of a recurring task. */
    @Override
    public Object getValueAt(int row, int column) {
        if (7 == column) {
            DetailRecord record = getVisibleItem(row);
            return null == record || null == record.getTask().getRecurringTask() ? null : record.getTask().getRecurringTask().getOccurrences();
        }
        return super.getValueAt(row, column);
    }

    public Object getRowObject(int row) {
        return getVisibleItem(row);
    }

    public ColumnDef getColumnDef(int column) {
        return columnDefs.get(column);
    }

    public int getDepth(int row) {
        DetailRecord record = getVisibleItem(row);
        return record == null || record.getParentIds() == null ? 0 : record.getParentIds().size();
    }

    public int getLevel(int row) {
        return getDepth(row);
    }

    /** @return 0 for a task whose sub-tasks are hidden, 3 when they are shown, 1 for a task without any */
    public int getNodeType(int row) {
        int index = getVisibleIndex(row);
        if (!isExpandable(index)) {
            return 1;
        }
        return isExpanded(index) ? 3 : 0;
    }

    /** Makes a task, or the task with a key, the current one. */
    public void select(Object recordOrKey) {
        for (int row = 0; row < getRowCount(); row++) {
            DetailRecord record = getVisibleItem(row);
            if (record != null && (record.equals(recordOrKey) || record.getKey().equals(recordOrKey))) {
                setCurrentItem(record);
                return;
            }
        }
    }

    public int indexOf(Object record) {
        for (int row = 0; row < getRowCount(); row++) {
            if (record != null && record.equals(getVisibleItem(row))) {
                return row;
            }
        }
        return -1;
    }

    public DetailRecord getCurrent() {
        return getCurrentItem();
    }
}
