/*
 * Runs the application's main window: it builds a left-hand column of view buttons and a vertical
 * split pane, loads a schedule document from a file path, and switches among a set of shared views
 * for that document. Most state is static and reached through the `instance` field that the
 * constructor assigns, so the static helpers need a constructed window. A load runs
 * loadCurrentFile, then refreshAll, rebuildButtons and switchView, then showPage, which calls
 * updateMenuState and updateActions. A nesting counter drives the wait cursor, and a shared
 * component list records controls to disable for the current view and to re-enable on the next
 * change or the first finished load. In ribbon mode the same calls also update the ribbon panel,
 * and exceptions from the ribbon are ignored.
 */
package com.brabeza.ribbon;

import com.brabeza.mfa.MacFileAssociation;
import com.brabeza.spv.data.shadowData.ShadowDataFileManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.Semaphore;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.LookAndFeel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Extends JFrame, but nearly every field is static: each constructor call overwrites `instance`
 * and the shared panels, views and menu manager, so the static helpers always act on the most
 * recently built window.
 */
public class MainWindow extends JFrame {

    protected static JFileChooser fileChooser = null;
    /**
     * Created in the static initializer only when UiHelper.isWindows() holds; the constructor
     * reads a startup file name from it when it is non-null.
     */
    protected static MacFileAssociation macFileAssociation;

    /**
     * True only when the registered window is a JFrameRibbonTest. Before any window exists
     * `instance` is null, and `instanceof` on null yields false, so this returns false. The
     * constructor assigns `instance` before its first call here, so a subclass is detected even
     * during construction.
     */
    public static boolean isRibbonMode() {
        return MainWindow.instance instanceof JFrameRibbonTest;
    }


    /**
     * Loaded with every document because buildViewList puts it into viewList.
     */
    protected Clock clock = null;

    //currently shown view
    public static ViewState currentView = null;

    //panels
    static JPanel contentPanel = null;
    /**
     * Top side always holds the current view's component; the bottom side holds an optional
     * detail, properties or list panel and is cleared on every page change.
     */
    static JSplitPane splitPane = null;
    /**
     * Empty label placed at the top of the content panel by createContentPane.
     */
    static JLabel infoLabel = null;
    /**
     * Receives the current view's toolbars and filter bar in updateMenuState and loses them again
     * in removeCurrentView, so those two methods must stay paired.
     */
    static JPanel toolBarPanel = null;

    //menu
    protected static MenuManager menuManager = null;

    //tabs
    static LinkedList<TaskTab> tabs = null;
    /**
     * Hold the tab most recently made by addInfoTab and addHistoryTab; each call replaces the
     * reference.
     */
    static TaskTab infoTab = null;
    static TaskTab historyTab = null;
    /**
     * View shown for M_REPORT; built and initialised once in the constructor and reloaded with
     * each document through viewList.
     */
    static ComponentHolder reportPanel = null;

    //components common for all documents

    static TableOnlySource exportView = null;
    static PanelSource listView = null;
    static ScrollSource chartsView = null;
    static ResultsPanel treeView = null;
    static SchedulePanel detailView = null;
    static PropertiesPanel propertiesView = null;
    static InfoSource statsView = null;
    static ComponentSource searchView = null;
    static CompareView compareView = null;

    //buttons
    protected static Box buttonBox = Box.createVerticalBox();
    /**
     * Wraps buttonBox; assigned in createButtonPanel, which must run before rebuildButtons because
     * rebuildButtons revalidates this pane.
     */
    protected static JScrollPane buttonScrollPane = null;


    //buttons
    protected JButton firstTabButton = null;
    /**
     * Maps each visible tab definition name to its button. It is refilled only by
     * rebuildButtons(true), and switchView uses it to highlight the button of a selected tab. With
     * duplicate names only the last button stays in the map, although every button is added to the
     * column.
     */
    protected HashMap<String, JButton> tabButtons = null;
    protected JButton navButton = null;
    protected JButton reportButton = null;
    protected JButton searchButton = null;
    protected JButton exportButton = null;
    protected JButton listButton = null;
    protected JButton chartsButton = null;
    protected JButton statsButton = null;
    protected JButton treeButton = null;
    /**
     * Button whose label currently carries the selected marker; markSelected swaps markers between
     * it and the newly chosen button.
     */
    protected JButton selectedButton = null;

    //actions
    protected AbstractAction homeAction = null;
    protected AbstractAction reportAction = null;
    protected AbstractAction searchAction = null;
    protected AbstractAction backAction = null;
    protected AbstractAction exportAction = null;
    protected AbstractAction listAction = null;
    protected AbstractAction chartsAction = null;
    protected AbstractAction statsAction = null;
    protected AbstractAction treeAction = null;

    //misc data
    Point dragStart = null;
    /**
     * Set by the constructor; every static accessor that goes through it needs a constructed
     * window first.
     */
    public static MainWindow instance = null;
    /**
     * Replaced by a new TaskSource on each main-file load in loadCurrentFile; a pending record is
     * loaded into the existing object instead. Until the first load it is null, so
     * rebuildButtons(true) and refreshAll must not run before it.
     */
    protected static com.brabeza.TaskSource currentDocument = null;
    /**
     * Path being loaded. validateFileName, openDocument and setFilePath set it, and
     * handleLoadFailure nulls it so a later loadCurrentFile stops at its null check.
     */
    protected static String filePath = null;
    /**
     * Trimmed path of the last main file whose load was started; resolveRecentPath and
     * resolveParentPath look for missing records relative to it.
     */
    protected static String lastFilePath = null;
    /**
     * Written by the prompt posted through refreshLater and polled by the loading thread, hence
     * volatile so the poll sees the event thread's write. Null means no answer yet; an empty
     * string means no file was chosen.
     */
    protected static volatile String pendingPath = null;

    /**
     * Created in the constructor and returned by getActionHandler.
     */
    public static PrintPreferences printPreferences = null;

    public static PreviewDialog previewDialog = null;

    /**
     * Each of these accessors dereferences `instance`, so they need a constructed window.
     */
    public static boolean isInitializing() {
        return MainWindow.instance.initializing;
    }

    public static boolean isRefreshingRibbon() {
        return MainWindow.instance.refreshingRibbon;
    }

    public static void setInitializing(boolean init) {
        MainWindow.instance.initializing = init;
    }

    /**
     * File name part of filePath, set by updateTitle and returned by getTitleName.
     */
    protected String titleName = null;
    /**
     * Set true once a load has been started or handed to a startup thread; reported by
     * isDocumentReady.
     */
    protected boolean documentReady = false;

    /**
     * One java.util.Timer shared by all scheduled tasks of this class; its tasks run on the
     * timer's own thread, not on the Swing event thread.
     */
    protected static Timer timer = new Timer();

    //page loading wait status depth
    protected static int waitDepth = 0;

    //is current Document modified?
    protected static boolean modified = false;

    //shared zoom configuration
    protected static com.brabeza.ZoomConfig zoomConfig = null;

    //cursors
    public static Cursor waitCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
    /**
     * Restored by resetWait whenever the wait depth returns to zero or is forced to zero.
     */
    public static Cursor defaultCursor = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);

    //components disabled for the current view, re-enabled on change
    protected static ArrayList<Component> enabledComponents = new ArrayList<Component>();

    //listeners list
    protected static Vector<NavigationListener> navigationListeners = new Vector<NavigationListener>();

    //indicate that application is already started
    protected static boolean started = true;

    protected static boolean readOnly = false;

    /**
     * Read when the constructor picks the file filter and on every TaskSource.load call, so it has
     * to be set through setLegacyMode before a window is built for the filter choice to follow it.
     */
    protected static boolean legacyMode = false;

    //last search string
    protected static String lastSearch = "";

    //look and feel
    protected static LookAndFeel lookAndFeel = null;

    protected static Font font = null;

    /**
     * validateFileName rejects any path this filter does not accept.
     */
    protected DocumentFileFilter fileFilter = null;

    protected static boolean ready = false;
    protected static Logger logger = null;

    /**
     * Each entry's applySettings runs against currentDocument at the start of every refreshAll;
     * the constructor adds a UiHelper.
     */
    protected LinkedList<SettingsListener> initTasks = new LinkedList<SettingsListener>();
    /**
     * Rebuilt by buildViewList on each refresh; refreshAll loads its entries in list order.
     */
    protected LinkedList<Loadable> viewList = null;

    //keep a list of currently loaded documents
    protected static ArrayList<com.brabeza.DetailRecord> openedDocuments = new ArrayList<com.brabeza.DetailRecord>();

    /**
     * Holds a record waiting to load. While one is pending, loadCurrentFile loads it into the
     * current document instead of replacing the document.
     */
    protected PendingDocument pendingDocument = new PendingDocument(this);

    JMenuBar menuBar = null;
    /**
     * Starts with a single permit; openFileAsync refuses to start a load while no permit is
     * available.
     */
    protected Semaphore loadPermit = null;

    /**
     * Cleared by openFileAsync, so hasArguments turns false once a file load has been started.
     */
    String[] arguments = null;
    boolean initializing = false;
    /**
     * True only while updateTitle resets the ribbon's schedule options; isRefreshingRibbon reports
     * it.
     */
    boolean refreshingRibbon = false;

    /**
     * Dialog most recently opened by showMessageDialog; each call replaces the reference.
     */
    public static JDialog messageDialog = null;

    public static boolean debugMode = false;

    public static boolean flagToggle = false;
    public static boolean stateFlag = false;

    /**
     * Takes effect for the file filter only if called before the constructor, and for document
     * loads on the next load.
     */
    public static void setLegacyMode(boolean legacy) {
        MainWindow.legacyMode = legacy;
    }

    /**
     * Indexed string table filled once by the static initializer from 99 entries (nine rows of ten
     * and one of nine), so every index used here must stay within 0 to 98.
     */
    private static final String[] STRINGS;

    static {
        //encoded string table, decoded once at class load
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        // Decoding goes into a separate array that is assigned to the final field in a single
        // step.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        STRINGS = decoded;

        //set OS specific settings
        try {
            // Registers an open-file listener on the association object when UiHelper.isWindows()
            // holds. Any exception is swallowed so that class loading carries on without the
            // association.
            if (UiHelper.isWindows()) {
                macFileAssociation = new MacFileAssociation();
                macFileAssociation.addFileOpenListener(new FileOpenHandler());
            }
        } catch (Exception x) {
        }

    }

    /**
     * XORs each character with one of five fixed keys, chosen by the character's position modulo
     * 5, so positions 0, 5 and 10 share the first key and 4 and 9 share the last. XOR is its own
     * inverse, so applying the method twice returns the input. The result is interned, so equal
     * decoded strings share one instance.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 115;
                    break;
                case 1:
                    key = 23;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }


    /**
     * Both accessors need `instance`; arguments stays null unless set elsewhere, and openFileAsync
     * resets it to null.
     */
    public static boolean hasArguments() {
        return MainWindow.instance.arguments != null;
    }

    public static String[] getArguments() {
        return MainWindow.instance.arguments;
    }

    /**
     * The order of steps matters. `instance` is assigned before the first isRibbonMode call.
     * createContentPane builds splitPane and the button column before the default tabs put a
     * component into it. Menus and listeners come after the views they refer to. Only outside
     * ribbon mode does the constructor go on to find and start a startup file.
     */
    public MainWindow() {

        super(STRINGS[2]);
        // A single permit, so openFileAsync can check whether a load may begin.
        loadPermit = new Semaphore(1);

        instance = this;

        // Swing allows setUndecorated only before the frame becomes displayable, so it has to
        // happen here in the constructor.
        if (MainWindow.isRibbonMode() && !UiHelper.isWindows()) {
            setUndecorated(true);
        }


        //apply font
        UiHelper.applyFonts(this);

        //file type filter
        fileFilter = legacyMode ? new LegacyFileFilter() : new ScheduleFileFilter();

        initTasks.add(new UiHelper());

        //print action handler
        printPreferences = new PrintPreferences();

        // Builds splitPane, infoLabel, the actions and the button column, all of which the tab and
        // view setup below relies on.
        setContentPane(createContentPane());

        // Applies the saved size and position before the frame is shown.
        restoreBounds();
        // Puts a zero-thickness black LineBorder into the UIManager defaults under a table key, so
        // components created afterwards that look up that key draw no visible line.
        UIManager.put(STRINGS[3], new LineBorder(Color.black, 0));

        clock = new Clock();
        zoomConfig = new com.brabeza.ZoomConfig();

        //toolbars panel
        toolBarPanel = new JPanel();
        toolBarPanel.setLayout(new BorderLayout());

        //create tabs
        tabs = new LinkedList<TaskTab>();
        // Three default tabs exist before any document is loaded. The first (home) becomes the
        // split pane's top component and the initial current view, so currentView is never null
        // when switchView or commitCurrentTab first read it.
        addHomeTab();
        addInfoTab();
        addHistoryTab();
        TaskTab first = MainWindow.tabs.get(0);
        String name = MainWindow.tabs.get(0).getTabName();
        splitPane.setTopComponent(first.getComponent());
        MainWindow.currentView = new ViewState(first, null, name);
        first.getComponent().requestFocusInWindow();


        //common for all views
        searchView = new ComponentSource();
        searchView.init();
        exportView = new TableOnlySource();
        exportView.init();
        listView = new PanelSource();
        listView.init();
        chartsView = new ScrollSource();
        chartsView.init();
        statsView = new InfoSource();
        statsView.init();
        treeView = new ResultsPanel();
        treeView.init();
        compareView = new CompareView();
        compareView.init();

        //single views
        MainWindow.detailView = SchedulePanel.getInstance();
        propertiesView = PropertiesPanel.getInstance();

        //create empty report panel
        reportPanel = new ComponentHolder();
        reportPanel.init();


        //create menu manager
        menuManager = new MenuManager();
        // The menu bar is built in both modes. In ribbon mode it is still installed, but with a
        // zero preferred size, so it takes no space.
        menuBar = menuManager.createMenuBar(this);
        if (!MainWindow.isRibbonMode())
            setJMenuBar(menuBar);

        //ribbon mode keeps the menu bar invisible
        if (MainWindow.isRibbonMode()) {
            menuBar.setPreferredSize(new Dimension(0, 0));
            setJMenuBar(menuBar);
        }

        //global listener for shortcuts
        KeyboardFocusManager curManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // A KeyEventDispatcher on the current focus manager sees key events before the focused
        // component does, so shortcuts work whichever control has focus.
        curManager.addKeyEventDispatcher(new ShortcutDispatcher(this, curManager));

        addKeyListener(new MainKeyListener(this));

        //listen for component's size change
        addComponentListener(new ResizeListener(this));

        //window listener
        this.addWindowListener(new WindowCloseListener());

        //set icon
        MainWindow.instance.setIconImage(UiHelper.getAppIcon());


        //open startup file if available
        if (!MainWindow.isRibbonMode()) {
            // checkStartupFile always starts its thread. When it read a file name, the constructor
            // returns here with documentReady and started set, and skips the association and
            // file-dialog paths below.
            if (checkStartupFile()) {
                documentReady = true;
                started = true;
                return;
            }


            // The association's file name becomes the candidate path when the association object
            // exists.
            if (UiHelper.isWindows() && null != macFileAssociation) {
                filePath = macFileAssociation.getFileName();
            }

            // validateFileName returns null for a rejected type. In that case no load starts, but
            // documentReady is still set true.
            if (filePath != null && filePath.length() > 0) {
                filePath = validateFileName(filePath);

                if (filePath != null)
                    openFileAsync();

                documentReady = true;
            } else {
                filePath = null;
                // With no candidate path, a FileDialogHost task runs on the timer thread 100 ms
                // later.
                timer.schedule(new FileDialogHost(this), 100);
            }

            started = true;
        }

    }

    public static PrintPreferences getActionHandler() {
        return MainWindow.printPreferences;
    }

    /**
     * enabledComponents is used here as the list of controls disabled for the current view. The
     * first loop re-enables and clears whatever the previous call disabled, the checks below
     * collect the controls that do not fit this view, and the last loop disables them. For
     * example, a view that is neither Searchable, Downloadable nor a FilterableView gets its
     * search, download, toolbar and settings controls disabled until the next call.
     */
    protected static void updateMenuState(PrintSource component) {

        //re-enable components disabled for the previous view
        Iterator it = enabledComponents.iterator();
        while (it.hasNext()) {
            Component comp = (Component) (it.next());
            comp.setEnabled(true);
        }
        enabledComponents.clear();

        // Compare controls are disabled while the compare or statistics view is shown.
        if (M_COMPARE == component.getType() || M_STATS == component.getType()) {
            enabledComponents.add(menuManager.compareItem);
            enabledComponents.add(menuManager.compareButton);
        }

        if (!(component instanceof Searchable)) {
            enabledComponents.add(menuManager.searchItem); //search
            enabledComponents.add(menuManager.searchButton);
        }

        if (!(component instanceof Downloadable)) {
            enabledComponents.add(menuManager.downloadItem);
        }

        // report Panel
        try {
            // Report items stay enabled only for a ReportView whose definition name differs from
            // the name addInfoTab uses. Any exception thrown during this check leaves them
            // enabled.
            if (!(component instanceof ReportView)
                    || component.getDefinition().getName().equals(Messages.localize(STRINGS[22]))
                    ) {
                enabledComponents.add(menuManager.reportItem);
                enabledComponents.add(menuManager.reportPrintItem);
                enabledComponents.add(menuManager.reportExportItem);
            }
        } catch (Exception x) {
        }

        //add toolbar for current view
        if (component instanceof ToolBarProvider) {
            JToolBar[] bars = ((ToolBarProvider) component).getToolBars();
            if (bars != null && bars.length > 0) {
                for (JToolBar bar : bars) {
                    MainWindow.toolBarPanel.add(bar);
                }
            }
        }

        // A filterable view gets its filter bar; any other view has its toolbar and settings
        // controls disabled.
        if (component instanceof FilterableView) {
            toolBarPanel.add(((FilterableView) component).getFilterBar());
        } else {
            enabledComponents.add(menuManager.toolbarItem);
            enabledComponents.add(menuManager.toolbarButton);
            enabledComponents.add(menuManager.settingsItem);
            enabledComponents.add(menuManager.settingsButton);
        }

        //disable ribbon elements
        if (MainWindow.isRibbonMode()) {
            // The ribbon registers its own components for this view before the disabling loop
            // runs.
            JFrameRibbonTest.addTrackedComponents(component);
        }

        //disable menu items
        it = enabledComponents.iterator();
        while (it.hasNext()) {
            Component comp = (Component) (it.next());
            comp.setEnabled(false);
        }

    }

    /**
     * Lays out the info label at the top, the split pane in the centre and the button column on
     * the left. A resize weight of 1.0 gives all extra height to the top component.
     */
    public Container createContentPane() {

        //create container
        contentPanel = new JPanel(new BorderLayout());


        contentPanel.setOpaque(true);
        contentPanel.setBackground(Color.GRAY);

        //add info label
        infoLabel = new JLabel("");
        MainWindow.contentPanel.add(infoLabel, BorderLayout.NORTH);

        //add split panel
        MainWindow.splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        splitPane.setResizeWeight(1.0);

        splitPane.setOneTouchExpandable(false);
        MainWindow.contentPanel.add(splitPane, BorderLayout.CENTER);

        if (!MainWindow.isRibbonMode()) {
            //add emboss effect
            splitPane.setBorder(BorderFactory.createEtchedBorder());
        } else {
            splitPane.setBorder(BorderFactory.createEmptyBorder());
        }

        //add panel
        contentPanel.add(createButtonPanel(), BorderLayout.WEST);

        return MainWindow.contentPanel;
    }


    /**
     * Creates every fixed action once, then the scroll pane around buttonBox, and only then calls
     * rebuildButtons(false), which needs buttonScrollPane. The home, back and tab buttons all use
     * the icon at index 41.
     */
    protected Component createButtonPanel() {
        //add control panel

        //actions to add
        String imagePath = UiHelper.getResourcePath();
        homeAction = new HomeAction(this, Messages.localize(STRINGS[38]), new ImageIcon(imagePath + STRINGS[41]));
        reportAction = new ReportAction(this, Messages.localize(STRINGS[95]), new ImageIcon(imagePath + STRINGS[89]));
        searchAction = new SearchAction(this, Messages.localize(STRINGS[36]), new ImageIcon(imagePath + STRINGS[93]));
        backAction = new BackAction(this, Messages.localize(STRINGS[35]), new ImageIcon(imagePath + STRINGS[41]));
        exportAction = new ExportAction(this, Messages.localize(STRINGS[45]), new ImageIcon(imagePath + STRINGS[91]));
        listAction = new ListAction(this, Messages.localize(STRINGS[40]), new ImageIcon(imagePath + STRINGS[90]));
        chartsAction = new ChartsAction(this, Messages.localize(STRINGS[46]), new ImageIcon(imagePath + STRINGS[92]));
        statsAction = new StatsAction(this, Messages.localize(STRINGS[39]), new ImageIcon(imagePath + STRINGS[94]));
        treeAction = new TreeAction(this, Messages.localize(STRINGS[37]), new ImageIcon(imagePath + STRINGS[96]));

        //add panel to host buttons
        buttonBox.setAlignmentX(Component.LEFT_ALIGNMENT);


        buttonScrollPane = new ButtonScrollPane(this, buttonBox);
        buttonScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        rebuildButtons(false); //add all buttons including default

        return buttonScrollPane;
    }


    /**
     * Rebuilds the left button column from scratch. With tabsOnly true (after a load), one button
     * per visible tab definition of currentDocument replaces the home and back buttons and
     * tabButtons is refilled. With false (at startup), home and back buttons are added. Both cases
     * then append the seven fixed buttons. In ribbon mode the ribbon's save dropdown is disabled
     * first and enabled again only when at least one ribbon group was added.
     */
    protected void rebuildButtons(boolean tabsOnly) {

        buttonBox.removeAll();
        buttonScrollPane.revalidate();
        buttonScrollPane.repaint();

        //disable ribbon save button until groups are added

        try {
            if (MainWindow.isRibbonMode()) {
                ((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).dropdownButton.setEnabled(false);
            }
        } catch (Exception x) {
        }

        //add tab buttons, group buttons for ribbon

        boolean firstRibbonReset = true;
        int tabCount = 0;

        // Needs currentDocument; only refreshAll calls this branch, after a document has loaded.
        if (tabsOnly) {

            if (tabButtons == null) {
                tabButtons = new HashMap<String, JButton>();
            } else tabButtons.clear();

            // navButton is not recreated in this branch, so after a load it stays null.
            firstTabButton = null;
            navButton = null;

            //append names
            Iterator it = currentDocument.getTabDefinitions().iterator();
            while (it.hasNext()) {
                com.brabeza.TabDefinition definition = (com.brabeza.TabDefinition) it.next();
                if (!definition.isVisible())
                    continue;
                TabAction action = new TabAction(this, definition.getName(), new ImageIcon(UiHelper.getResourcePath() + STRINGS[41]), definition);
                JButton button = createButton(action, definition.getName());

                //shorten long names
                String text = button.getText();
                // Labels are shortened without their marker prefix. For example, a 15-character
                // name is kept whole, while a 16-character one becomes its first 12 characters
                // plus the suffix at index 43. The tooltip keeps the unshortened text.
                String name = text;
                if (name.startsWith(STRINGS[24])) {
                    name = name.substring(STRINGS[24].length());
                }
                if (name.length() > 15) {
                    name = name.substring(0, 12) + STRINGS[43];
                }


                // The marker prefix is put back in front because markSelected finds the selection
                // state through it.
                button.setText(STRINGS[24] + name);
                button.setToolTipText(text);

                // The first visible tab's button is what switchView highlights when it falls back
                // to the first tab.
                if (firstTabButton == null)
                    firstTabButton = button;

                tabButtons.put(definition.getName(), button);

                buttonBox.add(button);

                //add to ribbon
                try {
                    // Outside ribbon mode, and for the tab named like the home tab, nothing is
                    // added to the ribbon.
                    if (!MainWindow.isRibbonMode() || definition.getName().equals(Messages.localize(STRINGS[33])))
                        continue;

                    // Ribbon menus are reset only before the first group of this rebuild, so
                    // groups added earlier in the same loop are kept.
                    if (firstRibbonReset) {
                        ScheduleRibbonPanel ribbonMenu = ((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs);
                        ribbonMenu.resetMenus();
                        firstRibbonReset = false;
                    }

                    ScheduleRibbonPanel ribbonMenu = ((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs);
                    ribbonMenu.addAction(definition.getName(), action);
                    tabCount++;

                } catch (Exception x) {
                }
            }
        } else {

            //add permanent buttons
            firstTabButton = createButton(homeAction, Messages.localize(STRINGS[38]));
            buttonBox.add(firstTabButton);
            navButton = createButton(backAction, Messages.localize(STRINGS[35]));
            buttonBox.add(navButton);

        }

        if (MainWindow.isRibbonMode()) {
            try {
                ScheduleRibbonPanel ribbonMenu = ((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs);

                // When no tab reached the ribbon, the reset happens here, so the extra and info
                // groups always start on an empty menu.
                if (firstRibbonReset) {
                    ribbonMenu.resetMenus();
                    firstRibbonReset = false;
                }


                //add ribbon group and menu
                String groupName = Messages.localize(STRINGS[42]);
                ExtraGroupAction action = new ExtraGroupAction(this, groupName, new ImageIcon(UiHelper.getResourcePath() + STRINGS[41]), groupName);
                ribbonMenu = ((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs);
                ribbonMenu.addAction(groupName, action);

                groupName = Messages.localize(STRINGS[22]);
                InfoGroupAction infoAction = new InfoGroupAction(this, groupName, new ImageIcon(UiHelper.getResourcePath() + STRINGS[41]), groupName);
                ribbonMenu = ((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs);
                ribbonMenu.addAction(groupName, infoAction);

                tabCount += 2;

            } catch (Exception x) {
            }
        }

        //enable ribbon save button only if we have groups
        try {
            // tabCount counts ribbon groups added in this call; with zero the dropdown stays
            // disabled.
            if (tabCount > 0 && MainWindow.isRibbonMode()) {
                ((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).dropdownButton.setEnabled(true);
            }
        } catch (Exception x) {
        }

        //add permanent buttons
        reportButton = createButton(reportAction, Messages.localize(STRINGS[44]));

        buttonBox.add(reportButton);

        searchButton = createButton(searchAction, Messages.localize(STRINGS[36]));
        buttonBox.add(searchButton);

        exportButton = createButton(exportAction, Messages.localize(STRINGS[45]));
        buttonBox.add(exportButton);

        listButton = createButton(listAction, Messages.localize(STRINGS[40]));
        buttonBox.add(listButton);

        chartsButton = createButton(chartsAction, Messages.localize(STRINGS[46]));
        buttonBox.add(chartsButton);

        statsButton = createButton(statsAction, Messages.localize(STRINGS[39]));
        buttonBox.add(statsButton);

        treeButton = createButton(treeAction, Messages.localize(STRINGS[37]));
        buttonBox.add(treeButton);

        //track buttons to re-enable after load
        if (!tabsOnly) {
            enabledComponents.add(firstTabButton);
            enabledComponents.add(reportButton);
            enabledComponents.add(searchButton);
            enabledComponents.add(exportButton);
            enabledComponents.add(listButton);
            enabledComponents.add(chartsButton);
            enabledComponents.add(navButton);
            enabledComponents.add(statsButton);
            enabledComponents.add(treeButton);

            if (MainWindow.isRibbonMode()) {
                try {
                    // Ribbon buttons are recorded the same way; any exception from the ribbon
                    // lookup is ignored.
                    enabledComponents.add(((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).homeButton);
                    enabledComponents.add(((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).reportButton);
                    enabledComponents.add(((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).searchButton);
                    enabledComponents.add(((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).exportViewButton);
                    enabledComponents.add(((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).listButton);
                    enabledComponents.add(((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).chartsButton);
                    enabledComponents.add(((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).statsButton);
                    enabledComponents.add(((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).homeButton);
                    enabledComponents.add(((ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs).treeButton);
                } catch (Exception x) {
                }
            }
        }

        // Etched border around the whole column, applied after every rebuild.
        buttonBox.setBorder(BorderFactory.createEtchedBorder());
    }


    /**
     * Switches to the view for a mode constant. It starts a wait, reads the current history entry,
     * builds a new ViewState for the mode, shows it, selects the mode's menu entry and
     * force-resets the wait. Every early return also calls resetWait(true), which clears the whole
     * wait depth, including any increments held by callers.
     */
    public static void switchView(int mode, Object params) {
        beginWait();

        //find if view is currently set for same document

        ViewState view = NavigationHistory.getCurrent();
        // View menus are re-enabled at each switch; only the compare branch disables them again.
        menuManager.setViewMenusEnabled(true);

        // Modes that set no key of their own keep the key of the current history entry.
        String key = "";

        // With an empty history only M_HOME may proceed; refreshAll relies on this by clearing
        // history just before it switches to M_HOME.
        if (null == view) {
            if (mode != M_HOME) {
                Log.error(STRINGS[60]);
                resetWait(true);
                return;
            }

            //update name
            if (null != params && params instanceof TabFilter) {
                key = ((TabFilter) params).getName();
            }
            view = new ViewState(M_HOME, params, key);
        } else {
            key = view.getKey();
        }

        // Commits the current tab before any view is replaced.
        commitCurrentTab();

        ViewState newView = null;

        // In ribbon mode the ribbon is collapsed for reports and expanded otherwise; showPage
        // repeats the same choice based on the new view's type.
        if (MainWindow.isRibbonMode()) {

            if (mode == MainWindow.M_REPORT) {
                try {
                    JFrameRibbonTest.ribbon.collapse();
                } catch (Exception x) {
                }
            } else {
                try {
                    JFrameRibbonTest.ribbon.expand();
                } catch (Exception x) {
                }
            }
        }

        switch (mode) {

            case M_EXPORT:
                key = Messages.localize(STRINGS[65]);
                markSelected(instance.exportButton);
                newView = new ViewState(exportView, params, key);
                break;

            // A TabFilter selects the tab with exactly that name and highlights its button;
            // markSelected accepts a null button and then only clears the old highlight. With no
            // match, for example a filter naming a tab that no longer exists, the first tab and
            // firstTabButton are used.
            case M_HOME:

                //check if go to main page for Document or select tab
                if (null != params && params instanceof TabFilter) {

                    String name = ((TabFilter) params).getName();

                    Iterator iterator = tabs.iterator();
                    while (iterator.hasNext()) {
                        final TaskTab tab = (TaskTab) iterator.next();
                        if (tab.getTabName().equals(name)) {
                            newView = new ViewState(tab, params, name);
                            final JButton button = MainWindow.instance.tabButtons.get(name);
                            markSelected(button);

                            break;
                        }
                    }
                }

                if (newView == null) {
                    //use first tab
                    String name = tabs.get(0).getTabName();
                    newView = new ViewState(MainWindow.tabs.get(0), params, name);
                    markSelected(instance.firstTabButton);
                }

                break;

            // The list is shown as the main view when it already is the main view or when no
            // params are given. A ChartItem contributes its label, a Vector supplies the items,
            // and any other params type is logged and aborts the switch. Otherwise the list opens
            // below the current parent view, which keeps its own params.
            case M_LIST:

                ListPanel listPanel = (ListPanel) listView.getListPanel();

                //list is shown as main view if it is current or no params passed
                if (view.getView() == MainWindow.listView || null == params) {
                    key = Messages.localize(STRINGS[64]);
                    newView = new ViewState(MainWindow.listView, params, key);

                    if (null != params) {
                        if (params instanceof com.brabeza.ChartItem) {
                            Vector points = new Vector();
                            points.add(((com.brabeza.ChartItem) params).getLabel());
                            listView.setItems(points);
                        } else if (params instanceof Vector) {
                            listView.setItems((Vector) params);
                        } else {
                            Log.error(STRINGS[58]);
                            resetWait(true);
                            return;
                        }
                    } else {
                        listView.clear();
                    }

                    listPanel.setStandalone(true);
                } else {
                    //list below the parent view
                    newView = new ViewState(view.getView(), view.getParams(), listView, params, key);
                    listPanel.setStandalone(false);
                }
                markSelected(instance.listButton);
                break;

            case M_CHARTS:
                key = Messages.localize(STRINGS[56]);
                markSelected(instance.chartsButton);
                chartsView.refresh();
                newView = new ViewState(chartsView, params, key);
                break;

            case M_TREE:
                key = Messages.localize(STRINGS[61]);
                markSelected(instance.treeButton);
                treeView.refresh();
                newView = new ViewState(treeView, params, key);
                break;

            // Properties open below the current parent view. Params must be null or a
            // NavigationEvent, because showPage casts the bottom params to that type.
            case M_PROPERTIES:
                if (null != params && !(params instanceof NavigationEvent)) {
                    Log.error(STRINGS[63]);
                    resetWait(true);
                    return;
                }

                //preserve parent
                newView = new ViewState(view.getView(), view.getParams(), propertiesView, params, key);
                break;

            // The detail panel opens below the parent view; showPage casts its params to
            // ShowEvent.
            case M_DOWNLOAD:

                newView = new ViewState(view.getView(), view.getParams(), MainWindow.detailView, params, key);
                break;

            // The compare view is built only when a zoom configuration and params both exist, and
            // it disables the view menus while shown.
            case M_COMPARE:

                if (null != MainWindow.zoomConfig && null != params) {
                    newView = new ViewState(compareView, params, Messages.localize(STRINGS[62]));
                    menuManager.setViewMenusEnabled(false);
                }
                break;

            // Statistics, charts and tree views refresh before they are shown; the other views do
            // not.
            case M_STATS:
                key = Messages.localize(STRINGS[57]);
                markSelected(instance.statsButton);
                statsView.refresh();
                newView = new ViewState(statsView, params, key);
                break;

            case M_SEARCH:
                key = Messages.localize(STRINGS[59]);
                markSelected(instance.searchButton);
                newView = new ViewState(searchView, params, key);
                break;

            case M_REPORT:
                key = Messages.localize(STRINGS[44]);
                markSelected(instance.reportButton);
                newView = new ViewState(MainWindow.reportPanel, params, key);
                break;
            // Unknown modes, such as 8, which no constant uses, are logged and the switch is
            // abandoned.
            default:

                resetWait(true);
                Log.error(STRINGS[66]);
                return;
        }

        //show page proper
        showPage(newView);
        menuManager.selectView(mode);
        resetWait(true);
    }


    //show new view
    static void showPage(ViewState view) {

        //remove old bottom panel
        splitPane.setBottomComponent(null);

        //clear old listeners and toolbars
        MainWindow.clearPanels();
        removeCurrentView();

        MainWindow.currentView = view;
        MainWindow.currentView.activate();

        if (MainWindow.isRibbonMode()) {
            try {
                JFrameRibbonTest.ribbon.setName(view.getKey());
                if (view.getView().getType() == M_REPORT)
                    JFrameRibbonTest.ribbon.collapse();
                else
                    JFrameRibbonTest.ribbon.expand();
            } catch (Exception x) {
            }
        }


        // A tab gets zoom applied when the tab-zoom setting is on, selects the target of a
        // non-hidden DetailRecord passed as params, and takes focus.
        if (MainWindow.currentView.getView() instanceof TaskTab) {
            TaskTab panel = (TaskTab) MainWindow.currentView.getView();
            if (Settings.tabZoom().getValue())
                panel.applyZoom();

            //select the record's target
            Object params = view.getParams();
            if (params instanceof com.brabeza.DetailRecord) {
                com.brabeza.DetailRecord task = (com.brabeza.DetailRecord) params;
                if (!task.isHidden())
                    panel.select(task.getTarget(), true);
            }

            panel.getFocusComponent().requestFocus();
        }

        //update menus for the view
        updateMenuState(MainWindow.currentView.getView());
        splitPane.setTopComponent(MainWindow.currentView.getView().getComponent());

        //set bottom panel if present
        PrintSource pv = view.getBottomView();
        // The bottom view is chosen by type. A list needs a DetailRecord, ChartItem or Vector; any
        // other params, or an unknown bottom type, is logged and the method returns before
        // updateActions, so that page is shown but never pushed onto history.
        if (null != pv) {
            Object cv = view.getBottomParams();
            if (pv instanceof SchedulePanel) {
                showDetailView((ShowEvent) cv);
            } else if (pv instanceof PropertiesPanel) {
                showPropertiesView((NavigationEvent) cv);
            } else if (pv instanceof PanelSource) {
                if (cv instanceof com.brabeza.DetailRecord) {
                    showLabels((com.brabeza.DetailRecord) cv);
                } else if (cv instanceof com.brabeza.ChartItem) {
                    showListFor((com.brabeza.ChartItem) cv);
                } else if (cv instanceof Vector) {
                    showListView((Vector) cv);
                } else {
                    Log.error(STRINGS[47]);
                    resetWait(true);
                    return;
                }
            } else {
                Log.error(STRINGS[49]);
                resetWait(true);
                return;
            }
        } else {
            splitPane.setBottomComponent(null);
        }

        //update menu status
        updateActions(view);

        //update compare view selection
        if (MainWindow.compareView == MainWindow.currentView.getView()) {
            // The compare view's params are cast to ComparisonItem, so compare switches must pass
            // one.
            MainWindow.compareView.select((ComparisonItem) view.getParams());
        }

        splitPane.validate();
        MainWindow.contentPanel.validate();

        //if have toolbar
        if (MainWindow.currentView.getView() instanceof FilterableView) {
            FilterableView filteredView = ((FilterableView) MainWindow.currentView.getView());
            FilterToolBar bar = filteredView.getFilterBar();

            //apply or reset the filter
            if (null != view.getParams()) {
                try {
                    Object params = view.getParams();

                    if (params instanceof com.brabeza.DetailRecord) {
                        bar.resetSelections();
                    } else if (params instanceof TabFilter) {
                        bar.setFilter((TabFilter) params);
                    }
                } catch (ClassCastException x) {
                    Log.error(STRINGS[48]);
                    resetWait(true);
                    return;
                }
            } else {
                //reset filter
                bar.resetSelections();
            }

            //notify the view that it has changed
            if (modified) {
                filteredView.viewChanged(false, bar);
                return;
            }

            filteredView.viewChanged(true, bar);
        }
    }

    //update menu and toolbars after state update
    public static void updateActions(ViewState view) {

        NavigationHistory.push(view);

        menuManager.backItem.setEnabled(NavigationHistory.canGoBack());
        menuManager.forwardItem.setEnabled(NavigationHistory.canGoForward());

        //track history
        Settings.lastView().setValue(MainWindow.currentView.getView().getType());


        if (MainWindow.isRibbonMode()) {
            JFrameRibbonTest.updateEnabledStates();
        }
    }

    //mark pressed button
    protected static void markSelected(JButton button) {
        MainWindow window = MainWindow.instance;
        if (window.selectedButton != null) {
            String s = window.selectedButton.getText().replaceAll(STRINGS[34], STRINGS[24]);
            window.selectedButton.setText(s);
        }

        if (button != null) {
            String s = button.getText().replaceAll(STRINGS[24], STRINGS[34]);
            button.setText(s);
        }
        window.selectedButton = button;
    }

    //remove current panel and unregister it
    protected static void removeCurrentView() {
        if (currentView != null) {
            currentView.deactivate();

            if (currentView.getView() instanceof FilterableView) {
                toolBarPanel.remove(((FilterableView) currentView.getView()).getFilterBar());
            }

            //remove toolbars of current view
            if (currentView.getView() instanceof ToolBarProvider) {
                JToolBar[] bars = ((ToolBarProvider) currentView.getView()).getToolBars();
                if (bars != null && bars.length > 0) {
                    for (JToolBar bar : bars) {
                        toolBarPanel.remove(bar);
                    }
                }
            }
        }

        splitPane.setTopComponent(null);

        //disable hiding of the bottom view
        menuManager.hideBottomItem.setEnabled(false);

        if (MainWindow.isRibbonMode()) {
            ScheduleRibbonPanel ribbonPanel = (ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs;
            ribbonPanel.helpButton.setEnabled(false);
        }
    }


    //define actions
    protected JButton createButton(AbstractAction action, String name) {


        JButton button = new JButton(action);
        button.setFocusPainted(false);
        button.setBorderPainted(false); //don't show border
        button.setText(STRINGS[24] + name);

        //titles below
        button.setVerticalTextPosition(JButton.BOTTOM);
        button.setHorizontalTextPosition(JButton.CENTER);

        button.setAlignmentX(JButton.CENTER_ALIGNMENT);
        button.setMargin(new Insets(0, 0, 0, 0));

        button.setToolTipText(name.replace(STRINGS[25], " "));

        //no border
        button.setContentAreaFilled(false);

        return button;
    }

    //restore saved window size and location
    protected void restoreBounds() {
        //load properties
        Double w = Settings.windowWidth().getValue();
        Double h = Settings.windowHeight().getValue();
        Double x = Settings.windowX().getValue();
        Double y = Settings.windowY().getValue();

        //resize
        setSize(w.intValue(), h.intValue());
        setLocation(x.intValue(), y.intValue());
    }

    //save location while preserving old size
    public void saveLocation() {
        Rectangle r = getBounds();
        Settings.windowX().setValue(r.getX());
        Settings.windowY().setValue(r.getY());
    }

    //save the window's place and size
    public void save() {
        saveLocation();
        saveSize();
    }

    //save size and divider position for home view
    public void saveSize() {
        Rectangle r = getBounds();
        Settings.windowHeight().setValue(r.getHeight());
        Settings.windowWidth().setValue(r.getWidth());

        for (TaskTab tab : MainWindow.tabs) {
            if (tab.getTabName().equals(Messages.localize(STRINGS[33]))) {
                JComponent comp = tab.getComponent();
                if (!(comp instanceof JSplitPane))
                    return;
                int loc = ((JSplitPane) comp).getDividerLocation();
                if (loc > 0)
                    Settings.dividerLocation().setValue(loc);
                return;
            }
        }
    }

    //generalized renderer
    public TableCellRenderer getDefaultRenderer() {
        return createRenderer(30);
    }

    //generalized renderer with width
    public TableCellRenderer createRenderer(int align) {
        DefaultTableCellRenderer renderer = new HeaderCellRenderer(this, align);
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        return renderer;
    }

    //show a non-modal message dialog
    protected void showMessageDialog(final JFrame parent, String html, String title) {

        int margin = 100;
        JLabel label = new JLabel(html);
        label.setBorder(BorderFactory.createEmptyBorder(margin, margin, margin, margin));

        MainWindow.messageDialog = new JDialog(parent, title, false);
        MainWindow.messageDialog.setContentPane(label);

        //set location
        int xOffset = 200;
        int yOffset = 200;
        Point location = getLocation();
        double x = location.getX();
        double y = location.getY();
        MainWindow.messageDialog.setLocation((int) (x + xOffset), (int) (y + yOffset));

        MainWindow.messageDialog.pack();
        MainWindow.messageDialog.setVisible(true);
    }

    //show page info and print the current view
    public void showPageInfo() {
        showMessageDialog(this, STRINGS[72], STRINGS[2]);

        switch (MainWindow.currentView.getView().getType()) {
            case M_HOME:
            case M_EXPORT:
            case M_LIST:
            case M_CHARTS:
            case M_TREE:
            case M_STATS:
            case M_SEARCH:
            case M_REPORT:
                new TablePrinter(MainWindow.currentView.getView());
                break;
            default:
                Log.trace(STRINGS[71]);

        }

    }

    //create the exit action
    AbstractAction createExitAction() {
        ImageIcon icon = new ImageIcon(UiHelper.getResourcePath() + STRINGS[97]);
        return new ExitAction(this, Messages.localize(STRINGS[98]), icon);
    }


    //request the path on the event thread
    protected void refreshLater() {
        SwingUtilities.invokeLater(new PathPrompt(this));
    }

    //schedule a refresh on the event thread
    public void scheduleRefresh() {

        SwingUtilities.invokeLater(new RefreshTask(this));
    }

    //load the file asynchronously
    public void openFileAsync() {
        if (loadPermit.availablePermits() <= 0) {
            return;
        }

        arguments = null;
        initializing = false;

        File file = new File(filePath);
        long size = file.length();

        if (size > 2000 * 1024) {
            timer.schedule(new LargeFileTask(this), 10);

        }

        documentReady = true;

        // The load runs on its own thread, keeping the event thread free while the document is
        // read.
        final Thread thread = new LoadThread(this);
        thread.setPriority(Thread.NORM_PRIORITY);
        thread.start();
    }

    /**
     * Reads to the end and returns the last line trimmed, or null when there are no lines or the
     * last line is blank. For example, a line with text followed by an empty line yields null. An
     * IOException stops reading but keeps the last line read so far. The reader is left open for
     * the caller.
     */
    public String readLastLine(BufferedReader in) {
        String lastLine = null;
        String thisLine = null;
        try {
            while ((thisLine = in.readLine()) != null) {
                lastLine = thisLine;
            }
        } catch (IOException e) {
            //stop reading, keep the last line read
        }

        if (lastLine != null) {
            lastLine = lastLine.trim();
            if (lastLine.isEmpty()) {
                lastLine = null;
            }
        }

        return lastLine;
    }

    //read the startup file and process it asynchronously
    public boolean checkStartupFile() {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(STRINGS[23]));
        } catch (Exception x) {
        }

        String fileName = null;
        if (in != null) {
            try {
                fileName = readLastLine(in);
            } catch (Exception t) {
            }
        }

        final Thread thread = new StartupFileThread(this, in, fileName);
        thread.setPriority(Thread.NORM_PRIORITY);
        thread.start();

        return fileName != null;
    }

    //resolve shortcut files and check the file type
    String validateFileName(String path) {
        if (path != null) {
            String lowerPath = path.toLowerCase();
            if ((UiHelper.getSessionType() == 0) && lowerPath.endsWith(STRINGS[88])) {
                FileHeader fileHeader = new FileHeader();
                fileHeader.load(path);
                if (fileHeader.isValid()) {
                    if (!fileHeader.isDirectoryPath())
                        path = fileHeader.getKey();
                }
            }
            if (!fileFilter.accepts(lowerPath)) {
                Log.warningDialog(20, STRINGS[87]);
                path = null;
            }

        }
        return path;
    }

    /**
     * Uses the list's equals-based contains, so equal records count as the same open document.
     */
    public static boolean isOpened(com.brabeza.DetailRecord record) {
        return openedDocuments.contains(record);
    }

    //open the new document by record, tell GUI to start a load process.
    public boolean openDocument(com.brabeza.DetailRecord record) {

        if (openedDocuments.contains(record)) {
            return false;
        }

        //signal to GUI that the document is pending
        pendingDocument.setPending(record);

        //process the file path
        String path = record.getPath();

        if (null != path && !path.trim().isEmpty()) {

            //prefix matching paths
            if (path.startsWith(STRINGS[85])) {
                path = STRINGS[86] + path;
            }

            //if missing, try next to the current file, the last file and its parent folder
            File file = new java.io.File(path);
            // A missing file is searched for by name, first next to filePath, then next to
            // lastFilePath, then in that folder's parent. For example, record x with filePath
            // /c/d/main and lastFilePath /e/f/g tries /c/d/x, /e/f/x and then /e/x. The later
            // fallbacks run only when the first search produced a path.
            if (!file.exists()) {

                String relative = file.getName();
                path = resolveSiblingPath(relative);

                if (path != null) {

                    file = new java.io.File(path);

                    if (!file.exists()) {
                        path = resolveRecentPath(relative);
                        // A null result keeps the previous file object, so the next exists check
                        // repeats on that earlier candidate.
                        if (path != null)
                            file = new java.io.File(path);
                    }

                    if (!file.exists()) {
                        path = resolveParentPath(relative);
                        if (path != null)
                            file = new java.io.File(path);
                    }

                    // When no candidate exists, a file dialog is scheduled on the timer thread and
                    // the open is reported as failed.
                    if (!file.exists()) {

                        //not resolved
                        timer.schedule(new FileDialogHost(this), 100);
                        return false;
                    }
                }
            }

            filePath = path;

        } else return false;

        //load the document
        registerDocument();
        return true;
    }

    //register the pending document and load it
    protected void registerDocument() {

        if (pendingDocument.hasPending()) {
            //update open documents
            openedDocuments.add(pendingDocument.getPending());
            EventBus.getInstance().beginUpdate();
            loadCurrentFile();
            EventBus.getInstance().endUpdate();

        }
    }

    //find file in current folder
    protected String resolveSiblingPath(String sub) {
        if (filePath == null) {
            return null;
        }

        String path = null;
        if (!sub.startsWith(File.separator))
            sub = File.separator + sub;

        File file = new java.io.File(filePath);
        path = file.getParent() + sub;

        return path;
    }

    //find file in path relative to last loaded file
    protected String resolveRecentPath(String sub) {
        if (lastFilePath == null) {
            return null;
        }

        String path = null;
        if (!sub.startsWith(File.separator))
            sub = File.separator + sub;

        File file = new java.io.File(lastFilePath);
        String parentPath = file.getParent();
        path = parentPath + sub;

        return path;
    }

    //find file in the parent folder of the last loaded file's folder
    protected String resolveParentPath(String sub) {
        if (lastFilePath == null) {
            return null;
        }

        String path = null;
        if (!sub.startsWith(File.separator))
            sub = File.separator + sub;

        File file = new java.io.File(lastFilePath);
        File parentFile = new java.io.File(file.getParent());
        String parentPath = parentFile.getParent();
        path = parentPath + sub;

        return path;
    }

    // load document file described by the path. Throw an exception if can't load or parse.
    protected void loadDocumentFile(String path) throws com.brabeza.LoadException {
        currentDocument.loadRecord(null, path);
        refreshAll();
    }

    //load the current file
    public void loadCurrentFile() {

        //show the progress cursor
        beginWait();
        //disable navigation items
        setMenuEnabled(false);
        // Cleared here so that updateTitle after this load re-enables tracked components and
        // resets the ribbon once.
        modified = false;

        try {
            if (filePath == null) {
                resetWait(true);
                menuManager.updateMenus();
                return;
            } else if (pendingDocument.hasPending()) {

                //load document for the pending record
                com.brabeza.TaskSource doc = currentDocument.loadRecord(pendingDocument.getPending(), filePath);
                if (doc != null)
                    applyLoadedDocument(doc);
                resetWait(true);
                menuManager.updateMenus();
                return;
            }

            // A new main file replaces the document and forgets all open records.
            openedDocuments.clear();
            currentDocument = new com.brabeza.TaskSource();

            //load data from the main file
            currentDocument.load(filePath, legacyMode);

            lastFilePath = filePath.trim();
            String password = null;

            // A protected document asks a yes/no question. On yes, an existing password file is
            // loaded directly; otherwise the user is prompted on the event thread. On no, the
            // document is refreshed as it is.
            if (currentDocument.isProtected()) {
                String message = Messages.localize(STRINGS[11]);
                String title = Messages.localize(STRINGS[5]);
                int res = JOptionPane.showOptionDialog(MainWindow.instance, message, title,
                        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null,
                        null,
                        null);

                if (res == JOptionPane.YES_OPTION) {

                    password = currentDocument.getPasswordPath();

                    if (password != null) {

                        if (new java.io.File(password).exists()) {
                            loadDocumentFile(password);
                            return;
                        }

                        pendingPath = null;
                        refreshLater();
                        // Polls every 100 ms until the prompt stores a path. An interrupt raises
                        // InterruptedException, which the generic handler below treats as a load
                        // failure.
                        while (pendingPath == null)
                            //wait for the user input
                            Thread.sleep(100);

                        //check if has user input
                        if (pendingPath.length() > 0) {
                            loadDocumentFile(pendingPath);
                            return;
                        }

                        pendingPath = null;
                    }
                } else {
                    refreshAll();
                }
            } else refreshAll();

        } catch (com.brabeza.LoadException e) {
            // The exception message is matched by substring against fixed markers, in order, to
            // pick a localised error text. The marker at index 21 gets its own dialog, and
            // anything unmatched or a null message falls back to the generic text.
            e.printStackTrace();
            String str = e.getMessage();
            if (null == str) {
                str = Messages.localize(STRINGS[6]);
            } else if (str.indexOf(STRINGS[21]) > -1) {
                Log.errorDialog(20, Messages.localize(STRINGS[14]));
                handleLoadFailure();
                return;
            } else if (str.indexOf(STRINGS[16]) > -1)
                str = Messages.localize(STRINGS[17]);
            else if (str.indexOf(STRINGS[13]) > -1 || str.indexOf(STRINGS[19]) > -1)
                str = Messages.localize(STRINGS[20]);
            else if (str.indexOf(STRINGS[7]) > -1)
                str = Messages.localize(STRINGS[8]);
            else if (str.indexOf(STRINGS[9]) > -1)
                str = Messages.localize(STRINGS[18]);
            else
                str = Messages.localize(STRINGS[6]);

            Log.errorDialog(30, str);
            handleLoadFailure();

        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            Log.trace(STRINGS[12]);
            Log.error(Messages.localize(STRINGS[12]) + STRINGS[10] + outOfMemoryError.getMessage());
            handleLoadFailure();
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.trace(STRINGS[15]);
            Log.error(Messages.localize(STRINGS[15]) + STRINGS[4] + e1.toString());
            handleLoadFailure();
        }
    }

    /**
     * Rebuilds everything for currentDocument: it applies settings, recreates one tab per
     * definition, adds info and history tabs when missing, and loads every view in viewList. It
     * then rebuilds the tab buttons, clears history and switches to the home tab with the
     * description filter. Any error ends in handleLoadFailure before the buttons are rebuilt.
     */
    protected void refreshAll() {

        long t = System.currentTimeMillis();

        for (SettingsListener task : initTasks) {
            task.applySettings(currentDocument);
        }

        //init all components
        LinkedList definitions = null;
        Log.elapsed(t, STRINGS[81]);

        try {

            //create all tabs
            Log.elapsed(t, STRINGS[78]);
            MainWindow.tabs.clear();

            definitions = currentDocument.getTabDefinitions();
            //fix document w/o tabs
            if (null == definitions || definitions.size() == 0) {
                addHomeTab();
                if (null == definitions) definitions = new LinkedList();
                definitions.add(MainWindow.tabs.get(0).getDefinition());
            }

            Iterator it = definitions.iterator();
            while (it.hasNext()) {
                com.brabeza.TabDefinition definition = (com.brabeza.TabDefinition) it.next();
                // Each tab gets a fresh navigator state and the document's shadow data.
                TaskTab panel = new TaskTab(definition);
                panel.getNavigator().reset();
                MainWindow.tabs.add(panel);

                //set shadow data object
                panel.setShadowData(currentDocument.getShadowData());
            }

            Log.elapsed(t, STRINGS[75]);


            //add info panel
            if (!hasTab(Messages.localize(STRINGS[22])))
                addInfoTab();
            else if (isRibbonMode()) {
                addInfoTab();
            }


            if (!hasTab(Messages.localize(STRINGS[42]))) {
                addHistoryTab();
            } else if (isRibbonMode()) {
                addHistoryTab();
            }

            Log.elapsed(t, STRINGS[80]);
            buildViewList();

            // Views load in buildViewList order, each timed separately.
            Iterator itInit = viewList.iterator();
            while (itInit.hasNext()) {
                long start = System.currentTimeMillis();
                Loadable view = (Loadable) itInit.next();
                view.load(currentDocument);
                Log.elapsed(start, STRINGS[77] + view.getClass().getName() + STRINGS[82]);
            }

            Log.elapsed(t, STRINGS[76]);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            Log.trace(STRINGS[12]);
            Log.warning(Messages.localize(STRINGS[12]) + STRINGS[73] + outOfMemoryError.getMessage());
            handleLoadFailure();
            return;
        } catch (Exception e) {
            e.printStackTrace();

            String msg = e.getMessage();
            // The logged trace depends on whether the message contains the marker at index 79 or
            // equals the localised text at index 84.
            if (null != msg && msg.indexOf(STRINGS[79]) > -1) {
                Log.trace(msg);
            } else if (null != msg && msg.equals(Messages.localize(STRINGS[84]))) {
                Log.trace(STRINGS[14]);
            } else
                Log.trace(STRINGS[29]);

            Log.error(Messages.localize(STRINGS[29]) + STRINGS[73] + e.getMessage());

            handleLoadFailure();
            return;
        }

        //seek info tab
        TaskTab infoTab = null;
        // Looks for the tab named like the home tab, whose definition supplies the description
        // filter below.
        String name = Messages.localize(STRINGS[33]);
        for (int i = 0, len = MainWindow.tabs.size(); i < len; i++) {
            TaskTab checkedTab = MainWindow.tabs.get(i);
            if (checkedTab.getDefinition().getName().equals(name)) {
                infoTab = checkedTab;
                break;
            }
        }

        rebuildButtons(true);
        NavigationHistory.clear();

        //get data for info/description panel
        TabFilter params = null;
        if (infoTab != null) {
            com.brabeza.TabDefinition definition = infoTab.getDefinition();
            String tabName = definition.getName();
            // When the content contains the marker at index 74 and the definition has entries, the
            // filter is built from the entries; otherwise from the content text.
            if (definition.getContent().contains(STRINGS[74])) {
                LinkedList items = definition.getEntries();
                if (items.size() > 0)
                    params = new TabFilter(tabName, items);
                else
                    params = new TabFilter(tabName, definition.getContent());
            } else {
                params = new TabFilter(tabName, definition.getContent());
            }
        } else {
            //use first tab if have no description tab
            String tabName = MainWindow.tabs.get(0).getDefinition().getName();
            params = new TabFilter(tabName, MainWindow.tabs.get(0).getDefinition().getContent());
        }

        // Open records inside the current tab are collected before switchView replaces the view,
        // so they can be selected again on the new tab afterwards.
        final ArrayList<com.brabeza.DetailRecord> openedInTab = new ArrayList<com.brabeza.DetailRecord>();

        //collect open records contained in the current tab

        if (MainWindow.currentView.getView() instanceof TaskTab) {

            TaskTab panel = (TaskTab) MainWindow.currentView.getView();
            openedInTab.clear();

            for (com.brabeza.DetailRecord task : MainWindow.openedDocuments) {
                boolean contained = panel.getNavigator().contains(task);
                if (contained) {
                    openedInTab.add(task);
                }

            }
        }

        // History was just cleared, so switchView takes its empty-history branch, which only
        // M_HOME passes.
        switchView(M_HOME, params);

        // M_HOME always builds its view from a TaskTab, so this cast relies on that.
        TaskTab panel = (TaskTab) MainWindow.currentView.getView();

        //select description panel
        if (params != null && params.hasPositions()) {
            panel.viewChanged(true, panel.getFilterBar());
        }

        for (com.brabeza.DetailRecord task : openedInTab) {
            panel.getNavigator().select(task.getTarget(), false);
        }

        updateTitle();

        resetWait(true);
        Log.elapsed(t, STRINGS[83]);
    }

    //apply a document loaded for the pending record
    protected void applyLoadedDocument(com.brabeza.TaskSource doc) {
        com.brabeza.DetailRecord task = pendingDocument.getPending();

        //signal
        EventBus.getInstance().recordLoaded(task, doc.getRecordData());
        EventBus.getInstance().dataLoaded(doc.getDocumentData());

        //update open documents
        if (task != null && !openedDocuments.contains(task)) {
            openedDocuments.add(task);
        }

        modified = true;
        pendingDocument.clear();

        if (MainWindow.currentView.getView() instanceof TaskTab) {
            ((TaskTab) MainWindow.currentView.getView()).refresh(true);
        }

    }

    //call when document can't be open
    protected void handleLoadFailure() {
        Log.log(STRINGS[50], Level.FINE);

        //clear all 'loading' info
        resetWait(true);
        filePath = null;

        System.gc();
    }

    //update title and menus after a load
    protected void updateTitle() {
        Log.log(STRINGS[30], Level.FINE);
        try {
            int ix = filePath.lastIndexOf(File.separator) + 1;
            titleName = filePath.substring(ix);
            String state = (currentDocument.isNotValidated()) ? " " + Messages.localize(STRINGS[28]) : "";
            setTitle(STRINGS[32] + titleName + state);

            if (MainWindow.isRibbonMode()) {
                ((JFrameRibbonTest) this).updateText(titleName + state);
            }
            //re-enable components after the first load
            if (!modified) {
                Iterator it = enabledComponents.iterator();
                while (it.hasNext()) {
                    Component comp = (Component) (it.next());
                    comp.setEnabled(true);
                }
                modified = true;
                enabledComponents.clear();

                //refresh ribbon options and navigation
                try {

                    if (MainWindow.isRibbonMode()) {
                        refreshingRibbon = true;
                        ScheduleRibbonPanel ribbonPanel = (ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs;
                        ribbonPanel.resetScheduleOptions();
                        refreshingRibbon = false;


                        //maintain (restore) navigation buttons
                        NavigationHistory.trim();
                        ViewState view = NavigationHistory.getCurrent();
                        NavigationHistory.clear();

                        if (view != null)
                            NavigationHistory.push(view);

                        //update ribbon buttons
                        JFrameRibbonTest.updateEnabledStates();

                        menuManager.backItem.setEnabled(NavigationHistory.canGoBack());
                        menuManager.forwardItem.setEnabled(NavigationHistory.canGoForward());

                    }

                } catch (Exception x) {
                }
            }

            menuManager.exportItem.setEnabled(currentDocument.canExport());
            if (MainWindow.isRibbonMode()) {
                JFrameRibbonTest.ribbon.getRibbonTabs().exportButton.setEnabled(currentDocument.canExport());
            }


            //record the file in history when no records are open
            if (openedDocuments.isEmpty()) {

                FileHistory.add(filePath);
                Settings.recentFiles().add(filePath);
            }


            //rebuild menus
            menuManager.rebuildMenus();
            menuManager.updateMenus();

            System.gc();

        } catch (Exception exc) {
            exc.printStackTrace();
            Log.error(Messages.localize(STRINGS[29]) + STRINGS[31] + exc.getMessage());
            System.gc();
        }
        Log.log(STRINGS[26], Level.FINE);
    }

    public boolean isDocumentReady() {
        return documentReady;
    }

    public static boolean isReadOnly() {
        return readOnly;
    }

    // display progress bar
    public void showProgress(final int step) {

        SwingUtilities.invokeLater(new ProgressUpdate(this, step));
    }

    protected void stopWork() {
        resetWait(true);
        ProgressIndicator.hide();
    }

    //start waiting, nested calls are counted
    public static void beginWait() {
        if (waitDepth < 0) {
            Log.log(Messages.localize(STRINGS[67]), Level.WARNING);
            waitDepth = 0;
            MainWindow.instance.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        } else if (waitDepth++ == 0) {
            MainWindow.instance.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }
    }

    //decrement wait depth
    public static void endWait() {
        resetWait(false);
    }

    public static void showWaitCursor() {
        MainWindow.instance.setCursor(MainWindow.waitCursor);
    }

    //decrement wait depth, or reset it when forced
    public static void resetWait(boolean force) {
        if (waitDepth <= 0 && !force) {
            Log.log(Messages.localize(STRINGS[0]), Level.WARNING);
            MainWindow.instance.setCursor(MainWindow.defaultCursor);
            waitDepth = 0;
        } else if (force || --waitDepth == 0) {
            MainWindow.instance.setCursor(MainWindow.defaultCursor);
            waitDepth = 0;
        }
    }


    /**
     * Uses the same localised name that saveSize, rebuildButtons and refreshAll look for to find
     * the home tab.
     */
    protected void addHomeTab() {

        final com.brabeza.TabDefinition definition = new com.brabeza.TabDefinition(Messages.localize(STRINGS[33]), true, true);

        MainWindow.tabs.add(new TaskTab(definition));
    }

    /**
     * Also stored in infoTab; its name is the one updateMenuState and rebuildButtons compare
     * against.
     */
    protected void addInfoTab() {
        final com.brabeza.TabDefinition definition = new com.brabeza.TabDefinition(Messages.localize(STRINGS[22]), false, false);
        MainWindow.infoTab = new TaskTab(definition);
        MainWindow.tabs.add(MainWindow.infoTab);
    }

    protected void addHistoryTab() {
        final com.brabeza.TabDefinition definition = new com.brabeza.TabDefinition(Messages.localize(STRINGS[42]), true, true);
        MainWindow.historyTab = new TaskTab(definition);
        MainWindow.tabs.add(MainWindow.historyTab);
    }


    //check if a tab with this name exists
    protected boolean hasTab(String name) {
        for (TaskTab tab : MainWindow.tabs) {
            if (tab.getTabName().equals(name))
                return true;
        }
        return false;
    }

    /**
     * Shows properties below the main view, re-registers the panel for navigation events after
     * showPage cleared the listeners, and keeps 200 pixels times the font scale for it. A
     * 900-pixel pane at scale 1.5 puts the divider at 900 − 300 = 600.
     */
    protected static void showPropertiesView(NavigationEvent params) {
        //show properties panel and update views link

        menuManager.hideBottomItem.setEnabled(true);
        if (MainWindow.isRibbonMode()) {
            ScheduleRibbonPanel ribbonPanel = (ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs;
            ribbonPanel.helpButton.setEnabled(true);
        }

        try {
            PropertiesPanel.show(params);
        } catch (Exception x) {
            Log.error(x.getMessage());
        }

        registerPanel(propertiesView);

        int dl = (int) (200 * UiHelper.getFontScale());

        splitPane.setDividerLocation(splitPane.getSize().height - dl);
        splitPane.setBottomComponent(MainWindow.propertiesView);
        splitPane.setAlignmentX(Component.LEFT_ALIGNMENT);

        splitPane.setResizeWeight(1.0);
        splitPane.validate();
    }

    //show list view for the chart labels of the record
    protected static void showLabels(com.brabeza.DetailRecord task) {
        Vector periods = new Vector();

        LinkedList resources = task.getItems();
        if (null == resources || resources.size() == 0)
            return;

        //find all chart data for task
        ListIterator itr = resources.listIterator();
        while (itr.hasNext()) {
            com.brabeza.Item res = (com.brabeza.Item) itr.next();
            com.brabeza.ChartItem chart = res.getChart();
            Integer lb = chart.getLabel();
            if (!periods.contains(lb))
                periods.add(lb);
        }

        showListView(periods);
    }

    //show list view for params
    protected static void showListFor(com.brabeza.ChartItem params) {

        if (null != params) {
            Vector items = new Vector();
            items.add(params.getLabel());

            showListView(items);
        }
    }

    //show list
    protected static void showListView(Vector data) {
        if (MainWindow.isRibbonMode()) {
            ScheduleRibbonPanel ribbonPanel = (ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs;
            ribbonPanel.helpButton.setEnabled(true);
        }

        menuManager.hideBottomItem.setEnabled(true);

        listView.setItems(data);
        splitPane.setBottomComponent(listView.getPanel());
        splitPane.setResizeWeight(0.66);
        splitPane.validate();

    }

    //show new Detail panel
    protected static void showDetailView(ShowEvent params) {
        if (MainWindow.isRibbonMode()) {
            ScheduleRibbonPanel ribbonPanel = (ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs;
            ribbonPanel.helpButton.setEnabled(true);
        }

        menuManager.hideBottomItem.setEnabled(true);

        try {

            SchedulePanel.show(params);
        } catch (Exception t) {
            Log.error(t.getMessage());
        }
        splitPane.setBottomComponent(detailView);
        splitPane.setResizeWeight(1.0);
        splitPane.setDividerLocation(splitPane.getSize().height - detailView.getPreferredSize().height - 50);
        splitPane.validate();
    }

    //check if event is recognized as inverted
    public static boolean isInvertedClick(MouseEvent e) {
        return e.isAltDown() ? !menuManager.invertClick : menuManager.invertClick;
    }

    //true if click mode is inverted
    public static boolean isDoubleMode() {
        return menuManager.invertClick;
    }

    //hide the bottom view
    public static void hideBottom() {
        if (isBottomShown()) {
            splitPane.setBottomComponent(null);
            menuManager.hideBottomItem.setEnabled(false);
            if (MainWindow.isRibbonMode()) {
                ScheduleRibbonPanel ribbonPanel = (ScheduleRibbonPanel) JFrameRibbonTest.ribbon.ribbonTabs;
                ribbonPanel.helpButton.setEnabled(false);
            }
        }
    }

    //determine if something in bottom component
    public static boolean isBottomShown() {
        return null != splitPane.getBottomComponent();
    }

    //first tab
    public static TaskTab getFirstTab() {
        return MainWindow.tabs.get(0);
    }

    //returns current tab or first tab if the current view is not a tab
    public static TaskTab getCurrentTab() {
        return
                (MainWindow.currentView.getView() instanceof TaskTab) ?
                        (TaskTab) MainWindow.currentView.getView()
                        :
                        MainWindow.tabs.get(0);
    }

    //get zoom level for the document
    public static int getZoomLevel() {
        int level = 1;
        if (Settings.tabZoom().getValue()) {
            TaskTab tab = getCurrentTab();
            if (null != tab) {
                com.brabeza.TabDefinition def = tab.getDefinition();
                if (null != def)
                    level = def.getZoom();
            }
        }
        return level;
    }

    //shared zoom configuration
    public static com.brabeza.ZoomConfig getCurrentZc() {
        return zoomConfig;
    }


    //current file path
    public static String getFilePath() {
        return filePath;
    }

    /**
     * Forgets open records, so records opened for the previous file no longer count as open.
     */
    public static void setFilePath(String path) {
        openedDocuments.clear();

        filePath = path;
    }


    //commit the current tab
    public static void commitCurrentTab() {
        if (null != currentView.getView() && (currentView.getView() instanceof TaskTab)) {
            if (!Settings.tabZoom().getValue()) {
                ((TaskTab) (currentView.getView())).commit(false);
            }
        }
    }

    //get last search string
    public static String getLastSearch() {
        return lastSearch;
    }

    //document searcher and its recent queries
    protected static Searcher searcher = new Searcher();

    public static Searcher getSearcher() {
        return searcher;
    }

    //main static method - for command line action use
    protected static int runCommandLine(String[] arguments) {

        String filePath = null;
        String outPath = null;
        boolean fFlag = false;

        for (String arg : arguments) {
            if (null != arg) {
                if (fFlag) {
                    outPath = arg;
                    fFlag = false;
                    continue;
                }

                if (arg.equals(STRINGS[54])) {
                    fFlag = true;
                } else
                    filePath = arg;
            }
        }

        //returns 2 if export isn't possible, 1 on load errors, 0 otherwise
        com.brabeza.TaskSource doc = new com.brabeza.TaskSource();

        try {
            if (null != filePath && null != outPath) {
                doc.load(filePath, legacyMode);

                if (!doc.canExport()) {
                    System.err.println(STRINGS[51]);
                    return 2;
                }

                doc.export(outPath);
            } else return 2;
        } catch (com.brabeza.LoadException e) {
            System.err.println(STRINGS[53] + e.getMessage());
            return 1;
        }

        System.out.println(STRINGS[55] + outPath + STRINGS[52]);
        return 0;
    }


    //try to set look and feel
    protected static void setSystemLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

            MainWindow.lookAndFeel = UIManager.getLookAndFeel();
        } catch (Exception exception) {
            Log.error(STRINGS[1]);
        }

    }

    //register navigation listener
    public static void registerPanel(NavigationListener listener) {
        if (!navigationListeners.contains(listener))
            navigationListeners.add(listener);
    }

    //clear navigation listeners
    protected static void clearPanels() {
        navigationListeners.clear();
    }

    //call to notify systems that some navigation occured
    public static void notifyListeners(NavigationTarget item) {
        if (null != navigationListeners) {
            for (int i = 0; i < navigationListeners.size(); i++) {
                NavigationListener listener = navigationListeners.elementAt(i);
                listener.onNavigate(item);
            }
        }
    }

    //return just name of file
    public String getTitleName() {
        return titleName;
    }


    //list of components to load with the document
    protected void buildViewList() {
        if (viewList != null) {
            viewList.clear();
        } else {
            viewList = new LinkedList<Loadable>();
        }
        viewList.addAll(MainWindow.tabs);
        viewList.add(clock);
        viewList.add(searchView);
        viewList.add(exportView);
        viewList.add(listView);
        viewList.add(chartsView);
        viewList.add(statsView);
        viewList.add(treeView);
        viewList.add(ShadowDataFileManager.getInstance());
        viewList.add(reportPanel);
    }

    //track component to re-enable later
    void trackComponent(Component comp) {
        if (!enabledComponents.contains(comp)) {
            enabledComponents.add(comp);
        }
    }

    /**
     * Returns the live list itself, so changes by callers affect what updateMenuState and
     * updateTitle process.
     */
    public static ArrayList<Component> getEnabledComponents() {
        return enabledComponents;
    }


    public static boolean isModified() {
        return modified;
    }

    public static MenuManager getMenuManager() {
        return MainWindow.menuManager;
    }

    public static LookAndFeel getLookAndFeel() {
        return MainWindow.lookAndFeel;
    }

    public static com.brabeza.TaskSource getCurrentDocument() {
        return MainWindow.currentDocument;
    }


    //enable or disable back and forward items
    public void setMenuEnabled(boolean enabled) {
        menuManager.backItem.setEnabled(enabled);
        menuManager.forwardItem.setEnabled(enabled);
    }

    /**
     * Mode values are passed to switchView and compared with view types, so they must stay
     * distinct; 8 is not used.
     */
    public static final int M_HOME = 0; //switching to first page
    public static final int M_EXPORT = 1;
    public static final int M_LIST = 2;
    public static final int M_CHARTS = 3;
    public static final int M_TREE = 4;
    public static final int M_PROPERTIES = 5;
    public static final int M_DOWNLOAD = 6;
    public static final int M_COMPARE = 7;
    public static final int M_REPORT = 11;
    public static final int M_STATS = 9;
    public static final int M_SEARCH = 10;

}
