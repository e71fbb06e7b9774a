/*
 * Shows three tabbed tables of items from the current document (start, end and in-progress), each
 * filtered to a period derived from the selected date and period type. All state is static and
 * shared by one instance, so getInstance must run before show. show stores the date, builds the
 * toolbar and tabs once, then refreshes. During a refresh each table is loaded in turn while
 * loadState names the table being loaded, so currentTable and every interface method that depends
 * on it answer for that table instead of the selected tab. Filter bars and table mouse listeners
 * call back into the instance through the implemented interfaces.
 */
package com.brabeza.ribbon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;

import com.brabeza.ColumnDef;
import com.brabeza.ColumnRegistry;
import com.brabeza.DetailRecord;
import com.brabeza.Selection;

/**
 * The single instance is the callback target handed to every filter bar and table mouse listener,
 * so its interface methods always act on whichever table currentTable picks.
 */
public class SchedulePanel extends JPanel implements FilterableView, PrintSource, ViewProvider, ClickHandler
{
    // Stored XOR-masked, unmasked on class load
    private static final String[] strings = {
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode(""),
        decode("")
    };

    private static SchedulePanel instance = null;
    private static Date selectedDate = null;
    /**
     * Stays DAY until show runs before the first build or setDateType replaces it.
     */
    private static DateType dateType = DateType.DAY;
    private static DetailHolder presenter = null;

    private static JTabbedPane tabs = null;
    private static JLabel dateLabel = null;
    private static JComboBox periodSelector = null;
    private static OptionGroupPanel toolbar = null;

    private static DataTable startTable = null;
    private static FilterToolBar startView = null;

    private static DataTable endTable = null;
    private static FilterToolBar endView = null;

    private static DataTable inProgressTable = null;
    private static FilterToolBar inProgressView = null;

    /**
     * Fixed width shared by the toolbar, tabs, scroll panes and getPreferredSize.
     */
    static int tableWidth = 2000;
    static int minHeight = 500;
    final static Dimension tableSize = new Dimension(tableWidth, 450);
    /**
     * Set on each build to a third of the main window height minus 75; a 900 pixel window gives
     * 300 - 25 - 50 = 225.
     */
    static int tableHeight = 0;

    /**
     * currentTable uses the ordinal of this value as a tab index whenever it is not NONE. The
     * constants set in refresh must therefore have ordinals 0, 1 and 2, matching the tab order
     * start, end, in-progress.
     */
    static LoadState loadState = LoadState.NONE;

	public static int debugFlag = 0;

    /**
     * Each character is XORed with one of five keys, chosen by its index modulo 5, so the keys
     * repeat every five characters; index 7 uses 7 % 5 = 2, key 12.
     */
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int idx = 0; idx < chars.length; idx++)
        {
            int key;
            switch (idx % 5)
            {
                case 0: key = 81; break;
                case 1: key = 80; break;
                case 2: key = 12; break;
                case 3: key = 62; break;
                default: key = 16; break;
            }
            chars[idx] = (char) (chars[idx] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * Builds nothing; layout and children are added by the first build.
     */
    private SchedulePanel()
    {
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static SchedulePanel getInstance()
    {
        if (instance == null)
            instance = new SchedulePanel();

        return instance;
    }

    /**
     * Throws if getInstance was never called, because build writes into the instance.
     */
    public static void show(ShowEvent e) throws Exception {
        if (instance == null)
            throw new Exception(strings[13]);

        // Сохраняем нужные параметры
        selectedDate = e.date;
        // The event's period type is used only before the first build; once the period selector
        // exists, the event's dateType is ignored.
        if (null == SchedulePanel.periodSelector)
            SchedulePanel.dateType = e.dateType;

        SchedulePanel.build();
    }

    private static void build()
    {
        // Computed before the one-time block, because createTables reads it for the panel and
        // scroll pane sizes.
        tableHeight = instance.computeHeight() - 25 - 50;

        // A null toolbar marks the first build; later calls skip construction and only refresh.
        if (null == toolbar) {
            toolbar = new OptionGroupPanel(new Dimension(tableWidth, 32), BoxLayout.X_AXIS, 5);
            toolbar.setAlignmentX(Component.LEFT_ALIGNMENT);

            dateLabel = new JLabel();
            dateLabel.setFont(new Font(UiHelper.getFont().getName(), Font.PLAIN, 18));
            Dimension labelSize = new Dimension(110, 22);
            dateLabel.setMinimumSize(labelSize);
            dateLabel.setMaximumSize(labelSize);

            String[] periods = new String[5];
            periods[0] = Messages.localize(strings[11]);
            periods[1] = Messages.localize(strings[12]);
            periods[2] = Messages.localize(strings[10]);
            periods[3] = Messages.localize(strings[8]);
            periods[4] = Messages.localize(strings[9]);
            periodSelector = new JComboBox(periods);
            // Pinning minimum and maximum to the preferred size keeps BoxLayout from stretching
            // the combo box; computeSpacer reads this maximum width.
            periodSelector.setMinimumSize(periodSelector.getPreferredSize());
            periodSelector.setMaximumSize(periodSelector.getPreferredSize());
            periodSelector.addActionListener(new PeriodComboListener());

            tabs = new JTabbedPane();
            // Tabs get a third of the window height minus 25, which is 50 more than the tables
            // inside them.
            Dimension tSize = new Dimension(tableWidth, instance.computeHeight() - 25);
            tabs.setMaximumSize(tSize);
            tabs.setPreferredSize(tSize);
            // Must follow the creation of tabs, since createTables adds its panels as tabs.
            createTables();

            instance.setLayout(new BoxLayout(instance, BoxLayout.Y_AXIS));
            instance.add(toolbar);
            instance.add(Box.createVerticalStrut(15));
            tabs.setAlignmentX(Component.LEFT_ALIGNMENT);
            instance.add(tabs);
            presenter = new DetailHolder(null);
        }
        // Runs on every show, so a new date reloads all three tables.
        refresh();
    }

    private static void createTables()
    {
        Dimension size = new Dimension(tableSize.width, tableHeight);
        OptionGroupPanel startPanel = new OptionGroupPanel(size, BoxLayout.Y_AXIS, 5);
        OptionGroupPanel endPanel = new OptionGroupPanel(size, BoxLayout.Y_AXIS, 5);
        OptionGroupPanel inProgressPanel = new OptionGroupPanel(size, BoxLayout.Y_AXIS, 5);

        startTable = new DataTable(20);
        endTable = new DataTable(20);
        inProgressTable = new DataTable(20);

        // Each table gets its own listener, registered for both motion and button events.
        TableMouseListener mListener = new TableMouseListener(instance);
        startTable.addMouseMotionListener(mListener);
        startTable.addMouseListener(mListener);

        mListener = new TableMouseListener(instance);
        endTable.addMouseMotionListener(mListener);
        endTable.addMouseListener(mListener);

        mListener = new TableMouseListener(instance);
        inProgressTable.addMouseMotionListener(mListener);
        inProgressTable.addMouseListener(mListener);

        // The same localized title is used for the filter bar and the tab that holds its table.
        startView = new FilterToolBar(Messages.localize(strings[5]), instance, false);
        endView = new FilterToolBar(Messages.localize(strings[6]), instance, false);
        inProgressView = new FilterToolBar(Messages.localize(strings[7]), instance, false);

        JScrollPane startScrolled = new JScrollPane(startTable);
        JScrollPane endScrolled = new JScrollPane(endTable);
        JScrollPane inProgressScrolled = new JScrollPane(inProgressTable);

        setupScrollPane(startTable, startPanel, startScrolled);
        setupScrollPane(endTable, endPanel, endScrolled);
        setupScrollPane(inProgressTable, inProgressPanel, inProgressScrolled);

        // Tab order start, end, in-progress must match the index cases in currentTable.
        tabs.addTab(Messages.localize(strings[5]), startPanel);
        tabs.addTab(Messages.localize(strings[6]), endPanel);
        tabs.addTab(Messages.localize(strings[7]), inProgressPanel);
    }

    /**
     * Empties the column model by repeatedly removing index 0, then adds one column per visible
     * index from settings, in settings order. Each index is looked up as a model column.
     */
    private static void refreshColumns(DataTable t)
    {
		int debug = SchedulePanel.debugFlag;
        TableColumnModel tm = t.getColumnModel();
        while (tm.getColumnCount() > 0)
        {
            tm.removeColumn(tm.getColumn(0)); // remove columns
			if (debug != 0) break;
        }

        for  (Integer i: Settings.getColumnSettings().getVisibleColumns()) {
            t.addColumnDef(t.getTaskModel().getColumn(i));
			if (debug != 0) break;
        }
    }

    private static void setupScrollPane(DataTable t, JPanel panel, JScrollPane scrolled)
    {
        t.setCellSelectionEnabled(false);
        Dimension tbSize = new Dimension(tableSize.width, tableHeight);

        // The header gets its own viewport, set as the scroll pane's column header, so it stays
        // visible while rows scroll.
        JViewport headerPort = new JViewport();
        headerPort.setView(t.getTableHeader());
        scrolled.setColumnHeader(headerPort);
        scrolled.setMaximumSize(tbSize);
        scrolled.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        panel.add(scrolled);
    }

    /**
     * Updates the label and toolbar, maps the period type to three filter periods, then loads and
     * filters the start, end and in-progress tables in that order.
     */
    private static void refresh()
    {
		int debug = SchedulePanel.debugFlag;
        setLabelText(dateLabel, formatDate(selectedDate));

        rebuildToolbar();

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(selectedDate);
        String startPeriod = null;
        String endPeriod = null;
        String inProgressPeriod = null;
        // With debugFlag at 0, each case ends at its break: DAY uses week periods, WEEK uses month
        // periods, MONTH uses quarter periods, QUARTER uses year periods, and any other type uses
        // day periods.
        switch (dateType)
        {
            case DAY:
                startPeriod = FilterToolBar.PERIOD_WEEK_2;
                endPeriod = FilterToolBar.PERIOD_WEEK_3;
                inProgressPeriod = FilterToolBar.PERIOD_WEEK_RANGE;
				if (debug == 0) break;
            case WEEK:
                startPeriod = FilterToolBar.PERIOD_MONTH_2;
                endPeriod = FilterToolBar.PERIOD_MONTH_3;
                inProgressPeriod = FilterToolBar.PERIOD_MONTH_RANGE;
				if (debug == 0) break;
            case MONTH:
                startPeriod = FilterToolBar.PERIOD_QUARTER_2;
                endPeriod = FilterToolBar.PERIOD_QUARTER_3;
                inProgressPeriod = FilterToolBar.PERIOD_QUARTER_RANGE;
				if (debug == 0) break;
            case QUARTER:
                startPeriod = FilterToolBar.PERIOD_YEAR_2;
                endPeriod = FilterToolBar.PERIOD_YEAR_3;
                inProgressPeriod = FilterToolBar.PERIOD_YEAR_RANGE;
				if (debug == 0) break;
            default:
                startPeriod = FilterToolBar.PERIOD_DAY_2;
                endPeriod = FilterToolBar.PERIOD_DAY_3;
                inProgressPeriod = FilterToolBar.PERIOD_DAY_RANGE;
                break;
        }

        // Устанавливаем флаг загрузки для того, чтобы таблица могла сформировать корректный набор данных
        try {
            // Set before each load, so that model code calling getTaskModel or getTable on this
            // view during the load reaches the table being loaded.
            loadState = LoadState.STARTING;
            refreshColumns(startTable);
            startTable.getTaskModel().loadItemsAndNotify(MainWindow.getCurrentDocument(), true, null);
            startView.applyPeriod(startPeriod, calendar);

            loadState = LoadState.ENDING;
            refreshColumns(endTable);
            endTable.getTaskModel().loadItemsAndNotify(MainWindow.getCurrentDocument(), true, null);
            endView.applyPeriod(endPeriod, calendar);

            loadState = LoadState.IN_PROGRESS;
            refreshColumns(inProgressTable);
            inProgressTable.getTaskModel().loadItemsAndNotify(MainWindow.getCurrentDocument(), true, null);
            inProgressView.applyPeriod(inProgressPeriod, calendar);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Resetting to NONE makes later lookups follow the selected tab again.
            loadState = LoadState.NONE;
        }
    }

    private static void setLabelText(JLabel l, String text)
    {
        l.setText(text);
        l.setToolTipText(text);
    }

    /**
     * Picks the pattern by comparing the configured key with two known keys; any other key falls
     * back to the pattern in strings[2].
     */
    private static String formatDate(Date d)
    {
		int debug = SchedulePanel.debugFlag;
        String code = Settings.getGeneralSettings().getDateFormatKey();
        SimpleDateFormat df;
        if (code.equals(strings[1]))
        {
            df = new SimpleDateFormat(strings[0]);
			if (debug == 0)
				return df.format(d);
        }
        if (code.equals(strings[4]))
        {
            df = new SimpleDateFormat(strings[3]);
			if (debug == 0)
				return df.format(d);
        }
        df = new SimpleDateFormat(strings[2]);
        return df.format(d);
    }

    /**
     * Returns the selected tab's table unless a load is running. Any index outside 0 to 2,
     * including -1 when no tab is selected, yields startTable.
     */
    private static DataTable currentTable() {
        int ix = tabs.getSelectedIndex();
        if (loadState != LoadState.NONE)
            ix = loadState.ordinal();

        switch (ix)
        {
            case 0: return startTable;
            case 1: return endTable;
            case 2: return inProgressTable;
        }
        return startTable;
    }

    @Override
    public TaskTableModel getTaskModel()
    {
        return (TaskTableModel) currentTable().getModel();
    }

    @Override
    public DataTable getTable()
    {
        return currentTable();
    }

    @Override
    public void onFilterChanged(DetailRecord rec) {
        presenter.setRecord(rec);
        MainWindow.switchView(MainWindow.M_PROPERTIES, new NavigationEvent(presenter, presenter.getContent()));
    }

    @Override
    public boolean onMouseMove(MouseEvent mouseEvent)
    {
        return true;
    }

    /**
     * Matches the current table by identity to its filter bar; anything other than the start or
     * end table gets the in-progress bar.
     */
    @Override
    public FilterToolBar getFilterBar() {
        DataTable t = currentTable();
        if (t == startTable)
            return startView;

        if (t == endTable)
            return endView;

        return inProgressView;
    }

    @Override
    public void viewChanged(boolean noFilter, FilterToolBar masterView) {
		int debug = SchedulePanel.debugFlag;
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(selectedDate);

        // Applies the filter state to the current table, then fires a table-changed event built
        // from the model alone, which tells the table that all rows may have changed.
        currentTable().refresh(noFilter, masterView);
        currentTable().tableChanged(new TableModelEvent(currentTable().getModel()));

		if (debug != 0)
			MainWindow.debugMode = !MainWindow.debugMode;
    }

    @Override
    public boolean onMouseEnter(MouseEvent mouseEvent)
    {
        instance.setCursor(MainWindow.defaultCursor);
        return true;
    }

    /**
     * On a click that MainWindow treats as inverted, the point is mapped to a model column. A menu
     * column shows the wait cursor; any other column restores the default. Every path returns
     * true.
     */
    @Override
    public boolean onMouseClick(MouseEvent mouseEvent) {
        // Проверяем, была ли идентифицирована кнопка мыши
        if (MainWindow.isInvertedClick(mouseEvent))
        {
            // Получаем положение курсра
            Point point = mouseEvent.getPoint();
            // Необходимо локализовать точку нажатия курсора и местоположение курсора
            DataTable t = currentTable();
            int columnIndex = t.convertColumnIndexToModel(t.columnAtPoint(point));

            boolean isMenuColumn = ColumnDef.isMenuColumn(ColumnRegistry.getColumnInfo(columnIndex).getKey());
            if (isMenuColumn) {
                setCursor(MainWindow.waitCursor);
				if (debugFlag == 0) return true;
            }
            setCursor(MainWindow.defaultCursor);
        }
        return true;
    }

    @Override
    public int getMaxRows()
    {
        return 6;
    }

    @Override
    public JComponent getPanel()
    {
        return instance;
    }

    @Override
    public int getType()
    {
        return MainWindow.M_DOWNLOAD;
    }

    @Override
    public Dimension getPreferredSize()
    {
        // Height tracks a third of the main window, so it changes when the window is resized.
        return new Dimension(tableWidth, computeHeight());
    }

    private int computeHeight()
    {
        // Needs MainWindow.instance to exist.
        return MainWindow.instance.getHeight() / 3;
    }

    /**
     * Clears and re-adds the toolbar children, so the spacer width reflects the current options
     * width on every refresh.
     */
    private static void rebuildToolbar() {
        toolbar.removeAll();
        toolbar.add(dateLabel);
        toolbar.add(Box.createRigidArea(computeSpacer()));
        toolbar.add(periodSelector);
    }

    /**
     * Spacer width is the options width minus 82, capped at tableWidth, less 5 and the label and
     * combo widths. An options width of 1082 gives 1000, then 1000 - 5 - 110 = 885, minus the
     * combo width.
     */
    private static Dimension computeSpacer()
    {
        int optionsWidth = (int) (Double.valueOf(Settings.getOptionsSettings().getWidth()) - 82);
        int actualOptionsWidth = (optionsWidth < tableWidth) ? optionsWidth : tableWidth;
        int fullWidth = actualOptionsWidth - 5 - dateLabel.getMaximumSize().width - periodSelector.getMaximumSize().width;
        return new Dimension(fullWidth, 0);
    }


    @Override
    public void onRowSelected(Integer row, boolean isControlActive) {
    }

    @Override
    public Selection getSelection()
    {
        return null;
    }

    @Override
    public void onRefresh(DetailRecord rec) {
        viewChanged(false, getFilterBar());
        currentTable().repaint();
    }

    /**
     * Assigns the type and returns it, without refreshing; reload applies it.
     */
    static DateType setDateType(DateType value) {
        return (dateType = value);
    }

    /**
     * Reuses the toolbar and tables, so build must already have run.
     */
    static void reload() {
        refresh();
    }
}
