/*
 * Writes a three-task plan with one resource, starts the window as main does, and checks the
 * ribbon frame. The checks cover its layout, the home band's view buttons, the menu wiring, the
 * filter combo, the popups, sections folding at narrow widths, and a shape button. window, ribbon
 * and band are set once in start and shared by every test. Some tests leave views, sizes or menu
 * actions changed for the ones after them. Clicks and events are dispatched inside invokeAndWait,
 * so each step has finished before the next assertion.
 */
package com.brabeza.ribbon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.sf.mpxj.ProjectFile;
import net.sf.mpxj.Task;
import net.sf.mpxj.mspdi.MSPDIWriter;

/**
 * The ribbon window: its frame, home band, menus and exit; the window starts as main starts it
 * after the licence check.
 */
class RibbonTest {

    /**
     * Set on the event thread in start, then read by the tests.
     */
    static JFrameRibbonTest window;
    static Ribbon ribbon;
    static ScheduleRibbonPanel band;

    @BeforeAll
    static void start() throws Exception {
        File document = new File(Files.createTempDirectory("ribbon").toFile(), "plan.xml");
        ProjectFile project = new ProjectFile();
        net.sf.mpxj.Resource resource = project.addResource();
        resource.setName("Ann");
        // Task i starts on March 4+i at 8:00 and finishes on March 5+i at 17:00. Every task is
        // assigned to Ann.
        for (int i = 0; i < 3; i++) {
            Task task = project.addTask();
            task.addResourceAssignment(resource);
            task.setName("Task " + i);
            task.setStart(LocalDateTime.of(2024, 3, 4 + i, 8, 0));
            task.setFinish(LocalDateTime.of(2024, 3, 5 + i, 17, 0));
        }
        new MSPDIWriter().write(project, document);

        //what main does after the licence check
        UiHelper.initialize();
        Settings.load();
        new StartupInitializer();
        MainWindow.setSystemLookAndFeel();
        MainWindow.filePath = document.getPath();
        // The frame is built on the event thread, as Swing requires.
        run(() -> window = new JFrameRibbonTest());
        // Polls up to 300 times every 100 ms, about 30 seconds, until the load has handed back its
        // permit and a current document exists. On timeout the loop just ends, and the later
        // assertions fail instead.
        for (int i = 0; i < 300 && (window.loadPermit.availablePermits() == 0 || null == MainWindow.getCurrentDocument()); i++) {
            Thread.sleep(100);
        }
        // An empty event-thread task flushes the events queued before it, so the views are built
        // by the time the fields are read.
        run(() -> { });
        ribbon = JFrameRibbonTest.ribbon;
        band = ribbon.getRibbonTabs();
    }

    static void run(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /**
     * The button is enabled first, so a control disabled by the current state still fires.
     * doClick(0) presses it without a visible delay.
     */
    static void click(AbstractButton button) throws Exception {
        run(() -> {
            button.setEnabled(true);
            button.doClick(0);
        });
    }

    // a button of the header's left row
    static JButton headerButton(int index) {
        // The header panel uses a BorderLayout, and the container at its WEST position holds the
        // left row of buttons. A wrong index throws.
        Container row = (Container) ((BorderLayout) ribbon.getHeaderPanel().getLayout()).getLayoutComponent(BorderLayout.WEST);
        return (JButton) row.getComponent(index);
    }

    /**
     * Records that its action fired. done is never reset, so each test makes fresh recorders.
     */
    static class Recorder extends AbstractAction {
        boolean done;

        public void actionPerformed(ActionEvent e) {
            done = true;
        }
    }

    @Test
    void windowHoldsTheRibbonOverTheViews() {
        assertSame(ribbon, window.getContentPane().getComponent(0));
        assertTrue(ribbon.isAncestorOf(MainWindow.splitPane));
        assertTrue(ribbon.isAncestorOf(band));
        assertTrue(window.isUndecorated());
        assertTrue(window.isVisible());
        assertSame(MainWindow.getFirstTab(), MainWindow.currentView.getView());
    }

    @Test
    void homeBandViewButtonsReachTheirViews() throws Exception {
        // Parallel arrays: clicking buttons[i] must switch to modes[i]. Home comes last, so the
        // window is left on the home view.
        AbstractButton[] buttons = {band.exportViewButton, band.listButton, band.chartsButton, band.treeButton,
                band.statsButton, band.reportButton, band.homeButton};
        int[] modes = {MainWindow.M_EXPORT, MainWindow.M_LIST, MainWindow.M_CHARTS, MainWindow.M_TREE,
                MainWindow.M_STATS, MainWindow.M_REPORT, MainWindow.M_HOME};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            assertEquals(modes[i], MainWindow.currentView.getView().getType());
        }
    }

    @Test
    void undoRedoAndLayoutTogglesReachTheirMenuItems() throws Exception {
        MenuManager menu = MainWindow.getMenuManager();
        Recorder undo = new Recorder();
        Recorder redo = new Recorder();
        Recorder gantt = new Recorder();
        Recorder list = new Recorder();
        // With the menu items' actions replaced by recorders, the band buttons can only fire them
        // by going through the menu items.
        menu.undoItem.setAction(undo);
        menu.redoItem.setAction(redo);
        menu.ganttViewItem.setAction(gantt);
        menu.listViewItem.setAction(list);
        click(band.undoButton);
        click(band.redoButton);
        assertTrue(undo.done && redo.done);
        click(band.ganttViewButton);
        // Both the band's radio and the menu item follow the chosen layout. Choosing the list
        // layout clears the Gantt item.
        assertTrue(gantt.done && band.ganttViewRadio.isSelected() && menu.ganttViewItem.isSelected());
        click(band.listViewButton);
        assertTrue(list.done && band.listViewRadio.isSelected() && !menu.ganttViewItem.isSelected());
    }

    @Test
    void filterComboChangesTheTabsFilter() throws Exception {
        run(() -> MainWindow.switchView(MainWindow.M_HOME, null));
        FilterToolBar bar = MainWindow.getFirstTab().getFilterBar();
        // The band's combo repeats the filter bar's entries. Index 1 is the first entry after the
        // default one.
        assertEquals(bar.getResourceCombo(true).getItemAt(1), band.resourceCombo.getItemAt(1));
        run(() -> band.resourceCombo.setSelectedIndex(1));
        assertEquals(1, bar.getResourceCombo(true).getSelectedIndex());
        // The selected indexes are kept per filter field, looked up by the FilterField ordinal.
        assertEquals(1, bar.getSelectedIndexes().get(FilterField.RESOURCE.ordinal()));
        // Restores the default entry so later tests see unfiltered tasks.
        run(() -> band.resourceCombo.setSelectedIndex(0));
    }

    @Test
    void comboArrowOpensAndClosesItsList() throws Exception {
        // The arrow is taken to be the JButton child of the combo. If there are several, the last
        // one is used.
        JButton arrow = null;
        for (java.awt.Component component : band.statusCombo.getComponents()) {
            if (component instanceof JButton) {
                arrow = (JButton) component;
            }
        }
        run(() -> band.statusCombo.setEnabled(true));
        click(arrow);
        assertTrue(band.statusCombo.isPopupVisible());
        click(arrow);
        assertFalse(band.statusCombo.isPopupVisible());
    }

    @Test
    void menuShortcutsWorkInTheRibbonWindow() throws Exception {
        JMenuItem item = MainWindow.getMenuManager().exportItem;
        // The menu item's own accelerator is looked up in the ribbon's WHEN_IN_FOCUSED_WINDOW map.
        // This shows that the ribbon registers the menu shortcuts, which then resolve through its
        // action map.
        KeyStroke key = item.getAccelerator();
        Recorder search = new Recorder();
        run(() -> {
            item.setAction(search);
            item.setEnabled(true);
        });
        Object name = ribbon.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(key);
        run(() -> ribbon.getActionMap().get(name).actionPerformed(null));
        assertTrue(search.done);
    }

    // a click of the mouse: press, release and click on the component
    static void mouse(java.awt.Component target) throws Exception {
        run(() -> {
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                // Press, release and click are sent in that order at (2, 2) with the first button,
                // one click and no modifiers, as a real click produces them.
                target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
            }
        });
        // Flushes events queued by the handlers, such as a popup being shown.
        run(() -> { });
    }

    @Test
    void applicationMenuSortAndTabPopupsOpenWithTheirEntries() throws Exception {
        click(headerButton(0));
        assertTrue(ribbon.menuPopup.popup.isVisible());
        assertTrue(ribbon.menuPopup.isShowing() && ribbon.menuPopup.isAncestorOf(ribbon.menuPopup.saveReportButton));
        // The menu is at least as tall as the bottom edge of its save-report button, so that
        // button is not cut off.
        assertTrue(ribbon.menuPopup.getHeight() >= ribbon.menuPopup.saveReportButton.getBounds().getMaxY());
        // a click beside the menu closes it; here the click opens the sort popup
        mouse(headerButton(2));
        assertFalse(ribbon.menuPopup.popup.isVisible());
        assertTrue(ribbon.sortPopup.popup.isVisible());
        assertTrue(ribbon.sortPopup.isShowing() && ribbon.sortPopup.getComponentCount() > 1);
        // Escape on the root pane closes the open sort popup.
        run(() -> window.getRootPane().dispatchEvent(new KeyEvent(window.getRootPane(), KeyEvent.KEY_PRESSED, 0, 0,
                KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        assertFalse(ribbon.sortPopup.popup.isVisible());
        mouse(band.dropdownButton);
        assertTrue(band.dropdownMenu.popup.isVisible() && band.dropdownMenu.getComponentCount() > 0);
        // a second click on its button closes it
        mouse(band.dropdownButton);
        assertFalse(band.dropdownMenu.popup.isVisible());
    }

    @Test
    void sectionsFoldIntoPopupsWhenTheBandIsNarrow() throws Exception {
        // Section 5 is the band's last section, the first to hide when space runs short.
        PanelBase last = (PanelBase) band.getRibbonPanel(5);
        // 525 pixels wide is narrow enough to hide the last section, as the next assertion
        // requires.
        run(() -> window.setSize(525, 600));
        run(() -> window.validate());
        assertFalse(last.isVisible());
        java.util.List<java.awt.Component> folds = new java.util.ArrayList<>();
        for (java.awt.Component component : band.getComponents()) {
            if (component instanceof RibbonButton && component.isVisible()) {
                folds.add(component);
            }
        }
        // The visible fold buttons are sorted left to right, so the last one opens the last
        // section and the one at index 2 opens the duration section.
        folds.sort(java.util.Comparator.comparingInt(java.awt.Component::getX));
        click((JButton) folds.get(folds.size() - 1));
        assertTrue(last.popup.isVisible() && last.isShowing());

        // the duration section's popup stays open while its own combo list is open and used
        PanelBase durations = (PanelBase) band.getRibbonPanel(2);
        mouse(folds.get(2));
        assertTrue(durations.popup.isVisible() && !last.popup.isVisible());
        run(() -> band.statusCombo.setEnabled(true));
        mouse(band.statusCombo);
        assertTrue(band.statusCombo.isPopupVisible() && durations.popup.isVisible());
        // Index 0 of the combo UI's accessible children is taken as its ComboPopup. Its list gets
        // a click, as when picking an entry.
        mouse(((javax.swing.plaf.basic.ComboPopup) band.statusCombo.getUI().getAccessibleChild(band.statusCombo, 0)).getList());
        assertTrue(durations.popup.isVisible());
        // Widening to 1600 pixels brings the last section back into the band and closes its popup.
        run(() -> window.setSize(1600, 600));
        run(() -> window.validate());
        assertSame(band, last.getParent());
        assertTrue(last.isVisible() && !last.popup.isVisible());
    }

    @Test
    void shapeButtonFillsItsShapeInItsFillColour() throws Exception {
        // The image matches the button's size. Pixel (100, 20) has to lie inside the filled shape.
        ShapeButton button = new ShapeButton(new ShapeContext(), null);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(ShapeButton.width, ShapeButton.height,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        run(() -> {
            button.setSize(ShapeButton.width, ShapeButton.height);
            button.paint(image.getGraphics());
        });
        assertEquals(button.fillColor.getRGB(), image.getRGB(100, 20));
    }

    @Test
    void reportViewCollapsesTheBand() throws Exception {
        // The report view hides the band, and the home view shows it again.
        run(() -> MainWindow.switchView(MainWindow.M_REPORT, null));
        assertFalse(band.isVisible());
        run(() -> MainWindow.switchView(MainWindow.M_HOME, null));
        assertTrue(band.isVisible());
    }
}
