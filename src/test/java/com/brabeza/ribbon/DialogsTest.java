/*
 * Drives the application's dialogs and table printing end to end against one shared main window
 * that holds a generated 150-task project. A one-time setup writes that project to a temporary
 * file. It then either starts the window or reopens the file in a window that already exists, and
 * waits until loading has finished. Each test opens its dialog with invokeLater, polls for it with
 * waitForWindow, and acts on its components on the event dispatch thread through onEdt. It then
 * closes the dialog by a button or by a window-closing event. The window and the settings are
 * static and shared, so some tests put back the record filter they change, and the teardown resets
 * the settings they touch.
 */
package com.brabeza.ribbon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.io.File;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Task;
import net.sf.mpxj.mspdi.MSPDIWriter;

import com.brabeza.DetailRecord;
import com.brabeza.spv.data.shadowData.Annotation;

/**
 * The dialogs and printing, in the window behind the licence check.
 */
class DialogsTest {

    @BeforeAll
    static void startWindow() throws Exception {
        // The project is written to a real file because the window loads documents by path;
        // deleteOnExit removes it when the JVM ends.
        File file = File.createTempFile("dialogs", ".xml");
        file.deleteOnExit();
        ProjectFile project = new ProjectFile();
        project.addDefaultBaseCalendar();
        // Each task starts one day after the previous one. The 150 rows are what the wait below
        // counts, and they are enough for portrait printing to need more than one page.
        for (int i = 1; i <= 150; i++) {
            Task task = project.addTask();
            task.setName("Task " + i);
            task.setStart(LocalDateTime.of(2024, 1, 1, 8, 0).plusDays(i));
            task.setFinish(LocalDateTime.of(2024, 1, 2, 17, 0).plusDays(i));
        }
        new MSPDIWriter().write(project, file);
        // Another test class in the same JVM may already have built the window; in that case only
        // the file is validated and opened asynchronously in it.
        if (MainWindow.instance == null) {
            // what main does after the licence check
            UiHelper.initialize();
            Settings.load();
            new StartupInitializer();
            MainWindow.setSystemLookAndFeel();
            // filePath must be set before the window is constructed on the event dispatch thread.
            MainWindow.filePath = file.getPath();
            SwingUtilities.invokeAndWait(JFrameRibbonTest::new);
        } else {
            MainWindow.filePath = MainWindow.instance.validateFileName(file.getPath());
            MainWindow.instance.openFileAsync();
        }
        // Without the pause, the state from before the load could already meet the condition
        // below, for example an earlier document that also held 150 items.
        Thread.sleep(200);
        waitFor(() -> MainWindow.instance.loadPermit.availablePermits() == 1
                && MainWindow.getCurrentDocument().getAllItems().size() == 150);
        // An empty round trip through the event queue lets events queued by the load finish before
        // any test starts.
        onEdt(() -> null);
    }

    @AfterAll
    static void resetSettings() {
        // Count, date format and separator are changed by the tests below; refreshFormats rebuilds
        // the formatters from the reset values.
        Settings.count().reset();
        Settings.dateFormat().reset();
        Settings.dateSeparator().reset();
        DateFormats.refreshFormats();
    }

    @Test
    void settingsAreSavedShownAgainAndABadCountIsRefused() throws Exception {
        SettingsDialog dialog = openSettings();
        SpinnerField count = find(dialog, SpinnerField.class, 0);
        // Zero and text are refused by the count field's verifier, and 7 is accepted, so the count
        // must be a positive number.
        onEdt(() -> count.setText("0"));
        assertFalse(count.getInputVerifier().verify(count));
        onEdt(() -> count.setText("many"));
        assertFalse(count.getInputVerifier().verify(count));
        onEdt(() -> count.setText("7"));
        assertTrue(count.getInputVerifier().verify(count));
        JList pages = find(dialog, JList.class, 0);
        // Selects the fourth settings page, whose third SettingsTextField is checked here; while
        // it holds "x", OK leaves the dialog open.
        onEdt(() -> pages.setSelectedIndex(3));
        SettingsTextField number = find(dialog, SettingsTextField.class, 2);
        JButton ok = dialog.getRootPane().getDefaultButton();
        onEdt(() -> number.setText("x"));
        onEdt(() -> ok.doClick());
        assertTrue(dialog.isVisible());
        // With that field valid but the count bad again, OK is still refused, so each field is
        // checked when OK is pressed.
        onEdt(() -> number.setText("0"));
        onEdt(() -> count.setText("many"));
        onEdt(() -> ok.doClick());
        assertTrue(dialog.isVisible());
        // Only once both fields are valid does OK close the dialog and store the count.
        onEdt(() -> count.setText("7"));
        close(dialog, dialog.getRootPane().getDefaultButton());
        assertEquals(7, Settings.count().getValue());

        // Reopening the dialog shows the stored 7, so the field is filled from Settings and does
        // not keep its last typed text.
        dialog = openSettings();
        assertEquals("7", find(dialog, SpinnerField.class, 0).getText());
        close(dialog, dialog.getRootPane().getDefaultButton());
    }

    @Test
    void theRegistrationCheckOpensTheEntryPageAndRegistrationStaysInForce() throws Exception {
        // The registration check runs on the event dispatch thread and is expected to open the
        // settings dialog at page index 3.
        SwingUtilities.invokeLater(PresentValuePanel::checkRegistration);
        SettingsDialog dialog = waitForWindow(SettingsDialog.class);
        assertEquals(3, find(dialog, JList.class, 0).getSelectedIndex());
        onEdt(() -> find(dialog, SettingsTextField.class, 0).setText("A long enough name"));
        onEdt(() -> find(dialog, SettingsTextField.class, 1).setText("code"));
        // The name and code are refused, so the dialog stays open; closing it by the window leaves
        // the settings unregistered and the dialog's result at 2.
        onEdt(() -> dialog.getRootPane().getDefaultButton().doClick());
        assertTrue(dialog.isVisible());
        onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !dialog.isVisible());
        onEdt(() -> null);
        assertTrue(Settings.getInstance().isUnregistered());
        assertEquals(2, SettingsDialog.result);
    }

    @Test
    void theDateFormatChosenChangesHowDatesAreFormatted() throws Exception {
        Date date = new Date();
        // Setting the pattern directly changes formatDate at once; no refreshFormats call is made.
        Settings.dateFormat().setValue("yyyy");
        assertEquals(new SimpleDateFormat("yyyy").format(date), DateFormats.formatDate(date));
        SettingsDialog dialog = openSettings();
        // Page index 2 holds the date settings; its second combo box is the format list, and entry
        // 1 is chosen.
        onEdt(() -> find(dialog, JList.class, 0).setSelectedIndex(2));
        JComboBox formats = find(dialog, JComboBox.class, 1);
        onEdt(() -> formats.setSelectedIndex(1));
        close(dialog, dialog.getRootPane().getDefaultButton());

        // After OK, the stored pattern is the one patternFor gives for entry 1 and the current
        // time format, and formatDate follows it instead of the earlier "yyyy".
        String pattern = Settings.dateFormat().getValue();
        assertEquals(DateFormats.patternFor(1, Settings.timeFormat().getValue()), pattern);
        assertEquals(new SimpleDateFormat(pattern).format(date), DateFormats.formatDate(date));
        assertNotEquals(new SimpleDateFormat("yyyy").format(date), DateFormats.formatDate(date));
    }

    @Test
    void printSetupChangesThePageCount() throws Exception {
        // The printer is built on the event dispatch thread over the current view; the setup panel
        // is read from the main window's preview dialog after that.
        TablePrinter printer = onEdt(() -> new TablePrinter(MainWindow.currentView.getView()));
        PrintSetupPanel setup = MainWindow.previewDialog.getSetupPanel();
        PrintPreferences preferences = MainWindow.getActionHandler();
        int portrait = printer.getTotalPages();
        assertTrue(portrait > 1);

        // Landscape is stored in the shared print preferences and changes the page count; going
        // back to portrait restores the first count.
        onEdt(() -> setup.landscapeButton.doClick());
        assertEquals(PageFormat.LANDSCAPE, preferences.getOrientation());
        int landscape = printer.getTotalPages();
        assertNotEquals(portrait, landscape);

        onEdt(() -> setup.portraitButton.doClick());
        assertEquals(portrait, printer.getTotalPages());

        // shouldYieldFocus with a null target commits the text as if focus had left. Three inches
        // at 72 points each gives an imageable y of 216, and the smaller printable area needs more
        // pages.
        onEdt(() -> setup.topMarginField.setText("3"));
        assertTrue(onEdt(() -> setup.topMarginField.getInputVerifier().shouldYieldFocus(setup.topMarginField, null)));
        assertEquals(3 * 72, preferences.getImageableY(), 0.01);
        int margins = printer.getTotalPages();
        assertTrue(margins > portrait, portrait + " " + margins);

        double width = preferences.getPaperWidth();
        // Choosing a paper by an empty name changes the paper width in the preferences, and with
        // it the page count.
        onEdt(() -> setup.selectPaper(""));
        assertNotEquals(width, preferences.getPaperWidth());
        assertNotEquals(margins, printer.getTotalPages());

        // Fitting to one page across leaves only rows of pages, so the total equals the pages
        // down; halving the scale then brings the total below the count with margins.
        onEdt(() -> setup.fitPagesField.setText("1"));
        assertTrue(onEdt(() -> setup.fitPagesField.getInputVerifier().shouldYieldFocus(setup.fitPagesField, null)));
        assertEquals(1, printer.getPagesAcross());
        assertEquals(printer.getPagesDown(), printer.getTotalPages());
        onEdt(() -> setup.scaleSlider.setValue(50));
        assertTrue(printer.getTotalPages() < margins, printer.getTotalPages() + " " + margins);

        // The verifiers refuse a non-numeric margin and zero copies.
        onEdt(() -> setup.topMarginField.setText("x"));
        assertFalse(setup.topMarginField.getInputVerifier().verify(setup.topMarginField));
        onEdt(() -> setup.copiesField.setText("0"));
        assertFalse(setup.copiesField.getInputVerifier().verify(setup.copiesField));

        // a printer that names no paper sizes can be chosen
        PrintService noMedia = (PrintService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PrintService.class}, (proxy, method, args) -> method.getName().equals("equals")
                        ? proxy == args[0] : method.getName().equals("getName") ? "no media" : null);
        // The proxy print service compares equal only to itself, is named "no media", and answers
        // null to every other call, so it names no paper sizes. Registering it lets the preview's
        // printer combo list it, and choosing it must make it the selected printer.
        PrintServiceLookup.registerService(noMedia);
        PreviewDialog preview = onEdt(() -> new PreviewDialog("", printer));
        onEdt(() -> find(preview, PrinterComboBox.class, 0).setSelectedItem("no media"));
        assertEquals(noMedia, preview.getSetupPanel().getSelectedPrinter());
        // Disposes the extra preview and hides the printer's own preview so later tests start
        // without either.
        onEdt(() -> preview.dispose());
        onEdt(() -> printer.hidePreview());
    }

    @Test
    void pagesAreLaidOutWithHeaderAndFooter() throws Exception {
        TablePrinter printer = onEdt(() -> new TablePrinter(MainWindow.currentView.getView()));
        PrintPreferences preferences = MainWindow.getActionHandler();
        // The image is one pixel per point of the configured page, so preference values in points
        // index it directly.
        PageFormat format = new PageFormat();
        printer.configurePage(format);
        BufferedImage page = new BufferedImage((int) format.getWidth(), (int) format.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        // The page is cleared to white so that only what print draws on page 0 counts as dark.
        onEdt(() -> {
            Graphics2D g = page.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            return printer.print(g, format, 0);
        });
        // The right edge of the imageable area is sampled 10 points below the top margin, where
        // the header band is expected.
        int right = (int) (preferences.getLeftMargin() + preferences.getImageableWidth());
        int top = (int) preferences.getTopMargin();
        assertTrue(dark(page, right, top + 10), "header band");
        boolean footer = false;
        // The footer is found by scanning the same column from the middle of the imageable area to
        // the bottom of the page.
        for (int y = top + (int) preferences.getImageableHeight() / 2; y < page.getHeight(); y++) {
            footer |= dark(page, right, y);
        }
        assertTrue(footer, "footer band");
        // Printing must leave double buffering enabled for the window.
        assertTrue(RepaintManager.currentManager(MainWindow.instance).isDoubleBufferingEnabled());
        onEdt(() -> printer.hidePreview());

        // a table filtered down to no rows prints on one page row
        onEdt(() -> MainWindow.switchView(MainWindow.M_HOME, null));
        // Applying an empty vector filters the table down to no rows, yet the printer still
        // reports one page down.
        onEdt(() -> RecordFilter.getInstance().apply(new Vector<DetailRecord>(), true));
        TablePrinter empty = onEdt(() -> new TablePrinter(MainWindow.currentView.getView()));
        assertEquals(1, empty.getPagesDown());
        onEdt(() -> empty.hidePreview());
        // The full list is applied again so later tests see every record.
        onEdt(() -> RecordFilter.getInstance().apply(new Vector<DetailRecord>(MainWindow.getCurrentDocument().getAllItems()), true));
    }

    @Test
    void thePromptReturnsADateAndRefusesABadOne() throws Exception {
        // The separator is reset and the formats are rebuilt so the text typed here parses with
        // the same formatter the prompt uses.
        Settings.dateSeparator().reset();
        DateFormats.refreshFormats();
        String text = DateFormats.shortDateFormatter().format(new Date());
        prompt(text);
        // OK gives result code 1 and the date parsed from the text; text that is not a date leaves
        // the result date null.
        assertEquals(1, PromptDialog.getResultCode());
        assertEquals(DateFormats.shortDateFormatter().parse(text), PromptDialog.getResultDate());

        prompt("no date");
        assertNull(PromptDialog.getResultDate());

        SwingUtilities.invokeLater(() -> PromptDialog.show(MainWindow.instance, PromptMode.DATE));
        PromptDialog dialog = waitForWindow(PromptDialog.class);
        onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !dialog.isVisible());
        onEdt(() -> null);
        // Closing by the window, without a button, reports CANCEL_OPTION.
        assertEquals(javax.swing.JOptionPane.CANCEL_OPTION, PromptDialog.getResultCode());
    }

    @Test
    void theChooserChangesTheRecordsShown() throws Exception {
        // The row count before the chooser is kept to check that the filter is restored.
        JTable shown = MainWindow.getCurrentTab().getTable();
        int all = shown.getRowCount();
        // The dialog fills this same vector with the chosen records, which is why it is read after
        // OK and cleared at the end.
        Vector<DetailRecord> items = PageSettings.getInstance().getItems();
        SwingUtilities.invokeLater(() -> new RecordSelectionDialog().show(items));
        RecordSelectionDialog dialog = waitForWindow(RecordSelectionDialog.class);
        // Ticks row 1. The fourth JLabel beside the default button inverts the ticks when it gets
        // a click event, so after one click only row 0 is ticked.
        onEdt(() -> dialog.table.setValueAt(Boolean.TRUE, 1, 0));
        javax.swing.JLabel invert = find(dialog.getRootPane().getDefaultButton().getParent(), javax.swing.JLabel.class, 3);
        onEdt(() -> invert.dispatchEvent(new java.awt.event.MouseEvent(invert, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        assertEquals(Boolean.TRUE, dialog.table.getValueAt(0, 0));
        assertEquals(Boolean.FALSE, dialog.table.getValueAt(1, 0));
        // A second invert puts the ticks back, leaving only row 1 chosen when OK is pressed.
        onEdt(() -> invert.dispatchEvent(new java.awt.event.MouseEvent(invert, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        close(dialog, dialog.getRootPane().getDefaultButton());

        // OK keeps only record 1 and filters the shown table to that one row.
        assertEquals(1, items.size());
        assertEquals(MainWindow.getCurrentDocument().getAllItems().get(1), items.get(0));
        assertEquals(1, shown.getRowCount());

        onEdt(() -> {
            // The full list is applied again and the shared items are cleared, so later tests
            // start unfiltered and with nothing chosen.
            RecordFilter.getInstance().apply(new Vector<DetailRecord>(MainWindow.getCurrentDocument().getAllItems()), true);
            return null;
        });
        assertEquals(all, shown.getRowCount());
        items.clear();
    }

    @Test
    void theSelectionDialogShowsAnAnnotationWithItsIconAndTellsTheButtonPressed() throws Exception {
        DetailRecord record = MainWindow.getCurrentDocument().getAllItems().get(0);
        // An annotation with key 5 on the first record's task carries the note text the dialog
        // must show.
        Annotation note = new Annotation(5, record.getTask().getUniqueID(), "", "a note");
        SwingUtilities.invokeLater(() -> SelectionDialog.show(record, note));
        SelectionDialog dialog = waitForWindow(SelectionDialog.class);
        assertEquals("a note", SelectionDialog.getNotes());
        assertEquals(5, SelectionDialog.getAnnotationKey());
        // The dialog's icon for the note's type is the first entry of its icon table.
        assertEquals(SelectionDialog.getIcons()[0], SelectionDialog.getIcon(note.getType()));
        JButton cancel = dialog.getRootPane().getDefaultButton();
        // The fourth component beside the default button closes the dialog with result 3; closing
        // by the window instead gives result 1.
        close(dialog, (JButton) cancel.getParent().getComponent(3));
        assertEquals(3, SelectionDialog.result);

        SwingUtilities.invokeLater(() -> SelectionDialog.show(record, note));
        waitForWindow(SelectionDialog.class);
        onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
        waitFor(() -> !dialog.isVisible());
        onEdt(() -> null);
        assertEquals(1, SelectionDialog.result);
    }

    @Test
    void presentValuePanelComputesOnATaskAndReportsABadInput() throws Exception {
        DetailRecord record = MainWindow.getCurrentDocument().getAllItems().get(2);
        Task task = record.getTask();
        // Collects messages logged under the package of Log, so an error the panel reports can be
        // checked without a dialog.
        List<String> messages = new ArrayList<String>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord entry) {
                messages.add(entry.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger(Log.class.getPackage().getName()).addHandler(handler);
        // Shows the properties view for the third record so its present value panel exists.
        onEdt(() -> MainWindow.switchView(MainWindow.M_PROPERTIES,
                new NavigationEvent(new DetailHolder(record), record)));
        PresentValuePanel panel = find(PropertiesPanel.getInstance(), PresentValuePanel.class, 0);
        // In mode 0 with the third radio button, submitting leaves two date fields in the panel.
        onEdt(() -> PresentValuePanel.setMode(0));
        onEdt(() -> find(panel, JRadioButton.class, 2).doClick());
        onEdt(() -> submit(panel));
        assertEquals(2, all(panel, DateField.class).size());
        onEdt(() -> PresentValuePanel.setMode(1));
        String start = DateFormats.shortDateFormatter().format(new Date());
        onEdt(() -> find(panel, DateField.class, 0).setText(start));
        onEdt(() -> find(panel, JRadioButton.class, 0).doClick());
        // In mode 1, a start of today with a span of -2 is refused with the logged message, and
        // the task's finish is kept to compare.
        onEdt(() -> find(panel, SpinnerField.class, 0).setText("-2"));
        onEdt(() -> submit(panel));
        assertTrue(messages.contains("The end is before the start."), messages.toString());
        LocalDateTime finish = task.getFinish();

        // With a span of 3 the task's start takes the typed date and its finish moves to a later
        // point; the handler is removed before the asserts so a failure does not leave it
        // attached.
        onEdt(() -> find(panel, SpinnerField.class, 0).setText("3"));
        onEdt(() -> submit(panel));
        Logger.getLogger(Log.class.getPackage().getName()).removeHandler(handler);
        LocalDateTime begin = LocalDateTime.ofInstant(
                DateFormats.shortDateFormatter().parse(start).toInstant(), java.time.ZoneId.systemDefault());
        assertEquals(begin.toLocalDate(), task.getStart().toLocalDate());
        assertNotEquals(finish, task.getFinish());
        assertTrue(task.getFinish().isAfter(task.getStart()));
    }

    /**
     * The last button in depth-first order is the panel's submit button.
     */
    private static void submit(PresentValuePanel panel) {
        List<JButton> buttons = all(panel, JButton.class);
        buttons.get(buttons.size() - 1).doClick();
    }

    /**
     * Opens a date prompt, types the text and presses OK; the result is then read from
     * PromptDialog's static getters.
     */
    private static void prompt(String text) throws Exception {
        SwingUtilities.invokeLater(() -> PromptDialog.show(MainWindow.instance, PromptMode.DATE));
        PromptDialog dialog = waitForWindow(PromptDialog.class);
        onEdt(() -> find(dialog, JTextField.class, 0).setText(text));
        close(dialog, dialog.getRootPane().getDefaultButton());
    }

    private static SettingsDialog openSettings() throws Exception {
        SwingUtilities.invokeLater(() -> SettingsDialog.showDialog(MainWindow.instance));
        return waitForWindow(SettingsDialog.class);
    }

    /**
     * The click runs on the event dispatch thread; the poll waits until the dialog is hidden, and
     * the empty round trip lets its closing events finish.
     */
    private static void close(JDialog dialog, JButton button) throws Exception {
        onEdt(() -> button.doClick());
        waitFor(() -> !dialog.isVisible());
        onEdt(() -> null);
    }

    /**
     * A pixel counts as dark when its red part is below 128, so anything drawn in black or a deep
     * colour on the white page counts.
     */
    private static boolean dark(BufferedImage image, int x, int y) {
        return new Color(image.getRGB(x, y)).getRed() < 128;
    }

    /**
     * Scans every window until one of the type is showing; if several are, the last one found is
     * kept.
     */
    private static <T extends Window> T waitForWindow(Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<T>();
        waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    found.set(type.cast(window));
                }
            }
            return found.get() != null;
        });
        onEdt(() -> null);
        return found.get();
    }

    /**
     * The index counts matches in depth-first pre-order from all, so it depends on the order in
     * which components were added.
     */
    private static <T extends Component> T find(Container root, Class<T> type, int index) {
        return all(root, type).get(index);
    }

    /**
     * The root itself is not included; every descendant is visited, and matches inside a match are
     * found too.
     */
    private static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(all((Container) child, type));
            }
        }
        return found;
    }

    private static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * invokeAndWait would wrap an exception in InvocationTargetException, so it is caught inside
     * and thrown again here as itself. A lambda like () -> null resolves to this overload and
     * serves as an empty round trip.
     */
    private static <T> T onEdt(Callable<T> action) throws Exception {
        AtomicReference<T> result = new AtomicReference<T>();
        AtomicReference<Exception> error = new AtomicReference<Exception>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(action.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    /**
     * Polls every 50 ms and fails with "timed out" after 30 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(50);
        }
    }
}
