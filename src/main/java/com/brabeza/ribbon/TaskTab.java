package com.brabeza.ribbon;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelEvent;

import com.brabeza.DetailRecord;
import com.brabeza.StyleSet;
import com.brabeza.TabDefinition;
import com.brabeza.TaskSource;

/**
 * One tab of the document: the task table of its definition with its filter bar and styles.
 * The tab is its own navigator over the table's records.
 */
public class TaskTab extends JPanel implements PrintSource, Loadable, FilterableView, ViewProvider {

    //shared switches of the views
    public static boolean alternate = false;
    public static boolean enabled = false;
    public static boolean flowFlag = false;
    public static boolean flag = false;

    private final TabDefinition definition;
    private final DataTable table = new DataTable();
    private final JScrollPane scrollPane = new JScrollPane(table);
    private final FilterToolBar filterBar;
    private final StyleSet styleSet = new StyleSet();
    private final Font baseFont = table.getFont();
    private final TimelineModel timelineModel = new TimelineModel();
    private CalendarPanel headerPanel = null;
    private File shadowData = null;

    public TaskTab(TabDefinition definition) {
        super(new BorderLayout());
        this.definition = definition;
        filterBar = new FilterToolBar(definition.getName(), this, table.getTaskModel());
        add(scrollPane, BorderLayout.CENTER);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == (MainWindow.isInvertedClick(e) ? 1 : 2))
                    activate(table.rowAtPoint(e.getPoint()), table.columnAtPoint(e.getPoint()));
            }
        });
    }

    //a click on a cell opens the record's link, or does its column's action
    void activate(int row, int column) {
        TaskTableModel model = table.getTaskModel();
        if (row < 0 || column < 0)
            return;
        DetailRecord record = model.getItem(model.getVisibleIndex(row));
        boolean opens = record.hasDocument() && !MainWindow.isOpened(record);
        if (CellActions.activateCell(model, table, row, column) && opens)
            return;
        int columnId = model.getColumn(table.convertColumnIndexToModel(column)).getId();
        CellActions.handleCellAction(model, row, columnId, this, MainWindow.lastFilePath);
    }

    //show the properties of the record
    @Override
    public void onFilterChanged(DetailRecord record) {
        MainWindow.switchView(MainWindow.M_PROPERTIES, new NavigationEvent(this, record));
    }

    public String getTabName() {
        return definition.getName();
    }

    @Override
    public TabDefinition getDefinition() {
        return definition;
    }

    @Override
    public int getType() {
        return MainWindow.M_HOME;
    }

    public JComponent getFocusComponent() {
        return table;
    }

    @Override
    public DataTable getTable() {
        return table;
    }

    public TaskTableModel getTaskModel() {
        return table.getTaskModel();
    }

    public StyleSet getStyleSet() {
        return styleSet;
    }

    @Override
    public FilterToolBar getFilterBar() {
        return filterBar;
    }

    public void setShadowData(File shadowData) {
        this.shadowData = shadowData;
    }

    //the tab prints its table only
    public boolean hasContent() {
        return false;
    }

    //the calendar header over the tab's timeline
    public JPanel getHeaderPanel() {
        if (headerPanel == null)
            headerPanel = new CalendarPanel(this);
        return headerPanel;
    }

    public TimelineModel getModel() {
        return timelineModel;
    }

    public TaskTab getContentComponent() {
        return this;
    }

    public void setPrinting(boolean printing) {
        table.clearSelection();
    }

    //fill the table with the document's records, in the columns shown
    @Override
    public void load(TaskSource document) {
        showColumns(table);
        try {
            table.getTaskModel().loadItemsAndNotify(document, false, filterBar);
        } catch (Exception x) {
            Log.error(x.getMessage());
        }
    }

    //the columns that the settings show
    static void showColumns(DataTable table) {
        table.removeAllColumns();
        for (Integer column : Settings.getColumnSettings().getVisibleColumns()) {
            table.addColumnDef(table.getTaskModel().getColumn(column));
        }
    }

    //filter the table again; a full refresh first selects every row
    @Override
    public void viewChanged(boolean noFilter, FilterToolBar bar) {
        table.refresh(noFilter, bar);
        table.tableChanged(new TableModelEvent(table.getModel()));
    }

    public void refresh(boolean noFilter) {
        viewChanged(noFilter, filterBar);
    }

    //the tab's own zoom, or the document's when tabs share it
    public void applyZoom() {
        table.setFont(baseFont.deriveFont(baseFont.getSize2D() * MainWindow.getZoomLevel()));
        table.revalidate();
    }

    //leave the tab at its zoom, or back at the base size
    public void commit(boolean keepZoom) {
        if (!keepZoom)
            table.setFont(baseFont);
    }

    //navigation over the tab's records
    public TaskTab getNavigator() {
        return this;
    }

    public void reset() {
        table.getTaskModel().setCurrentIndex(0);
        table.clearSelection();
    }

    public boolean contains(DetailRecord record) {
        return table.getTaskModel().indexOfId(record.getId()) > -1;
    }

    //select and show the row of the record with the target id
    public void select(Integer target, boolean scroll) {
        TaskTableModel model = table.getTaskModel();
        int index = model.indexOfId(target);
        if (index < 0)
            return;
        model.setCurrentIndex(index);
        int row = model.findVisibleRow(index);
        if (row < 0)
            return;
        table.changeSelection(row, 0, false, false);
        if (scroll) {
            Rectangle cell = table.getCellRect(row, 0, true);
            table.scrollRectToVisible(cell);
        }
    }
}
