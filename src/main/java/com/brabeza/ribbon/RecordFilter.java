package com.brabeza.ribbon;

import java.util.Vector;

import com.brabeza.DetailRecord;

/**
 * Shows only the chosen records in the current tab's table.
 */
public class RecordFilter {

    public static boolean flag = false;

    private static final RecordFilter instance = new RecordFilter();

    public static RecordFilter getInstance() {
        return instance;
    }

    /**
     * Shows the given records of the document and hides the others; the
     * record chooser previews its choice, and restores the former one on
     * cancel, the same way.
     */
    public void apply(Vector<DetailRecord> items, boolean commit) {
        TaskTab tab = MainWindow.getCurrentTab();
        TaskTableModel model = tab.getTaskModel();
        for (DetailRecord record : MainWindow.getCurrentDocument().getAllItems()) {
            model.setSelected(record.getId(), items.contains(record), true);
        }
        model.refreshVisibleRows();
        model.fireTableDataChanged();
        tab.getTable().repaint();
    }
}
