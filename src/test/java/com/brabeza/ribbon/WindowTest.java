/*
 * Tests the main window end to end: a three-task schedule is written as MSPDI XML into a temporary
 * folder, the window is started once with it, and the tests share that window and its static
 * state. Loads run on separate threads, so every open is followed by waitForLoad, which polls
 * until no LoadThread is alive and then drains the event queue. Most tests first reopen the plan
 * so they don't depend on what an earlier test left loaded. Swing work runs through invokeAndWait,
 * and the test thread reads the result only after it returns.
 */
package com.brabeza.ribbon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.brabeza.DetailRecord;

import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Task;
import net.sf.mpxj.mspdi.MSPDIWriter;

/**
 * The main window's loading, views, history, command-line export and bounds; the window starts as main
 * starts it after the licence check.
 */
class WindowTest {

    /**
     * Holds every file the tests write; two tests both write broken.xml here, each overwriting it
     * first.
     */
    static File folder;
    static File document;
    /**
     * The one window shared by all tests, assigned on the event thread in start.
     */
    static MainWindow window;

    @BeforeAll
    static void start() throws Exception {
        folder = Files.createTempDirectory("window").toFile();
        document = new File(folder, "plan.xml");
        ProjectFile project = new ProjectFile();
        Task summary = project.addTask();
        summary.setName("Summary");
        // Child i starts on the (4+i)th of March at 08:00 and ends the next day at 17:00, so Task
        // 0 runs 4th to 5th and Task 2 runs 6th to 7th; only Task 2 gets notes.
        for (int i = 0; i < 3; i++) {
            Task task = summary.addTask();
            task.setName("Task " + i);
            task.setStart(LocalDateTime.of(2024, 3, 4 + i, 8, 0));
            task.setFinish(LocalDateTime.of(2024, 3, 5 + i, 17, 0));
            task.setNotes(i == 2 ? "check the crane" : null);
        }
        new MSPDIWriter().write(project, document);

        //what main does after the licence check
        UiHelper.initialize();
        Settings.load();
        new StartupInitializer();
        MainWindow.setSystemLookAndFeel();
        // Set before the window is built, so construction starts loading this file, and start then
        // waits for that load.
        MainWindow.filePath = document.getPath();
        SwingUtilities.invokeAndWait(() -> window = new JFrameRibbonTest());
        waitForLoad();
    }

    /**
     * Polls up to 300 times at 100 ms, about 30 seconds, then runs an empty task on the event
     * thread so work the finished thread posted has run before the final check; a condition still
     * false fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(condition.getAsBoolean());
    }

    //the load threads that the window started have ended
    static void waitForLoad() throws Exception {
        // Scans every live thread, so any LoadThread still running, from whichever open started
        // it, keeps the wait going.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread instanceof LoadThread));
    }

    static void open(File file) throws Exception {
        // validateFileName gives null for a refused type, as the .txt test shows, so the open then
        // runs with no path.
        MainWindow.filePath = window.validateFileName(file.getPath());
        window.openFileAsync();
        waitForLoad();
    }

    /**
     * Blocks until the action has run on the event thread; an exception it throws comes back
     * wrapped and fails the test.
     */
    static void run(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    @Test
    void openedScheduleShowsItsTabsAndTheFirstTabsRows() throws Exception {
        open(document);
        TaskTab first = MainWindow.getFirstTab();
        assertSame(first, MainWindow.currentView.getView());
        assertSame(first.getComponent(), MainWindow.splitPane.getTopComponent());
        assertTrue(MainWindow.tabs.size() >= 3);
        // Four rows: the summary plus its three children.
        assertEquals(4, first.getTaskModel().getRowCount());
        assertTrue(window.getTitle().endsWith("plan.xml"));
        // The file just opened is first in the recent list.
        assertEquals(document.getPath(), Settings.recentFiles().getValues().get(0));
    }

    @Test
    void brokenFileLeavesTheWindowUsable() throws Exception {
        File broken = new File(folder, "broken.xml");
        // Text that no loader accepts, so the load fails; the window must clear its path and leave
        // no busy cursor.
        Files.write(broken.toPath(), "not a schedule".getBytes());
        open(broken);
        assertNull(MainWindow.getFilePath());
        assertEquals(Cursor.DEFAULT_CURSOR, window.getCursor().getType());
        // A later load must still work after the failure.
        open(document);
        assertEquals(4, MainWindow.getFirstTab().getTaskModel().getRowCount());
    }

    @Test
    void theOpenFileChooserOpensTheChosenFile() throws Exception {
        open(document);
        Object before = MainWindow.getCurrentDocument();
        // The dialog's progress is not awaited directly; the test polls until the chooser is
        // showing, then approves it on the event thread.
        new FileDialogHost(window).run();
        waitFor(() -> MainWindow.fileChooser != null && MainWindow.fileChooser.isShowing());
        run(() -> {
            MainWindow.fileChooser.setSelectedFile(document);
            MainWindow.fileChooser.approveSelection();
        });
        waitForLoad();
        // A reference comparison: reopening the same file must yield a new document object.
        assertTrue(before != MainWindow.getCurrentDocument());
        assertEquals(document.getPath(), MainWindow.getFilePath());
    }

    @Test
    void aFileOfAnotherTypeIsRefused() {
        // Only the extension is judged; the file need not exist.
        assertNull(window.validateFileName(new File(folder, "plan.txt").getPath()));
    }

    @Test
    void aLinkedDocumentBesideTheCurrentOneOpensBelowItsRecord() throws Exception {
        ProjectFile sub = new ProjectFile();
        sub.addTask().setName("Sub one");
        sub.addTask().setName("Sub two");
        new MSPDIWriter().write(sub, new File(folder, "sub.xml"));
        ProjectFile main = new ProjectFile();
        Task linked = main.addTask();
        linked.setName("Link");
        // The stored path points into a moved folder that doesn't exist, so opening it relies on
        // finding sub.xml beside link.xml.
        linked.setSubprojectFile(new File(folder, "moved/sub.xml").getPath());
        File linking = new File(folder, "link.xml");
        new MSPDIWriter().write(main, linking);
        open(linking);
        // A round trip through the stats view returns to the home tab before the link is
        // activated.
        run(() -> MainWindow.switchView(MainWindow.M_STATS, null));
        run(() -> MainWindow.switchView(MainWindow.M_HOME, null));
        TaskTab tab = MainWindow.getFirstTab();
        // The linked task is the last record of the document.
        DetailRecord link = MainWindow.getCurrentDocument().getAllItems().getLast();
        int items = tab.getTaskModel().getItemCount();
        // Activates the cell at the link's visible row and at the view position of model column 1,
        // which differs from 1 if the columns are reordered.
        run(() -> tab.activate(tab.getTaskModel().findVisibleRow(tab.getTaskModel().indexOfId(link.getId())),
                tab.getTable().convertColumnIndexToView(1)));
        assertTrue(MainWindow.isOpened(link));
        assertEquals(new File(folder, "sub.xml").getPath(), MainWindow.getFilePath());
        // The two tasks of sub.xml are added to the model below the link's record.
        assertEquals(items + 2, tab.getTaskModel().getItemCount());
        assertEquals(Cursor.DEFAULT_CURSOR, window.getCursor().getType());
        assertTrue(MainWindow.getMenuManager().backItem.isEnabled());
        //after a failed load no open file resolves the link: the wait still ends, and the next open loads for it
        File broken = new File(folder, "broken.xml");
        Files.write(broken.toPath(), "not a schedule".getBytes());
        open(broken);
        run(() -> tab.activate(tab.getTaskModel().findVisibleRow(tab.getTaskModel().indexOfId(link.getId())),
                tab.getTable().convertColumnIndexToView(1)));
        assertEquals(Cursor.DEFAULT_CURSOR, window.getCursor().getType());
        // Loads sub.xml again, the file the pending link asked for.
        open(new File(folder, "sub.xml"));
    }

    @Test
    void anAnnotationBesideTheDocumentShowsInTheInfoColumn() throws Exception {
        open(document);
        DetailRecord task = MainWindow.getCurrentDocument().getAllItems().get(2);
        // Annotations sit beside the document under its path plus ".annotations", as numbered
        // keys: the task's unique ID, a type and the text.
        File annotations = new File(document.getPath() + ".annotations");
        Files.writeString(annotations.toPath(), "1.task=" + task.getTask().getUniqueID() + "\n1.type=note\n1.text=check the dates\n");
        try {
            // Reopened so the load reads the annotation file.
            open(document);
            DataTable table = MainWindow.getFirstTab().getTable();
            // The column for model index 190 is appended, so it becomes the last view column used
            // below.
            run(() -> table.addColumnDef(table.getTaskModel().getColumn(190)));
            int row = table.getTaskModel().indexOfId(MainWindow.getCurrentDocument().getAllItems().get(2).getId());
            int column = table.getColumnCount() - 1;
            JComponent cell = (JComponent) table.prepareRenderer(table.getCellRenderer(row, column), row, column);
            assertTrue(cell.getToolTipText().endsWith("check the dates"));
        } finally {
            // Deleted even when the check fails, so later opens of the plan find no annotation.
            annotations.delete();
        }
    }

    @Test
    void eachModeShowsItsView() throws Exception {
        open(document);
        // HOME comes last so the loop leaves the first tab showing; each view's type must equal
        // its mode constant.
        int[] modes = {MainWindow.M_EXPORT, MainWindow.M_LIST, MainWindow.M_CHARTS, MainWindow.M_TREE,
                MainWindow.M_STATS, MainWindow.M_SEARCH, MainWindow.M_REPORT, MainWindow.M_HOME};
        for (int mode : modes) {
            run(() -> MainWindow.switchView(mode, null));
            assertEquals(mode, MainWindow.currentView.getView().getType());
            assertSame(MainWindow.currentView.getView().getComponent(), MainWindow.splitPane.getTopComponent());
        }
        DetailRecord record = MainWindow.getCurrentDocument().getAllItems().get(1);
        // These three modes fill the bottom pane of the split pane while the top view stays.
        run(() -> MainWindow.switchView(MainWindow.M_PROPERTIES, new NavigationEvent(new DetailHolder(record), record)));
        assertSame(MainWindow.propertiesView, MainWindow.splitPane.getBottomComponent());
        run(() -> MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(new Date(), DateType.DAY)));
        assertSame(MainWindow.detailView, MainWindow.splitPane.getBottomComponent());
        run(() -> MainWindow.switchView(MainWindow.M_LIST, new Vector()));
        assertSame(MainWindow.listView.getPanel(), MainWindow.splitPane.getBottomComponent());
        // The help button empties the bottom pane.
        run(() -> ScheduleRibbonPanel.helpButton.doClick());
        assertNull(MainWindow.splitPane.getBottomComponent());
        // Rows matching "Task" from position 0, dates read day-month-year, become the comparison's
        // input.
        Vector rows = MainWindow.getSearcher().search("Task", 0, com.brabeza.DateOrder.DMY, MainWindow.getCurrentDocument());
        run(() -> MainWindow.switchView(MainWindow.M_COMPARE, new ComparisonItem(rows, 0, -1)));
        assertSame(MainWindow.compareView, MainWindow.currentView.getView());
    }

    @Test
    void backAndForwardReturnToTheViewsVisited() throws Exception {
        open(document);
        // History is now home, stats, tree; two steps back reach home, where back is disabled and
        // forward enabled.
        run(() -> MainWindow.switchView(MainWindow.M_STATS, null));
        run(() -> MainWindow.switchView(MainWindow.M_TREE, null));
        ActionEvent event = new ActionEvent(window, ActionEvent.ACTION_PERFORMED, null);
        run(() -> window.backAction.actionPerformed(event));
        assertSame(MainWindow.statsView, MainWindow.currentView.getView());
        run(() -> window.backAction.actionPerformed(event));
        assertSame(MainWindow.getFirstTab(), MainWindow.currentView.getView());
        assertTrue(!JFrameRibbonTest.ribbon.previousButton.isEnabled() && JFrameRibbonTest.ribbon.nextButton.isEnabled());
        // Forward through the menu item goes one step, to stats.
        run(() -> MainWindow.getMenuManager().forwardItem.getAction().actionPerformed(event));
        assertSame(MainWindow.statsView, MainWindow.currentView.getView());
    }

    @Test
    void commandLineExportsTheFile() throws Exception {
        File out = new File(folder, "out.mpx");
        // Arguments are source, an empty second value and the output path; success gives exit code
        // 0 and a non-empty output file.
        assertEquals(0, MainWindow.runCommandLine(new String[] {document.getPath(), "", out.getPath()}));
        assertTrue(out.length() > 0);
        // A source without an output path gives exit code 2.
        assertEquals(2, MainWindow.runCommandLine(new String[] {document.getPath()}));
        File broken = new File(folder, "broken.mpp");
        Files.write(broken.toPath(), "not a schedule".getBytes());
        // An unreadable source gives exit code 1.
        assertEquals(1, MainWindow.runCommandLine(new String[] {broken.getPath(), "", out.getPath()}));
    }

    @Test
    void boundsAreSavedAndRestored() throws Exception {
        run(() -> {
            // save stores these bounds; the window is then moved so restoreBounds has to bring
            // them back.
            window.setBounds(40, 50, 700, 500);
            window.save();
            window.setBounds(0, 0, 300, 200);
            window.restoreBounds();
        });
        //the window system answers the earlier moves after a while, and each answer saves the size again
        waitFor(() -> new Rectangle(40, 50, 700, 500).equals(window.getBounds())
                && Settings.windowWidth().getValue() == 700.0);
    }
}
