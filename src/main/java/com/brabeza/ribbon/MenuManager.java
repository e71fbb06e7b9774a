/*
 * Builds the window's File, View, Go and Help menus and the ribbon's buttons, most of them
 * wrapping MenuAction instances that branch on a command constant. createMenuBar must run first,
 * since it stores the window and creates every item and button the other methods read. Ribbon
 * buttons reuse their menu items' actions, so both run the same code, and the perform methods call
 * those actions directly. View items report to MenuActionListener, which calls back through the
 * ViewHost methods here.
 */
package com.brabeza.ribbon;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The window's menu bar, hidden in ribbon mode, and the items and buttons whose actions the ribbon runs.
 * Its view items switch views through MenuActionListener; this manager is their view host.
 */
public class MenuManager implements ViewHost {

    //commands of the menu actions
    static final int OPEN = 0;
    static final int RECENT = 1;
    /**
     * No constant takes 2; any command without its own case, HELP among them, falls to
     * MenuAction's default branch and opens the localized help.
     */
    static final int FORWARD = 3;
    static final int SEARCH = 4;
    static final int COMPARE = 5;
    static final int DOWNLOAD = 6;
    static final int PRINT = 7;
    static final int SAVE_REPORT = 8;
    static final int EXPORT = 9;
    static final int TOOLBAR = 10;
    static final int SETTINGS = 11;
    static final int HIDE_BOTTOM = 12;
    static final int LIST = 13;
    static final int GANTT = 14;
    static final int HELP = 15;

    //view menu labels of MenuActionListener, by the index that it marks
    private static final int[] VIEW_LABELS = {8, 3, 5, 9, 4, -1, -1, -1, -1, 10, 2, 1, 7, 0};

    MainWindow window = null;
    JMenuBar menuBar = null;
    JMenu recentMenu = null;
    JMenu viewMenu = null;
    /**
     * One slot per view mode, parallel to VIEW_LABELS; modes marked -1 (5 to 8) get no item and
     * stay null, which selectView checks for.
     */
    JRadioButtonMenuItem[] viewItems = new JRadioButtonMenuItem[VIEW_LABELS.length];

    JMenuItem backItem, forwardItem, undoItem, redoItem, searchItem, compareItem, downloadItem;
    JMenuItem reportItem, reportPrintItem, reportExportItem, exportItem, toolbarItem, settingsItem, hideBottomItem;
    JMenuItem openItem, helpItem;
    JRadioButtonMenuItem listViewItem, ganttViewItem;
    JButton backButton, forwardButton, saveReportButton, searchButton, compareButton, toolbarButton, settingsButton;
    JButton exportButton, printButton;
    JTextField searchField = new JTextField();
    /**
     * Four recent-file buttons, so at most the first four recent files are offered; they are made
     * once and reused by every rebuild.
     */
    AbstractButton[] pageButtons = new AbstractButton[4];

    //single and double click swapped
    boolean invertClick = false;

    /**
     * The window is stored before anything is built, because MenuAction reads it from this manager
     * when it runs.
     */
    public JMenuBar createMenuBar(MainWindow window) {
        this.window = window;
        menuBar = new JMenuBar();

        JMenu fileMenu = new JMenu();
        openItem = add(fileMenu, OPEN, KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK);
        recentMenu = new JMenu();
        fileMenu.add(recentMenu);
        // Button i opens recent file i; rebuildMenus at the end fills their texts and puts the
        // visible ones into recentMenu, so they and recentMenu must exist first.
        for (int i = 0; i < pageButtons.length; i++) {
            pageButtons[i] = new JMenuItem(new MenuAction(this, RECENT, i));
        }
        exportItem = add(fileMenu, EXPORT, KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK);
        reportExportItem = add(fileMenu, SAVE_REPORT, KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
        reportPrintItem = add(fileMenu, PRINT, KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK);
        settingsItem = add(fileMenu, SETTINGS, 0, 0);
        JMenuItem exitItem = new JMenuItem(window.createExitAction());
        exitItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_DOWN_MASK));
        fileMenu.add(exitItem);
        menuBar.add(fileMenu);

        viewMenu = new JMenu();
        MenuActionListener viewListener = new MenuActionListener(this);
        ButtonGroup viewGroup = new ButtonGroup();
        for (int i = 0; i < VIEW_LABELS.length; i++) {
            if (VIEW_LABELS[i] >= 0) {
                // For mode i the label is MenuActionListener.labels[VIEW_LABELS[i]], so mode 0
                // shows label 8 and mode 13 shows label 0; the shared group keeps one view marked.
                viewItems[i] = new JRadioButtonMenuItem(Messages.localize(MenuActionListener.labels[VIEW_LABELS[i]]));
                viewItems[i].addActionListener(viewListener);
                viewGroup.add(viewItems[i]);
                viewMenu.add(viewItems[i]);
            }
        }
        viewMenu.addSeparator();
        ButtonGroup layoutGroup = new ButtonGroup();
        listViewItem = new JRadioButtonMenuItem(new MenuAction(this, LIST, 0));
        ganttViewItem = new JRadioButtonMenuItem(new MenuAction(this, GANTT, 0));
        layoutGroup.add(listViewItem);
        layoutGroup.add(ganttViewItem);
        viewMenu.add(listViewItem);
        viewMenu.add(ganttViewItem);
        hideBottomItem = add(viewMenu, HIDE_BOTTOM, 0, 0);
        toolbarItem = add(viewMenu, TOOLBAR, 0, 0);
        menuBar.add(viewMenu);

        JMenu goMenu = new JMenu();
        // Back uses the window's own action while forward runs the FORWARD command here; undoItem,
        // redoItem and the two ribbon buttons reuse whichever action each got.
        backItem = new JMenuItem(window.backAction);
        backItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK));
        goMenu.add(backItem);
        forwardItem = add(goMenu, FORWARD, KeyEvent.VK_RIGHT, InputEvent.ALT_DOWN_MASK);
        searchItem = new JMenuItem(window.searchAction);
        // JMenu.add(Action) builds and returns its own item, and the accelerator is set on that
        // returned item.
        goMenu.add(window.searchAction).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK));
        reportItem = new JMenuItem(window.reportAction);
        goMenu.add(window.reportAction).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK));
        compareItem = add(goMenu, COMPARE, 0, 0);
        downloadItem = add(goMenu, DOWNLOAD, 0, 0);
        menuBar.add(goMenu);

        JMenu helpMenu = new JMenu();
        // F1 with no modifier still gets an accelerator, since add skips it only when the key code
        // is 0.
        helpItem = add(helpMenu, HELP, KeyEvent.VK_F1, 0);
        menuBar.add(helpMenu);

        //items and buttons that the ribbon runs
        undoItem = new JMenuItem(backItem.getAction());
        redoItem = new JMenuItem(forwardItem.getAction());
        backButton = new JButton(backItem.getAction());
        forwardButton = new JButton(forwardItem.getAction());
        // Search has no menu item; its button runs the SEARCH command, which reads searchField.
        searchButton = new JButton(new MenuAction(this, SEARCH, 0));
        compareButton = new JButton(compareItem.getAction());
        toolbarButton = new JButton(toolbarItem.getAction());
        settingsButton = new JButton(settingsItem.getAction());
        saveReportButton = new JButton(reportExportItem.getAction());
        exportButton = new JButton(exportItem.getAction());
        printButton = new JButton(reportPrintItem.getAction());

        rebuildMenus();
        return menuBar;
    }

    /**
     * Wraps a MenuAction for the command with index 0; a key of 0 means no accelerator, as in
     * add(menu, SETTINGS, 0, 0).
     */
    private JMenuItem add(JMenu menu, int command, int key, int modifiers) {
        JMenuItem item = new JMenuItem(new MenuAction(this, command, 0));
        if (key != 0) {
            item.setAccelerator(KeyStroke.getKeyStroke(key, modifiers));
        }
        menu.add(item);
        return item;
    }

    //the page setup of the ribbon's home band
    public void performPrimaryAction(ActionEvent event) {
        // Runs the PRINT command, which shows the window's page info.
        reportPrintItem.getAction().actionPerformed(event);
    }

    //the export of the ribbon's home band
    public void performSecondaryAction(ActionEvent event) {
        // Runs the EXPORT command, that is export() below.
        exportItem.getAction().actionPerformed(event);
    }

    //the hide-bottom button of the ribbon's home band
    public void performScheduleAction(ActionEvent event) {
        hideBottomItem.getAction().actionPerformed(event);
    }

    //recent files, most recent first
    public void rebuildMenus() {
        // Visibility is refreshed first so only buttons backed by a recent file are re-added: with
        // two recent files buttons 0 and 1 go in, and with none the menu stays empty.
        refreshPageButtons();
        recentMenu.removeAll();
        for (AbstractButton button : pageButtons) {
            if (button.isVisible()) {
                recentMenu.add(button);
            }
        }
    }

    public void refreshPageButtons() {
        // Read on each call, so the buttons follow the current list; button i is shown only when
        // the list has an entry at i, with the file name as text and the full path as tooltip,
        // while the rest are hidden and blanked.
        ArrayList<String> files = Settings.recentFiles().getValues();
        for (int i = 0; i < pageButtons.length; i++) {
            pageButtons[i].setVisible(i < files.size());
            pageButtons[i].setText(i < files.size() ? UiHelper.getFileName(files.get(i)) : "");
            pageButtons[i].setToolTipText(i < files.size() ? files.get(i) : null);
        }
    }

    //enable the history items as the history allows
    public void updateMenus() {
        // Back and forward follow the history position; the compare button then copies the compare
        // item's enabled state.
        backItem.setEnabled(NavigationHistory.canGoBack());
        forwardItem.setEnabled(NavigationHistory.canGoForward());
        compareButton.setEnabled(compareItem.isEnabled());
    }

    //mark the view menu item of a view mode
    public void selectView(int mode) {
        // Out-of-range modes and modes 5 to 8, which have no item, are ignored; selecting an item
        // unmarks the others through viewGroup.
        if (mode >= 0 && mode < viewItems.length && viewItems[mode] != null) {
            viewItems[mode].setSelected(true);
        }
    }

    public void setViewMenusEnabled(boolean enabled) {
        viewMenu.setEnabled(enabled);
    }

    //disable the menus while printing
    public void setMenusEnabled(boolean enabled) {
        // Covers every top-level menu in the bar, not just the view menu that setViewMenusEnabled
        // touches.
        for (int i = 0; i < menuBar.getMenuCount(); i++) {
            menuBar.getMenu(i).setEnabled(enabled);
        }
    }

    @Override
    public void prepareView() {
        // Both prepare hooks only hide the bottom area.
        MainWindow.hideBottom();
    }

    @Override
    public void prepareTableView() {
        prepareView();
    }

    @Override
    public void markSelected(int index) {
        // The index MenuActionListener reports is a view mode, mapped to its item through
        // viewItems.
        selectView(index);
    }

    //run the query of the search field and show its report
    void search() {
        String query = searchField.getText().trim();
        // An empty query or no open document returns before lastSearch changes.
        if (query.length() == 0 || MainWindow.getCurrentDocument() == null) {
            return;
        }
        MainWindow.lastSearch = query;
        // The searcher gets the date order derived from the input format's pattern.
        Vector rows = MainWindow.getSearcher().search(query, 0,
                DateFormats.dateOrderOf(Settings.getInputFormat().getPattern()), MainWindow.getCurrentDocument());
        // The search view refreshes even when nothing matched; with no rows the query is logged as
        // an error and the view does not switch.
        MainWindow.searchView.refresh();
        if (rows.isEmpty()) {
            Log.error(query);
            return;
        }
        MainWindow.switchView(MainWindow.M_REPORT, new ComparisonItem(rows, 0, -1));
    }

    //save the document in the export format
    void export() {
        JFileChooser chooser = new JFileChooser();
        // A cancelled chooser returns before the wait state starts.
        if (chooser.showSaveDialog(window) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        MainWindow.beginWait();
        try {
            MainWindow.getCurrentDocument().export(chooser.getSelectedFile().getAbsolutePath());
        } catch (Exception x) {
            Log.error(x.getMessage());
        }
        MainWindow.resetWait(true);
    }

    //open a file of the recent files
    void openRecent(int index) {
        ArrayList<String> files = Settings.recentFiles().getValues();
        // An index past the current recent list does nothing, and a path that validateFileName
        // turns into null is not opened.
        if (index < files.size()) {
            // The path is handed over through MainWindow.filePath, set before openFileAsync, which
            // takes no argument.
            MainWindow.filePath = window.validateFileName(files.get(index));
            if (MainWindow.filePath != null) {
                window.openFileAsync();
            }
        }
    }

    /**
     * An action of the menus, run by its command.
     */
    static class MenuAction extends AbstractAction {

        final MenuManager owner;
        final int command;
        final int index;

        MenuAction(MenuManager owner, int command, int index) {
            this.owner = owner;
            this.command = command;
            this.index = index;
        }

        @Override
        public void actionPerformed(ActionEvent event) {
            MainWindow window = owner.window;
            switch (command) {
                case OPEN:
                    // Hands a FileDialogHost to MainWindow.timer with no delay instead of opening
                    // the dialog inside this handler.
                    MainWindow.timer.schedule(new FileDialogHost(window), 0);
                    break;
                case RECENT:
                    owner.openRecent(index);
                    break;
                case FORWARD:
                    // NavigationHistory.forward moves the position and returns null at the end of
                    // the history, in which case nothing is shown.
                    ViewState state = NavigationHistory.forward();
                    if (state != null) {
                        MainWindow.showPage(state);
                    }
                    break;
                case SEARCH:
                    owner.search();
                    break;
                case COMPARE:
                    // Compare needs an item in the report panel; without one the click does
                    // nothing.
                    if (MainWindow.reportPanel.getItem() != null) {
                        MainWindow.switchView(MainWindow.M_COMPARE, MainWindow.reportPanel.getItem());
                    }
                    break;
                case DOWNLOAD:
                    MainWindow.switchView(MainWindow.M_DOWNLOAD, new ShowEvent(new Date(), DateType.DAY));
                    break;
                case PRINT:
                    window.showPageInfo();
                    break;
                case SAVE_REPORT:
                    UiHelper.chooseAndSave();
                    break;
                case EXPORT:
                    owner.export();
                    break;
                case TOOLBAR:
                    MainWindow.toolBarPanel.setVisible(!MainWindow.toolBarPanel.isVisible());
                    break;
                case SETTINGS:
                    SettingsDialog.showDialog(window);
                    break;
                case HIDE_BOTTOM:
                    MainWindow.hideBottom();
                    break;
                case LIST:
                    MainWindow.switchView(MainWindow.M_LIST, null);
                    break;
                case GANTT:
                    MainWindow.switchView(MainWindow.M_CHARTS, null);
                    break;
                default:
                    UiHelper.openPath(UiHelper.getLocalizedHelpPath());
            }
        }
    }
}
