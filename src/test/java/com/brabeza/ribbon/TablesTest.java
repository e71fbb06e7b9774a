/*
 * Writes a plan with the summary task "Phase" over three tasks and checks the tables built from
 * it. The checks cover a tab's rendered cells, filters, linked records, the schedule panel, the
 * timeline, clipboard copies and record navigation. start reuses a window that another test class
 * already started, and builds one only if none exists. Before each test, open reloads this
 * document and waits for the load, then refreshes tab, table, model and bar, so each test begins
 * from the same freshly loaded plan. Steps that open a modal dialog run it on the event thread
 * while a second thread waits for the dialog and answers it.
 */
package com.brabeza.ribbon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Resource;
import net.sf.mpxj.Task;
import net.sf.mpxj.mspdi.MSPDIWriter;

/**
 * The task tables of a schedule loaded through TaskSource: a tab's table, its filter bar, the schedule
 * panel, the timeline, copying and moving between records. The window starts as main starts it after
 * the licence check.
 */
class TablesTest {

    /**
     * Static because they are shared by all tests; the instance fields below are refreshed per
     * test by open.
     */
    static MainWindow window;
    static File document;
    TaskTab tab;
    DataTable table;
    TaskTableModel model;
    FilterToolBar bar;

    /**
     * 8:00 local time on the given day of March 2024. For example, date(13) is Task 1's start,
     * which the cells must show formatted.
     */
    static Date date(int day) {
        return Date.from(LocalDateTime.of(2024, 3, day, 8, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    /** a summary task over three tasks of March 2024: the 4th to 12th (done), 13th to 19th and 25th to 27th */
    @BeforeAll
    static void start() throws Exception {
        document = new File(Files.createTempDirectory("tables").toFile(), "tables.xml");
        ProjectFile project = new ProjectFile();
        Task summary = project.addTask();
        summary.setName("Phase");
        String[] people = {"Ann", "Bob", null};
        // Row i holds the first and last day of Task i in March.
        int[][] days = {{4, 12}, {13, 19}, {25, 27}};
        for (int i = 0; i < 3; i++) {
            Task task = summary.addTask();
            task.setName("Task " + i);
            task.setStart(LocalDateTime.of(2024, 3, days[i][0], 8, 0));
            task.setFinish(LocalDateTime.of(2024, 3, days[i][1], 17, 0));
            // Every task gets a duration of three days, whatever its dates.
            task.setDuration(net.sf.mpxj.Duration.getInstance(3, net.sf.mpxj.TimeUnit.DAYS));
            // Task 0 is the completed one: its actual dates equal its planned ones, and it is 100
            // percent complete.
            if (i == 0) {
                task.setActualStart(task.getStart());
                task.setActualFinish(task.getFinish());
                task.setPercentageComplete(100);
            }
            // Only Task 1 has notes and a relative link, which resolves against the plan's folder.
            if (i == 1) {
                task.setNotes("check the crane");
                task.setHyperlinkAddress("note.txt");
            }
            // Task 2 gets no resource. Each named person gets a resource of their own.
            if (people[i] != null) {
                Resource resource = project.addResource();
                resource.setName(people[i]);
                task.addResourceAssignment(resource);
            }
        }
        new MSPDIWriter().write(project, document);
        // Writes note.txt beside the plan, so the relative link points to a file that exists.
        Files.writeString(new File(document.getParentFile(), "note.txt").toPath(), "x");
        // Only one main window is built per run. If another class already made it, this document
        // is opened by open instead.
        if (MainWindow.instance == null) {
            UiHelper.initialize();
            Settings.load();
            new StartupInitializer();
            MainWindow.setSystemLookAndFeel();
            MainWindow.filePath = document.getPath();
            SwingUtilities.invokeAndWait(() -> new JFrameRibbonTest());
        }
        window = MainWindow.instance;
    }

    @BeforeEach
    void open() throws Exception {
        // The path returned by validateFileName is the one the load uses.
        MainWindow.filePath = window.validateFileName(document.getPath());
        window.openFileAsync();
        // The first two rounds, about 200 ms, always wait, so the asynchronous load has taken its
        // permit before the loop checks for it. Otherwise the loop could end before loading
        // begins. It gives up after about 30 seconds.
        for (int i = 0; i < 300 && (i < 2 || window.loadPermit.availablePermits() == 0); i++) {
            Thread.sleep(100);
        }
        // The home view makes the first tab's table the one under test.
        run(() -> MainWindow.switchView(MainWindow.M_HOME, null));
        tab = MainWindow.getFirstTab();
        table = tab.getTable();
        model = table.getTaskModel();
        bar = tab.getFilterBar();
    }

    static void run(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    //what the cell shows, taken on the event thread: the renderer is shared with the table's own painting
    JLabel render(int row, int columnId) throws Exception {
        // The renderer's label is shared, so its properties are copied into a new label before the
        // table paints with it again.
        JLabel shown = new JLabel();
        run(() -> {
            // columnId is a model index. prepareRenderer takes view columns, so it is converted
            // first.
            int column = table.convertColumnIndexToView(columnId);
            JLabel label = (JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column);
            shown.setText(label.getText());
            shown.setIcon(label.getIcon());
            shown.setBorder(label.getBorder());
            shown.setForeground(label.getForeground());
            shown.setToolTipText(label.getToolTipText());
        });
        return shown;
    }

    @Test
    void aTabsTableShowsItsRowsIndentedAndFormatted() throws Exception {
        // Four rows: the summary task and its three tasks.
        assertEquals(4, table.getRowCount());
        // Row 0 is the summary, so model row 2 is Task 1.
        assertEquals("Task 1", model.getValueAt(2, table.convertColumnIndexToModel(table.convertColumnIndexToView(1))));
        assertSame(CellRenderer.expandedIcon, render(0, 1).getIcon());
        assertSame(CellRenderer.leafIcon, render(1, 1).getIcon());
        // Summary and child icons differ, and the child's left inset is 10 pixels deeper: 20 = 10
        // + 10.
        assertEquals(20, render(1, 1).getInsets().left - render(0, 1).getInsets().left + 10);
        // Row 2 is Task 1, which starts on the 13th, shown in DateFormats' date form.
        assertEquals(DateFormats.formatDate(date(13)), render(2, 2).getText());
        // Row 1 is Task 0, the completed task, which takes the tab's completed colour.
        assertEquals(tab.getStyleSet().getCompletedStyle().getColor(), render(1, 1).getForeground());
        // the summary has no resources, so its resource cell has no tooltip
        assertNull(render(0, 6).getToolTipText());
        run(() -> {
            // These columns are added on the event thread, before their cells are rendered below.
            table.addColumnDef(model.getColumn(184));
            table.addColumnDef(model.getColumn(190));
        });
        assertEquals("check the crane", render(2, 184).getToolTipText());
        int info = table.convertColumnIndexToView(190);
        // This cell's renderer is read as a JComponent rather than through render, which would
        // cast it to JLabel.
        assertTrue(((JComponent) table.prepareRenderer(table.getCellRenderer(2, info), 2, info)).getToolTipText().contains("crane"));
        // The cell text equals TimeSpan's description of the duration value held by the model.
        assertEquals(new TimeSpan((com.brabeza.Duration) model.getItem(2).getValue(4)).describe(), render(2, 4).getText());

        // the level filter collapses the summary task, its default expands it again
        JComboBox levels = bar.getLevelCombo(true);
        // Level "1" leaves only the summary, now shown collapsed. Index 0 restores all four rows,
        // expanded.
        run(() -> levels.setSelectedItem("1"));
        assertEquals(1, table.getRowCount());
        assertSame(CellRenderer.collapsedIcon, render(0, 1).getIcon());
        run(() -> levels.setSelectedIndex(0));
        assertEquals(4, table.getRowCount());
        assertTrue(model.isExpanded(0));
    }

    @Test
    void aLinkedDocumentsTasksComeInBelowTheirTask() throws Exception {
        File linked = new File(document.getParentFile(), "linked.xml");
        ProjectFile project = new ProjectFile();
        Task top = project.addTask();
        top.setName("Linked");
        Task sub = top.addTask();
        sub.setName("Linked sub");
        new MSPDIWriter().write(project, linked);
        // Model item 3 is Task 2, the task the linked plan is loaded under.
        com.brabeza.DetailRecord task = model.getItem(3);
        com.brabeza.TaskSource records = MainWindow.getCurrentDocument().loadRecord(task, linked.getPath());
        // The loaded records are announced through the EventBus on the event thread, as a load
        // would do.
        run(() -> EventBus.getInstance().recordLoaded(task, records.getRecordData()));
        // 4 rows plus the linked plan's two tasks.
        assertEquals(6, model.getRowCount());
        assertEquals("Linked", model.getItem(4).getValue(1));
        // getVisibleIndex maps a visible row to its model index, which may differ from the row
        // number.
        assertEquals("Linked sub", model.getItem(model.getVisibleIndex(5)).getValue(1));
        // The ids map back to model positions: the first item's id gives index 0.
        assertEquals(0, model.indexOfId(model.getItem(0).getId()));
        assertTrue(model.isExpandable(3));
    }

    @Test
    void theModelMapsFilteredRowsAndStartsAfreshOnEachLoad() throws Exception {
        // the second row shown under a filter is its own task, further down the plan
        JComboBox resources = bar.getResourceCombo(true);
        run(() -> resources.setSelectedItem("Bob"));
        // Under Bob's filter, visible row 1 is Task 1, which is model row 2.
        assertEquals("Task 1", model.getVisibleItem(1).getValue(1));
        run(() -> resources.setSelectedIndex(0));

        // a smaller plan leaves no current task behind; a task without a level fails the load
        GridTable grid = MainWindow.chartsView.getMainTable();
        // A current item is set to the grid's last visible row before loading a one-task plan.
        run(() -> grid.setCurrentItem(grid.model.getVisibleItem(3)));
        ProjectFile project = new ProjectFile();
        Task only = project.addTask();
        only.setName("Only");
        File small = new File(document.getParentFile(), "small.xml");
        new MSPDIWriter().write(project, small);
        com.brabeza.TaskSource source = new com.brabeza.TaskSource();
        source.load(small.getPath(), false);
        run(() -> MainWindow.chartsView.load(source));
        assertNull(grid.model.getCurrentItem());
        // With its outline level cleared and the plan rewritten, loading the items must throw
        // NullPointerException.
        only.setOutlineLevel(null);
        new MSPDIWriter().write(project, small);
        source.load(small.getPath(), false);
        org.junit.jupiter.api.Assertions.assertThrows(NullPointerException.class, () -> grid.model.loadItems(source));
    }

    @Test
    void eachFilterNarrowsTheRows() throws Exception {
        // combos of distinct labels stand for the blank labels of the bar's own combos
        JComboBox status = new JComboBox(new String[] {"all", "not started", "in progress", "completed"});
        status.setSelectedIndex(1);
        run(() -> new StatusComboListener(bar, "").actionPerformed(new ActionEvent(status, 0, "")));
        // Index 1, not started, leaves 3 rows. Index 3, completed, leaves 2 rows.
        assertEquals(3, table.getRowCount());
        status.setSelectedIndex(3);
        run(() -> new StatusComboListener(bar, "").actionPerformed(new ActionEvent(status, 0, "")));
        assertEquals(2, table.getRowCount());
        status.setSelectedIndex(0);
        run(() -> new StatusComboListener(bar, "").actionPerformed(new ActionEvent(status, 0, "")));
        JComboBox type = new JComboBox(new String[] {"all", "summary", "milestone", "critical", "task"});
        type.setSelectedIndex(2);
        // Index 2 of the type filter leaves a single row, and index 0 clears it.
        run(() -> new TypeComboListener(bar, "").actionPerformed(new ActionEvent(type, 0, "")));
        assertEquals(1, table.getRowCount());
        type.setSelectedIndex(0);
        run(() -> new TypeComboListener(bar, "").actionPerformed(new ActionEvent(type, 0, "")));

        JComboBox resources = bar.getResourceCombo(true);
        run(() -> resources.setSelectedItem("Bob"));
        assertEquals(2, table.getRowCount());
        assertEquals("Task 1", model.getValueAt(1, table.convertColumnIndexToModel(table.convertColumnIndexToView(1))));
        // Under Bob's filter, row 1 is Task 1, whose link cell is activated. No option pane may
        // appear.
        run(() -> table.addColumnDef(model.getColumn(186)));
        // after a failed open the plan on screen stays, and its relative link opens beside it
        run(() -> window.handleLoadFailure());
        run(() -> tab.activate(1, table.convertColumnIndexToView(186)));
        // Flushes whatever the activation queued before looking for a dialog.
        run(() -> { });
        assertNull(ReportTest.findDialog(JOptionPane.class));
        run(() -> resources.setSelectedIndex(0));
        assertEquals(4, table.getRowCount());

        // the custom range: its dialog refuses a text that is no date, then takes the range; the hidden
        // date pattern is blank, so every date it takes is the same day, outside the schedule
        String day = DateFormats.shortDateFormatter().format(date(10));
        boolean[] refused = new boolean[1];
        // applyPeriod keeps the event thread inside the dialog, so this thread answers it. It
        // first gives text that is no date and expects the dialog to stay open with both fields
        // cleared, then gives the same day twice.
        Thread user = new Thread(() -> {
            try {
                DateRangeDialog dialog = waitForDialog();
                // The fields are found in container order, and the first is taken as the start of
                // the range.
                JTextField[] fields = find(dialog.getContentPane(), JTextField.class, new java.util.ArrayList<>()).toArray(new JTextField[2]);
                run(() -> {
                    fields[0].setText("x");
                    fields[1].setText(day);
                    dialog.getRootPane().getDefaultButton().doClick();
                });
                // Read on this thread after run returns, so the refusal has been handled.
                refused[0] = dialog.isVisible() && fields[0].getText().isEmpty() && fields[1].getText().isEmpty();
                run(() -> {
                    fields[0].setText(day);
                    fields[1].setText(day);
                    dialog.getRootPane().getDefaultButton().doClick();
                });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        user.start();
        // Returns once the dialog has closed. join then waits for the answering thread itself.
        run(() -> bar.applyPeriod(FilterToolBar.PERIOD_CUSTOM, null));
        user.join();
        assertTrue(refused[0]);
        // A taken range gives a result of 1 and leaves a single row.
        assertEquals(1, DateRangeDialog.getResult());
        assertEquals(1, table.getRowCount());
        // shown again and closed by the window's control: no range is taken
        Thread closer = new Thread(() -> {
            try {
                DateRangeDialog dialog = waitForDialog();
                // WINDOW_CLOSING acts like the window's close control, without pressing either
                // button.
                run(() -> dialog.dispatchEvent(new java.awt.event.WindowEvent(dialog, java.awt.event.WindowEvent.WINDOW_CLOSING)));
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        closer.start();
        run(() -> bar.applyPeriod(FilterToolBar.PERIOD_CUSTOM, null));
        closer.join();
        assertEquals(JOptionPane.CANCEL_OPTION, DateRangeDialog.getResult());
        // not started: neither started nor done
        run(() -> bar.applyPeriod(FilterToolBar.PERIOD_PRESET_4, null));
        assertEquals(3, table.getRowCount());
        for (int row = 0; row < 3; row++) {
            assertEquals(Boolean.FALSE, model.getItem(model.getVisibleIndex(row)).getValue(189));
        }
        // The default period restores all four rows for the tests that follow.
        run(() -> bar.applyPeriod(FilterToolBar.DEFAULT_DATE, null));
        assertEquals(4, table.getRowCount());
    }

    /**
     * Polls every 100 ms for about 10 seconds for a visible DateRangeDialog, then throws
     * IllegalStateException.
     */
    static DateRangeDialog waitForDialog() throws Exception {
        for (int i = 0; i < 100; i++) {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof DateRangeDialog && w.isVisible()) {
                    return (DateRangeDialog) w;
                }
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException();
    }

    /**
     * Depth-first search that appends matches to found and returns that list. It does not look
     * inside a matching component.
     */
    static java.util.List<Component> find(Container container, Class<?> type, java.util.List<Component> found) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(component);
            } else if (component instanceof Container) {
                find((Container) component, type, found);
            }
        }
        return found;
    }

    @Test
    void theSchedulePanelShowsTheTasksStartingEndingAndRunningInAPeriod() throws Exception {
        // A day-scale ShowEvent for the 12th shows the schedule panel as the bottom component of
        // the split pane.
        run(() -> MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(date(12), DateType.DAY)));
        SchedulePanel panel = SchedulePanel.getInstance();
        assertSame(panel, MainWindow.splitPane.getBottomComponent());
        int[] rows = new int[3];
        Object[] names = new Object[3];
        for (int i = 0; i < 3; i++) {
            int index = i;
            run(() -> {
                ((javax.swing.JTabbedPane) ((Container) panel).getComponent(2)).setSelectedIndex(index);
                rows[index] = panel.getTable().getRowCount();
                names[index] = panel.getTable().getValueAt(rows[index] - 1, 1);
            });
        }
        // the week of the 12th: Task 0 ends in it, Task 1 starts in it, both run in it; the summary stays
        assertEquals(2, rows[0]);
        assertEquals(2, rows[1]);
        assertEquals(3, rows[2]);
        assertEquals("Task 1", names[0]);
        // weeks start on the plan's Monday: Sunday the 10th ends the week of the 4th; at the quarter scale a June day's tables span its year from January
        run(() -> MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(date(10), DateType.DAY)));
        run(() -> ((javax.swing.JTabbedPane) ((Container) panel).getComponent(2)).setSelectedIndex(0));
        assertEquals("Task 0", panel.getTable().getValueAt(1, 1));
        JComboBox periods = new JComboBox(new String[] {"day", "week", "month", "quarter"});
        periods.setSelectedIndex(3);
        // Index 3 picks the quarter scale. The day shown is 100 days of 86400000 ms each after the
        // 12th, in June.
        run(() -> new PeriodComboListener().actionPerformed(new ActionEvent(periods, 0, "")));
        run(() -> MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(new Date(date(12).getTime() + 100 * 86400000L), DateType.DAY)));
        int inYear = panel.getTable().getRowCount();
        // Switching back to the day scale keeps later tests on the default scale.
        periods.setSelectedIndex(0);
        run(() -> new PeriodComboListener().actionPerformed(new ActionEvent(periods, 0, "")));
        assertEquals(4, inYear);
    }

    @Test
    void aCellsActionOpensItsRecordAndARightClickPicksAValueToShow() throws Exception {
        // Hiding the bottom first means only the activation below can show the properties view.
        run(() -> MainWindow.hideBottom());
        // Activates the name cell of row 2, Task 1.
        run(() -> tab.activate(2, table.convertColumnIndexToView(1)));
        assertSame(MainWindow.propertiesView, MainWindow.splitPane.getBottomComponent());
        JTable properties = (JTable) find(PropertiesPanel.getInstance(), JTable.class, new java.util.ArrayList<>()).get(0);
        // Properties row 2 holds the start on the 13th, and row 4 holds the same duration text as
        // the table.
        assertEquals(DateFormats.formatDate(date(13)), properties.getValueAt(2, 1));
        assertEquals(render(2, 4).getText(), properties.getValueAt(4, 1));

        run(() -> MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(date(12), DateType.DAY)));
        DataTable starting = SchedulePanel.getInstance().getTable();
        // Four parents up from the table is the tabbed pane, and tab 2 lists the running tasks.
        run(() -> ((javax.swing.JTabbedPane) starting.getParent().getParent().getParent().getParent()).setSelectedIndex(2));
        DataTable running = SchedulePanel.getInstance().getTable();
        assertEquals(3, running.getRowCount());
        java.awt.Rectangle cell = running.getCellRect(1, running.convertColumnIndexToView(1), true);
        // An Alt-click with the first button on a name cell opens its record's properties.
        run(() -> running.dispatchEvent(new MouseEvent(running, MouseEvent.MOUSE_CLICKED, 0, InputEvent.ALT_DOWN_MASK,
                cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1)));
        assertSame(MainWindow.propertiesView, MainWindow.splitPane.getBottomComponent());
        // an action click on a relative link opens it beside the plan
        run(() -> MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(date(12), DateType.DAY)));
        // The link column is added to the running table, and row 2's link cell gets an Alt-click.
        // No error dialog may appear.
        run(() -> running.addColumnDef(running.getTaskModel().getColumn(186)));
        java.awt.Rectangle link = running.getCellRect(2, running.convertColumnIndexToView(186), true);
        run(() -> running.dispatchEvent(new MouseEvent(running, MouseEvent.MOUSE_CLICKED, 0, InputEvent.ALT_DOWN_MASK,
                link.x + 5, link.y + 5, 1, false, MouseEvent.BUTTON1)));
        run(() -> { });
        assertNull(ReportTest.findDialog(JOptionPane.class));

        run(() -> MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(date(12), DateType.DAY)));
        // Waits up to about 10 seconds for a visible ValuePickerDialog. It keeps the last one
        // found among the windows, then picks "Task 1" and confirms.
        Thread user = new Thread(() -> {
            try {
                ValuePickerDialog picker = null;
                for (int i = 0; i < 100 && (picker == null || !picker.isVisible()); i++) {
                    Thread.sleep(100);
                    for (java.awt.Window w : java.awt.Window.getWindows()) {
                        picker = w instanceof ValuePickerDialog ? (ValuePickerDialog) w : picker;
                    }
                }
                ValuePickerDialog dialog = picker;
                run(() -> {
                    ((JComboBox) find(dialog.getContentPane(), JComboBox.class, new java.util.ArrayList<>()).get(0)).setSelectedItem("Task 1");
                    dialog.getRootPane().getDefaultButton().doClick();
                });
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        user.start();
        // A plain right-click on a cell opens the picker. Picking "Task 1" leaves only that row.
        run(() -> running.dispatchEvent(new MouseEvent(running, MouseEvent.MOUSE_CLICKED, 0, 0,
                cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON3)));
        user.join();
        assertEquals(1, running.getRowCount());
        assertEquals("Task 1", running.getValueAt(0, running.convertColumnIndexToView(1)));
        // shown again and closed by the window's control: no value is picked
        ValuePickerDialog picker = (ValuePickerDialog) java.util.Arrays.stream(java.awt.Window.getWindows())
                .filter(w -> w instanceof ValuePickerDialog).findFirst().get();
        Thread closer = new Thread(() -> {
            try {
                while (!picker.isVisible()) {
                    Thread.sleep(50);
                }
                run(() -> picker.dispatchEvent(new java.awt.event.WindowEvent(picker, java.awt.event.WindowEvent.WINDOW_CLOSING)));
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        });
        closer.start();
        java.awt.Rectangle first = running.getCellRect(0, running.convertColumnIndexToView(1), true);
        run(() -> running.dispatchEvent(new MouseEvent(running, MouseEvent.MOUSE_CLICKED, 0, 0,
                first.x + 5, first.y + 5, 1, false, MouseEvent.BUTTON3)));
        closer.join();
        assertEquals(2, ValuePickerDialog.result);
    }

    @Test
    void theTimelineScalesEachViewMode() throws Exception {
        // At the quarter scale the chart header is showing and a new TimelineModel reports view
        // type 3. The scale is set back to day before asserting.
        run(() -> MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(date(12), DateType.DAY)));
        JComboBox periods = new JComboBox(new String[] {"day", "week", "month", "quarter"});
        periods.setSelectedIndex(3);
        run(() -> new PeriodComboListener().actionPerformed(new ActionEvent(periods, 0, "")));
        run(() -> MainWindow.switchView(MainWindow.M_CHARTS, null));
        boolean shown = MainWindow.chartsView.getHeaderPanel().isShowing();
        int viewType = new TimelineModel().getViewType();
        periods.setSelectedIndex(0);
        run(() -> new PeriodComboListener().actionPerformed(new ActionEvent(periods, 0, "")));
        assertTrue(shown);
        assertEquals(3, viewType);
        TimelinePanel timeline = new TimelinePanel();
        TimelineModel timelineModel = new TimelineModel();
        // Expected pixels per day for modes 0 to 2. Modes 3 and 4 spread 40 pixels over an average
        // month: in a 365-day year, 40 / (365 / 12) ≈ 1.32.
        float[] pixelsPerDay = {40f, 40f / 3, 40f / 7};
        BufferedImage image = new BufferedImage(400, 30, BufferedImage.TYPE_INT_RGB);
        // A separate TimelineModel reports the mode set on the panel, so the two share their view
        // state.
        for (int mode = 0; mode < 5; mode++) {
            timeline.setViewMode(mode);
            assertEquals(mode, timelineModel.getViewType());
            DateScale scale = timelineModel.getScale();
            Date start = scale.toDate(0);
            Date end = timelineModel.getEndDate();
            float expected = mode < 3 ? pixelsPerDay[mode] : 40f / (new GregorianCalendar().getActualMaximum(Calendar.DAY_OF_YEAR) / 12f);
            // One day after the scale's origin lies at the expected position, within a tenth of
            // that position.
            assertEquals(expected, scale.toPosition(new Date(start.getTime() + 86400000L)), expected / 10);
            // The panel's preferred width reaches the end date. Mapping that position back to a
            // date lands within an hour of the end.
            assertEquals((int) scale.toPosition(end), timeline.getPreferredSize().width);
            assertEquals(end.getTime(), scale.toDate(scale.toPosition(end)).getTime(), 3600000);
            assertTrue(end.after(Clock.getNow()));
            // Painting the timeline and a calendar panel must not throw in any mode.
            timeline.paintComponent(image.getGraphics());
            new CalendarPanel(tab).paintComponent(image.getGraphics());
        }
    }

    @Test
    void copyingASelectionPutsItsCellsOnTheClipboard() throws Exception {
        run(() -> MainWindow.switchView(MainWindow.M_CHARTS, null));
        ClipboardTable names = (ClipboardTable) MainWindow.chartsView.getTable();
        // Selects rows 1 and 2 across the first two columns. Cells are joined by tabs and each row
        // ends with a newline, and the empty second column leaves a trailing tab.
        run(() -> {
            names.changeSelection(1, 0, false, false);
            names.changeSelection(2, 1, false, true);
            names.copySelection();
        });
        assertEquals("Task 0\t\nTask 1\t\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        GridTable grid = MainWindow.chartsView.getMainTable();
        run(() -> {
            grid.changeSelection(1, 1, false, false);
            grid.changeSelection(2, 2, false, true);
            grid.copySelection();
        });
        assertEquals("Task 0\t\nTask 1\t\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        // columns in another order than the model's copy what they show; no selection copies nothing and warns
        run(() -> {
            // After a column move, the name lands in the second copied column, so copying follows
            // view order. The move is then undone.
            grid.moveColumn(2, 1);
            grid.changeSelection(1, 1, false, false);
            grid.changeSelection(2, 2, false, true);
            grid.copySelection();
            grid.moveColumn(1, 2);
            // Copying with no selection shows an option pane. Its window is disposed after the
            // flush below.
            names.clearSelection();
            names.copySelection();
        });
        assertEquals("\tTask 0\n\tTask 1\n", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
        run(() -> { });
        SwingUtilities.getWindowAncestor(ReportTest.findDialog(JOptionPane.class)).dispose();
    }

    @Test
    void theKeysMoveToTheNextAndPreviousRecord() throws Exception {
        run(() -> {
            // Down moves the selection from row 1 to row 2, and Up moves it back.
            table.changeSelection(1, 0, false, false);
            table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
        });
        assertEquals(2, table.getSelectedRow());
        run(() -> table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED)));
        assertEquals(1, table.getSelectedRow());
        // Model index 1 is Task 0. nextItem steps to Task 1, and previousItem returns to Task 0.
        model.setCurrentIndex(1);
        assertEquals("Task 1", model.nextItem().getValue(1));
        assertEquals("Task 0", model.previousItem().getValue(1));
        assertFalse(model.getCurrentIndex() < 0);

        // the grid's own names for these steps answer to the same navigator
        GridTable grid = MainWindow.chartsView.getMainTable();
        // The GridTable serves as the TaskNavigator. Moving its current item changes its selected
        // row.
        TaskNavigator navigator = grid;
        run(() -> navigator.setCurrentItem(grid.model.getVisibleItem(1)));
        run(() -> navigator.nextItem());
        assertEquals(2, grid.getSelectedRow());
        run(() -> navigator.previousItem());
        assertEquals(1, grid.getSelectedRow());
    }
}
