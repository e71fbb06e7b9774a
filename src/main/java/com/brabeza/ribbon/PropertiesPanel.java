/*
 * Shows one record as a two-column, read-only table of column names and formatted values, in a
 * single panel created on first use. Both show and onNavigate end in showRecord. showRecord clears
 * the rows and adds one per visible column. On the first record it also docks a present value
 * panel on the right, and it hands every record to that panel.
 */
package com.brabeza.ribbon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.brabeza.ColumnDef;
import com.brabeza.DetailRecord;
import com.brabeza.Duration;

/** The properties bottom panel: the shown columns of one record, name and value. */
public class PropertiesPanel extends JPanel implements PrintSource, NavigationListener {

    private static PropertiesPanel instance = null;

    private final DefaultTableModel model = new DefaultTableModel(new Object[] {"", ""}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    private PropertiesPanel() {
        super(new BorderLayout());
        JTable table = new JTable(model);
        table.setTableHeader(null);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    public static PropertiesPanel getInstance() {
        if (instance == null)
            instance = new PropertiesPanel();
        return instance;
    }

    //show the record that the event names
    public static void show(NavigationEvent event) {
        // A null event, or one whose value and source match none of the cases below, leaves the
        // panel as it was.
        Object value = event == null ? null : event.getValue();
        Object source = event == null ? null : event.getSource();
        // A record carried as the value wins over the source. Only after that are a DetailHolder's
        // content and a navigator's selection tried.
        if (value instanceof DetailRecord)
            getInstance().showRecord((DetailRecord) value);
        else if (source instanceof DetailHolder)
            getInstance().showRecord(((DetailHolder) source).getContent());
        else if (source instanceof TaskNavigator)
            getInstance().showRecord(((TaskNavigator) source).getSelectedRecord());
    }

    @Override
    public void onNavigate(NavigationTarget item) {
        if (item instanceof TaskNavigator)
            showRecord(((TaskNavigator) item).getSelectedRecord());
    }

    private void showRecord(DetailRecord record) {
        // The rows are cleared first, so a null record leaves an empty table.
        model.setRowCount(0);
        if (record == null)
            return;
        //the calculations on the record's task, beside its values
        if (getComponentCount() == 1)
            add(new PresentValuePanel(new Dimension(700, 160), 1, 2), BorderLayout.EAST);
        PresentValuePanel.setProfile(record);
        // The column definitions come from the first tab even when another tab is current. The
        // visible column indexes come from the settings.
        TaskTableModel columns = MainWindow.getFirstTab().getTaskModel();
        for (Integer index : Settings.getColumnSettings().getVisibleColumns()) {
            ColumnDef column = columns.getColumn(index);
            Object value = record.getValue(column.getId());
            // Dates go through DateFormats, durations through TimeSpan.describe, and null becomes
            // blank; any other value is left for the table to render.
            model.addRow(new Object[] {column.getName(), value instanceof Date ? DateFormats.formatDate((Date) value)
                    : value instanceof Duration ? new TimeSpan((Duration) value).describe() : value == null ? "" : value});
        }
    }

    @Override
    public int getType() {
        return MainWindow.M_PROPERTIES;
    }
}
