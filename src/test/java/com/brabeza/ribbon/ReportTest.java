/*
 * Drives the main window's search, report, comparison and keyboard paths and checks what each one
 * shows. Every change to the window goes through the event thread with invokeAndWait, so the
 * assertions that follow read settled state. The window is shared: WindowTest.start brings it up
 * and menus is read once from it. All tests type into the same search field and see the report
 * history left by earlier searches. The group test opens its own file and puts WindowTest.document
 * back in its finally block. Shortcuts are not sent through real focus: KeyEvents are built on the
 * root pane and handed to processKeyBindings.
 */
package com.brabeza.ribbon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabeza.DetailRecord;
import com.brabeza.ResultRow;

/**
 * Search, report, menus and shortcuts of the main window, which starts as main starts it after the licence check.
 */
class ReportTest {

    /**
     * Set once in start, after the window exists, and shared by every test and by search.
     */
    static MenuManager menus;

    @BeforeAll
    static void start() throws Exception {
        WindowTest.start();
        menus = MainWindow.getMenuManager();
    }

    static void search(String query) throws Exception {
        // The text and the button's action run in one event-thread task, so the search has
        // finished when search returns. The action gets a null event, so it must not read one.
        SwingUtilities.invokeAndWait(() -> {
            menus.searchField.setText(query);
            menus.searchButton.getAction().actionPerformed(null);
        });
    }

    static KeyEvent key(int code, int modifiers) {
        // The source is the root pane, so processKeyBindings looks up the bindings of the window's
        // component hierarchy. Key-pressed keystrokes match on code and modifiers, so the key
        // character is left undefined.
        return new KeyEvent(MainWindow.instance.getRootPane(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code,
                KeyEvent.CHAR_UNDEFINED);
    }

    static void press(int code, int modifiers) throws Exception {
        // Runs on the event thread and waits, so the bound action has completed before press
        // returns.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.processKeyBindings(key(code, modifiers)));
    }

    @Test
    void searchGivesReportRowsAndItsLinksReachTheirViews() throws Exception {
        search("task 1");
        assertSame(MainWindow.reportPanel, MainWindow.currentView.getView());
        Vector<ResultRow> rows = MainWindow.reportPanel.getItem().getRows();
        assertFalse(rows.isEmpty());
        for (ResultRow row : rows) {
            // Each row's matched value is read from its record at the row's first column index.
            // The check is case-insensitive, so "Task 1" in the plan matches the query "task 1".
            Object value = ((DetailRecord) row.getRecord()).getValue(row.getColumns()[0]);
            assertTrue(value.toString().toLowerCase().contains("task 1"));
        }
        // The newest query heads the recent list.
        assertEquals("task 1", MainWindow.getSearcher().getRecentQueries().getFirst());

        //a date term groups the report by the date columns that hold it
        com.brabeza.DateOrder order = DateFormats.dateOrderOf(Settings.getInputFormat().getPattern());
        // The same day, the 6th of March 2024, is written in the order of the current input
        // pattern: "3/6/2024" for MDY, "2024/3/6" for YMD, and "6/3/2024" otherwise.
        search(order == com.brabeza.DateOrder.MDY ? "3/6/2024" : order == com.brabeza.DateOrder.YMD ? "2024/3/6" : "6/3/2024");
        //Task 1 finishes and Task 2 starts that day: the report lists both in the row of the start
        assertEquals(2, MainWindow.reportPanel.getItem().getRows().get(0).getColumns()[0]);
        // The report panel's component is a scroll pane, and its viewport holds the ReportPane
        // whose document text is searched.
        ReportPane datePane = (ReportPane) ((JScrollPane) MainWindow.reportPanel.getComponent()).getViewport().getView();
        String dateReport = datePane.getDocument().getText(0, datePane.getDocument().getLength());
        assertTrue(dateReport.contains("Task 1") && dateReport.contains("Task 2"));
        search("crane");
        assertEquals(184, MainWindow.reportPanel.getItem().getRows().get(0).getColumns()[0]);
        search("task 1");
        // The rows are taken again after a fresh search so that the unmatched query below can be
        // compared against them by identity.
        rows = MainWindow.reportPanel.getItem().getRows();

        //a query without matches leaves the report as it is
        search("nowhere");
        // assertSame, not assertEquals: the report must keep the very Vector it had, not a rebuilt
        // copy with equal rows.
        assertSame(rows, MainWindow.reportPanel.getItem().getRows());

        //a link of the report shows its list below the report
        ReportPane pane = (ReportPane) ((JScrollPane) MainWindow.reportPanel.getComponent()).getViewport().getView();
        //Enter with no link selected does nothing
        SwingUtilities.invokeAndWait(() -> pane.keyPressed(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
        // An activated link event with a null URL and the description "#1", as an in-document
        // reference gives. The root element stands as its source element.
        SwingUtilities.invokeAndWait(() -> pane.hyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED,
                null, "#1", pane.getDocument().getDefaultRootElement())));
        assertSame(MainWindow.listView, MainWindow.currentView.getBottomView());
    }

    /**
     * Reads the whole text of a report view. The view's component must be a scroll pane over a
     * ReportPane, or the casts fail.
     */
    static String report(ComponentHolder view) throws Exception {
        ReportPane pane = (ReportPane) ((JScrollPane) view.getComponent()).getViewport().getView();
        return pane.getDocument().getText(0, pane.getDocument().getLength());
    }

    @Test
    void groupLinksShowTheChosenGroupWithItsOwnTotal() throws Exception {
        // Four tasks. Job A holds "alpha" in text field 1, and the others hold it in text field 2.
        // Job A and Job B run from the 4th to the 5th, with baseline finishes on the 25th and
        // 20th. Job C and Job D run from the 11th to the 12th, with a baseline finish on the 4th
        // and an actual finish on the 20th. Every baseline starts on the 1st.
        net.sf.mpxj.ProjectFile project = new net.sf.mpxj.ProjectFile();
        for (String name : new String[] {"Job A", "Job B", "Job C", "Job D"}) {
            net.sf.mpxj.Task task = project.addTask();
            // String order puts only "Job C" and "Job D" after "Job B", so only they are late.
            boolean late = name.compareTo("Job B") > 0;
            task.setName(name);
            task.setText(name.equals("Job A") ? 1 : 2, "alpha");
            task.setStart(java.time.LocalDateTime.of(2024, 3, late ? 11 : 4, 8, 0));
            task.setFinish(java.time.LocalDateTime.of(2024, 3, late ? 12 : 5, 17, 0));
            task.setBaselineStart(java.time.LocalDateTime.of(2024, 3, 1, 8, 0));
            task.setBaselineFinish(java.time.LocalDateTime.of(2024, 3, late ? 4 : name.equals("Job B") ? 20 : 25, 17, 0));
            task.setActualStart(late ? task.getStart() : null);
            task.setActualFinish(late ? java.time.LocalDateTime.of(2024, 3, 20, 17, 0) : null);
        }
        File file = new File(WindowTest.folder, "groups.xml");
        new net.sf.mpxj.mspdi.MSPDIWriter().write(project, file);
        com.brabeza.DateOrder order = DateFormats.dateOrderOf(Settings.getInputFormat().getPattern());
        // Builds the text for day d of March 2024 in the input pattern's order, as in the first
        // test.
        java.util.function.IntFunction<String> day = d -> order == com.brabeza.DateOrder.MDY ? "3/" + d + "/2024"
                : order == com.brabeza.DateOrder.YMD ? "2024/3/" + d : d + "/3/2024";
        try {
            WindowTest.open(file);
            //the first field group with rows shows first: Text1, Job A's
            search("alpha");
            assertTrue(report(MainWindow.reportPanel).contains("Job A"));
            //the link of Text2 shows Text2, and that of Text1 counts its own row: the pager ends "1 1 1"
            Vector<ResultRow> rows = MainWindow.reportPanel.getItem().getRows();
            WindowTest.run(() -> MainWindow.switchView(MainWindow.M_COMPARE, new ComparisonItem(rows, 3, 151)));
            // Job A being absent shows that the comparison holds only the chosen group.
            assertTrue(report(MainWindow.compareView).contains("Job B") && !report(MainWindow.compareView).contains("Job A"));
            WindowTest.run(() -> MainWindow.switchView(MainWindow.M_COMPARE, new ComparisonItem(rows, 3, 150)));
            assertTrue(report(MainWindow.compareView).endsWith("111"));

            //a date report stays grouped by date on the way back, and the link of the baseline finish shows it
            search(day.apply(4));
            WindowTest.run(() -> MainWindow.switchView(MainWindow.M_STATS, null));
            // Alt+Left steps back from the statistics view to the date report, which must still be
            // grouped by date.
            press(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK);
            assertTrue(report(MainWindow.reportPanel).contains("Job A"));
            Vector<ResultRow> dates = MainWindow.reportPanel.getItem().getRows();
            WindowTest.run(() -> MainWindow.switchView(MainWindow.M_COMPARE, new ComparisonItem(dates, 4, 17)));
            // Job C, which has its baseline finish on the 4th, appears, and Job A, which starts
            // that day, does not.
            assertTrue(report(MainWindow.compareView).contains("Job C") && !report(MainWindow.compareView).contains("Job A"));

            //no task starts that day: the first date group with rows shows, and the next one counts its own rows
            search(day.apply(20));
            assertTrue(report(MainWindow.reportPanel).contains("Job B"));
            Vector<ResultRow> later = MainWindow.reportPanel.getItem().getRows();
            WindowTest.run(() -> MainWindow.switchView(MainWindow.M_COMPARE, new ComparisonItem(later, 4, 17)));
            WindowTest.run(() -> MainWindow.switchView(MainWindow.M_COMPARE, new ComparisonItem(later, 4, 22)));
            assertTrue(report(MainWindow.compareView).contains("Job D") && report(MainWindow.compareView).endsWith("122"));
        } finally {
            // Restores the shared document even when an assertion fails, so later tests see the
            // plan they expect.
            WindowTest.open(WindowTest.document);
        }
    }

    @Test
    void shortcutsAndAcceleratorsReachTheirActions() throws Exception {
        WindowTest.run(() -> MainWindow.switchView(MainWindow.M_STATS, null));
        search("task 2");
        // Alt+Left goes back from the report to the statistics view that was shown before the
        // search, and there the ribbon band is visible.
        press(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK);
        assertSame(MainWindow.statsView, MainWindow.currentView.getView());
        assertTrue(JFrameRibbonTest.ribbon.getRibbonTabs().isVisible());
        // Alt+Right goes forward to the report again, where the band is hidden.
        press(KeyEvent.VK_RIGHT, InputEvent.ALT_DOWN_MASK);
        assertSame(MainWindow.reportPanel, MainWindow.currentView.getView());
        assertFalse(JFrameRibbonTest.ribbon.getRibbonTabs().isVisible());
        press(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK);
        // Ctrl+F and Ctrl+R are pressed from the statistics view reached by going back once more.
        press(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK);
        assertSame(MainWindow.searchView, MainWindow.currentView.getView());
        press(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK);
        assertSame(MainWindow.reportPanel, MainWindow.currentView.getView());
    }

    @Test
    void reportIsSavedAsFile() throws Exception {
        search("task 1");
        // The nanoTime suffix keeps the name unused from run to run, and deleteOnExit removes the
        // file.
        File target = new File(System.getProperty("java.io.tmpdir"), "report-" + System.nanoTime());
        target.deleteOnExit();
        // invokeLater, not invokeAndWait: this thread has to stay free to find and answer the
        // chooser while the event thread is inside the save action.
        SwingUtilities.invokeLater(() -> SwingUtilities.processKeyBindings(key(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK)));
        JFileChooser[] chooser = new JFileChooser[1];
        // The one-element array lets the polling lambda hand the chooser it found back to this
        // thread.
        WindowTest.waitFor(() -> (chooser[0] = findDialog(JFileChooser.class)) != null);
        SwingUtilities.invokeAndWait(() -> {
            chooser[0].setSelectedFile(target);
            chooser[0].approveSelection();
        });
        // Waits until the report has actually been written into the chosen file.
        WindowTest.waitFor(() -> target.length() > 0);

        //the user is told where it went
        WindowTest.waitFor(() -> findDialog(JOptionPane.class) != null);
        // The option pane sits inside a dialog, so its window ancestor is disposed to close it.
        SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(findDialog(JOptionPane.class)).dispose());
    }

    /**
     * Scans all windows for a showing JDialog and returns the first direct child of its content
     * pane that has the given type. Nested components are not searched. Returns null when nothing
     * matches.
     */
    static <T> T findDialog(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                for (java.awt.Component child : ((JDialog) window).getContentPane().getComponents()) {
                    if (type.isInstance(child)) {
                        return type.cast(child);
                    }
                }
            }
        }
        return null;
    }
}
