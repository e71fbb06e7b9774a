/*
 * Export view that shows the document's records in one DataTable inside a scroll pane. init builds
 * both, and it has to run before getComponent, getTable or load, which all use them. load rebuilds
 * the columns from the settings, fills the model and selects every row.
 */
package com.brabeza.ribbon;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import com.brabeza.TaskSource;

/** The export view: every record of the document in one plain table, as it is exported. */
public class TableOnlySource implements PrintSource, Loadable {

    private DataTable table = null;
    private JScrollPane scrollPane = null;

    public void init() {
        table = new DataTable();
        scrollPane = new JScrollPane(table);
    }

    @Override
    public int getType() {
        return MainWindow.M_EXPORT;
    }

    @Override
    public JComponent getComponent() {
        return scrollPane;
    }

    public DataTable getTable() {
        return table;
    }

    @Override
    public void load(TaskSource document) {
        // The column setup runs outside the try, so it happens even when loading the records
        // fails.
        TaskTab.showColumns(table);
        try {
            table.getTaskModel().loadItems(document);
            table.getTaskModel().selectAll();
        } catch (Exception x) {
            Log.error(x.getMessage());
        }
    }
}
