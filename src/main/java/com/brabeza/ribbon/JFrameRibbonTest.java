/*
 * Builds and runs the program's main ribbon window on top of MainWindow. main sets up settings,
 * checks the license, reads command-line arguments on non-Windows systems and installs UIManager
 * colours and painter schemes before it creates the frame. The constructor picks a base font,
 * builds the ribbon, registers its controls in the inherited enabledComponents collection,
 * installs key handling and sizing, and then opens a file, shows a file dialog or takes the
 * startup-file path. The static fields ribbon, ribbonWindow and baseFont are shared with the
 * static helpers, so those helpers work only after a window has been constructed. The applyFont
 * methods push a font down whole component trees.
 */
package com.brabeza.ribbon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import com.brabeza.LanguageHelper;

public class JFrameRibbonTest extends MainWindow {

    /**
     * Set by the constructor and null before the first window exists; applyFont and applyFontSize
     * then do nothing.
     */
    public static Font baseFont;

    /**
     * Adds ribbon controls to enabledComponents based on the print source's type and the
     * interfaces it implements. Each test is independent, so one source can add several groups.
     * For example, a source that implements none of Searchable, Downloadable, ReportView or
     * FilterableView and is neither M_COMPARE nor M_STATS adds undo/redo, the orientation
     * controls, preview/close/preset and every filter control, but not previous/print. The casts
     * need ribbon.ribbonTabs to be a ScheduleRibbonPanel, and ribbon must already be built.
     */
    protected static void addTrackedComponents(PrintSource printSource) {
        if (M_COMPARE == printSource.getType() || M_STATS == printSource.getType()) {
            enabledComponents.add(ribbon.previousButton);
            enabledComponents.add(Ribbon.printButton);
        }
        if (!(printSource instanceof Searchable)) {
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).undoButton);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).redoButton);
        }
        if (!(printSource instanceof Downloadable)) {
            enabledComponents.add(ribbon.landscapeRadio);
            enabledComponents.add(ribbon.portraitRadio);
            enabledComponents.add(ribbon.optionCheckBox);
        }
        // Any exception while reading the report definition, such as a null definition, is
        // swallowed. The three buttons are then not added and the method goes on to the filter
        // group.
        try {
            if (!(printSource instanceof ReportView)) {
                enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).printPreviewButton);
                enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).closeButton);
                enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).presetButton);
            } else if (printSource.getDefinition().getName().equals(Messages.localize(stringTable2[25]))) {
                enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).printPreviewButton);
                enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).closeButton);
                enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).presetButton);
            }
        } catch (Exception e) {
        }
        // Non-FilterableView sources get the full set of filter combos, labels and the
        // auto-schedule box.
        if (!(printSource instanceof FilterableView)) {
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).pageSetupButton);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).exportButton);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).statusCombo);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).typeCombo);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).levelCombo);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).dateCombo);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).resourceCombo);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).autoScheduleCheckBox);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).statusLabel);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).typeLabel);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).levelLabel);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).dateLabel);
            enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).predecessorModeCombo);
        }
    }

    /**
     * Syncs the back and forward buttons with NavigationHistory; ribbon must be non-null.
     */
    public static void updateEnabledStates() {
        ribbon.previousButton.setEnabled(NavigationHistory.canGoBack());
        ribbon.nextButton.setEnabled(NavigationHistory.canGoForward());
    }

    /**
     * Touches only the previous and print buttons, not next. printButton is static on Ribbon, so
     * this affects the one shared button.
     */
    public void setControlsEnabled(boolean enabled) {
        ribbon.previousButton.setEnabled(enabled);
        Ribbon.printButton.setEnabled(enabled);
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
    }

    private JPanel ribbonContentPanel;
    private JSplitPane ribbonSplitPane;
    private JPanel ribbonPanel;
    public static Ribbon ribbon = null;

    /**
     * When maximizing on a screen whose bounds start at the origin, limits the maximized area to
     * exclude the screen insets. Example: a 1920x1080 screen with a 40-pixel bottom inset gives
     * (0, 0, 1920, 1040). On other screens maxBounds stays null, which resets Frame to its default
     * maximized bounds.
     */
    @Override
    public void setExtendedState(int state) {
        // Both bits must be set, so MAXIMIZED_HORIZ or MAXIMIZED_VERT alone leaves the maximized
        // bounds untouched.
        if ((state & JFrame.MAXIMIZED_BOTH) == JFrame.MAXIMIZED_BOTH) {
            Rectangle bounds = getGraphicsConfiguration().getBounds();
            Rectangle maxBounds = null;
            if (bounds.x == 0 && bounds.y == 0) {
                Insets screenInsets = getToolkit().getScreenInsets(getGraphicsConfiguration());

                maxBounds = new Rectangle();
                // maxBounds starts at zero, so x and y become the left and top insets; subtracting
                // them below removes both sides' insets from the size.
                maxBounds.x += screenInsets.left;
                maxBounds.y += screenInsets.top;
                maxBounds.width = bounds.width - screenInsets.right -
                        maxBounds.x;
                maxBounds.height = bounds.height - screenInsets.bottom -
                        maxBounds.y;
            }
            super.setMaximizedBounds(maxBounds);
        }

        super.setExtendedState(state);
    }

    /**
     * The most recently constructed window, assigned first thing in the constructor; prepareExit
     * throws a NullPointerException if no window was built.
     */
    public static JFrameRibbonTest ribbonWindow;

    // keeps the window's place and size before the program exits
    public static void prepareExit() {
        ribbonWindow.save();
    }

    /**
     * ribbonWindow is assigned before anything else so static callers see it during construction,
     * and LanguageHelper.init runs before the first Messages.localize call.
     */
    public JFrameRibbonTest() {
        ribbonWindow = this;
        LanguageHelper.init();

        // Chooses the base size: 12 by default, 10 on Windows or when the session type is 1, and
        // 11 whenever the localized entry 27 differs from entry 28, which overrides both earlier
        // choices. Example: on Windows with differing entries the result is 11.
        int baseSize = 12;
        if (UiHelper.isWindows()) {
            baseSize = 10;
        } else if (1 == UiHelper.getSessionType()) {
            baseSize = 10;
        }
        if (!Messages.localize(stringTable2[27]).equals(stringTable2[28])) {
            baseSize = 11;
        }

        // Tries the font named by entry 29, then entry 30, then entry 26, all plain at the chosen
        // size.
        try {
            baseFont = new Font(stringTable2[29], Font.PLAIN, baseSize);
        } catch (Exception ex) {
            try {
                baseFont = new Font(stringTable2[30], Font.PLAIN, baseSize);
            } catch (Exception ex1) {
                baseFont = new Font(stringTable2[26], Font.PLAIN, baseSize);
            }
        }

        // The custom root pane must be in place before initComponents so that the content pane set
        // there goes into it.
        setRootPane(new RibbonRootPane(this));
        initComponents();
        // Uses the inherited splitPane, not the ribbonSplitPane that initComponents creates.
        ribbon.addContent(splitPane);
        trackComponent(ribbon.previousButton);
        trackComponent(Ribbon.printButton);
        trackComponent(ribbon.previousButton);
        trackComponent(ribbon.nextButton);

        // The constructor registers every ribbon control unconditionally; addTrackedComponents
        // adds further entries per print source.
        enabledComponents.add(ribbon.landscapeRadio);
        enabledComponents.add(ribbon.portraitRadio);
        enabledComponents.add(ribbon.optionCheckBox);

        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).undoButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).redoButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).printPreviewButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).closeButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).presetButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).pageSetupButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).exportButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).undoButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).redoButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).listViewRadio);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).ganttViewRadio);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).listViewButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).ganttViewButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).statusCombo);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).typeCombo);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).levelCombo);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).dateCombo);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).resourceCombo);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).autoScheduleCheckBox);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).statusLabel);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).typeLabel);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).levelLabel);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).dateLabel);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).predecessorModeCombo);

        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).homeButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).reportButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).searchButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).exportViewButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).listButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).chartsButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).statsButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).homeButton);
        enabledComponents.add(((ScheduleRibbonPanel) ribbon.ribbonTabs).treeButton);
        // Minimum size is 525 wide by 50 high.
        setMinimumSize(new Dimension(525, 50));
        KeyGlobals keyGlobals = new KeyGlobals(this);
        keyGlobals.install(ribbon.getKeyTarget());
        // On non-Windows systems, window-state and resize handling are attached. componentResized
        // is called once with a null event to apply the initial layout, so the handler must accept
        // null.
        if (!UiHelper.isWindows()) {
            new WindowStateWatcher(this);
            ComponentAdapter resizeAdapter = new ResizeHandler(this);
            addComponentListener(resizeAdapter);
            resizeAdapter.componentResized(null);
        }

        if (UiHelper.isWindows()) {
            ribbon.quickAccessPanel.removeAll();
        }

        // pack runs first so the components have sizes; restoreBounds then replaces the packed
        // bounds with the saved ones.
        this.pack();
        restoreBounds();

        // When a startup file is handled, the window is marked ready and shown, and normal file
        // loading is skipped.
        if (checkStartupFile()) {
            documentReady = true;
            started = true;
            this.setVisible(true);
            return;
        }

        if (UiHelper.isWindows() && null != macFileAssociation) {
            filePath = macFileAssociation.getFileName();
        }

        /*
         * We load the file that was passed, if any
         */
        if (null != filePath && filePath.length() > 0) {
            // validateFileName may return null; then nothing opens, but documentReady is still
            // set.
            filePath = validateFileName(filePath);
            if (null != filePath) {
                openFileAsync();
            }
            documentReady = true;
        } else {
            // A path that is null or has zero length is normalized to null, and the file dialog
            // host runs on the timer after 100 ms; documentReady is left unchanged.
            filePath = null;
            timer.schedule(new FileDialogHost(this), 100L);
        }
        // The window is shown only after every control is registered and loading has started.
        started = true;
        this.setVisible(true);
    }

    /**
     * Creates a new Ribbon and stores it in the static field, replacing any earlier one, then
     * makes it the centre of a transparent BorderLayout content pane. The frame font is fixed at
     * 12 points from entry 29, separate from baseFont. The frame exits the program when closed.
     */
    private void initComponents() {
        ribbonContentPanel = new JPanel();
        ribbon = new Ribbon();
        ribbonPanel = new JPanel();
        ribbonSplitPane = new JSplitPane();

        ribbonContentPanel.setOpaque(false);
        setContentPane(ribbonContentPanel);
        ribbonContentPanel.setLayout(new BorderLayout());

        ribbon.setBackground(new Color(102, 255, 102));
        ribbonContentPanel.add(ribbon, BorderLayout.CENTER);

        ribbonPanel.setLayout(new BorderLayout());

        ribbonSplitPane.setBorder(null);

        ribbonPanel.add(ribbonSplitPane, BorderLayout.CENTER);

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setTitle(stringTable2[31]);
        setFont(new Font(stringTable2[29], Font.PLAIN, 12));
        pack();
    }

    /**
     * The order is UI helpers, then settings, then startup initialization, then the license check;
     * a failed check exits with status 0. legacyMode comes from a second check with mode 2.
     */
    public static void main(String[] args) {
        UiHelper.initialize();
        Settings.load();
        new StartupInitializer();
        if (UiHelper.getSessionType() == 0) {
            // lastSearch is seeded from the search history only in session type 0.
            lastSearch = new SearchHistory().getLast();
        }
        if (!UiHelper.checkLicense(false, 0, true)) {
            System.exit(0);
        }
        legacyMode = UiHelper.checkLicense(false, 2, false);

        // Each non-null argument is logged. Entry 6 marks the next argument as a search term, kept
        // only when lastSearch is still empty. Entry 14 sets ready. Entry 5 runs command-line mode
        // and exits with its result when licensed. Any other argument is joined with spaces into
        // filePath; for example, the two plain arguments a and b give "a b" after trimming.
        if (!UiHelper.isWindows()) {
            StringBuffer stringBuffer = new StringBuffer();
            boolean checkArgument = false;
            for (String arg : args) {
                if (null != arg) {
                    Log.info(stringTable2[9] + arg + stringTable2[22]);
                    if (checkArgument) {
                        if (lastSearch.length() == 0) {
                            Log.info(stringTable2[0]);
                            lastSearch = arg;
                        }
                        checkArgument = false;
                    } else if (!arg.equals(stringTable2[6]) && !arg.equals(stringTable2[14]) && !arg.equals(stringTable2[5])) {
                        stringBuffer.append(arg);
                        stringBuffer.append(" ");
                    } else if (arg.equals(stringTable2[6])) {
                        checkArgument = true;
                    } else if (arg.equals(stringTable2[14])) {
                        ready = true;
                    } else if (arg.equals(stringTable2[5])) {
                        if (legacyMode || UiHelper.checkLicense(false, 0, true)) {
                            // runCommandLine receives the whole argument array, not just the
                            // arguments after the option.
                            System.exit(runCommandLine(args));
                        }
                    }
                }
            }
            filePath = stringBuffer.toString().trim();
        }

        // Both branches set the same colours and differ only in the painter scheme classes: the
        // plain schemes for session type 0 and the Alt schemes otherwise. Key 7 is put twice, so
        // the later light grey replaces white. One button scheme object is shared by keys 3 and
        // 15.
        if (UiHelper.getSessionType() == 0) {
            setSystemLookAndFeel();
            UIManager.put(stringTable2[17], new Color(235, 237, 240));
            UIManager.put(stringTable2[7], Color.white);
            UIManager.put(stringTable2[1], new Color(235, 237, 240));
            UIManager.put(stringTable2[2], new Color(223, 227, 232));
            UIManager.put(stringTable2[21], new Color(235, 237, 240));
            UIManager.put(stringTable2[24], new Color(235, 237, 240));
            UIManager.put(stringTable2[20], new Color(235, 237, 240));
            UIManager.put(stringTable2[4], Color.white);
            UIManager.put(stringTable2[7], new Color(235, 237, 240));
            UIManager.put(stringTable2[16], new Color(235, 237, 240));
            UIManager.put(stringTable2[23], new Color(235, 237, 240));
            UIManager.put(stringTable2[8], new Color(235, 237, 240));
            RibbonPainterScheme ribbonProgramDockPainterScheme = new RibbonPainterScheme(0, new Color(223, 227, 232), new Color(223, 227, 232), new Color(177, 181, 186), new Color(223, 227, 232));
            UIManager.put(stringTable2[10], ribbonProgramDockPainterScheme);
            ButtonPainterScheme redmondButtonPainterScheme = new ButtonPainterScheme(0, new Color(223, 227, 232), new Color(223, 227, 232), new Color(177, 181, 186), new Color(223, 227, 232));
            UIManager.put(stringTable2[3], redmondButtonPainterScheme);
            UIManager.put(stringTable2[15], redmondButtonPainterScheme);
            UIManager.getDimension(stringTable2[19]);
            UIManager.put(stringTable2[11], new Dimension(17, 17));
        } else {
            setSystemLookAndFeel();
            UIManager.put(stringTable2[17], new Color(235, 237, 240));
            UIManager.put(stringTable2[7], Color.white);
            UIManager.put(stringTable2[1], new Color(235, 237, 240));
            UIManager.put(stringTable2[2], new Color(223, 227, 232));
            UIManager.put(stringTable2[21], new Color(235, 237, 240));
            UIManager.put(stringTable2[24], new Color(235, 237, 240));
            UIManager.put(stringTable2[20], new Color(235, 237, 240));
            UIManager.put(stringTable2[4], Color.white);
            UIManager.put(stringTable2[7], new Color(235, 237, 240));
            UIManager.put(stringTable2[16], new Color(235, 237, 240));
            UIManager.put(stringTable2[23], new Color(235, 237, 240));
            UIManager.put(stringTable2[8], new Color(235, 237, 240));
            AltRibbonPainterScheme ribbonProgramDockPainterScheme = new AltRibbonPainterScheme(0, new Color(223, 227, 232), new Color(223, 227, 232), new Color(177, 181, 186), new Color(223, 227, 232));
            UIManager.put(stringTable2[10], ribbonProgramDockPainterScheme);
            AltButtonPainterScheme redmondButtonPainterScheme = new AltButtonPainterScheme(0, new Color(223, 227, 232), new Color(223, 227, 232), new Color(177, 181, 186), new Color(223, 227, 232));
            UIManager.put(stringTable2[3], redmondButtonPainterScheme);
            UIManager.put(stringTable2[15], redmondButtonPainterScheme);
            UIManager.getDimension(stringTable2[19]);
            UIManager.put(stringTable2[11], new Dimension(17, 17));
        }

        // The window is created after the UIManager defaults are set, so its components pick them
        // up.
        JFrameRibbonTest jFrame = new JFrameRibbonTest();
        jFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }

    /**
     * Applies baseFont to the whole tree; it does nothing while baseFont is null.
     */
    public static void applyFont(Container component) {
        applyFontTree(component, baseFont);
    }

    /**
     * Reuses baseFont when the size already matches; otherwise it builds a plain font with the
     * same face name. Example: base size 10 and size 14 give a new 14-point font.
     */
    public static void applyFontSize(Container component, int size) {

        Font font = baseFont;
        if (null == baseFont) {
            return;
        }
        if (baseFont.getSize() != size) {
            font = new Font(baseFont.getFontName(), Font.PLAIN, size);
        }
        applyFontTree(component, font);
    }

    // Sets the font on the container and recursively on all its children
    public static void applyFontTree(Container component, Font font) {
        if (null == font) {
            return;
        }
        component.setFont(font);
        Component[] list = component.getComponents();
        for (int j = 0; j < list.length; j++) {
            if (list[j] instanceof Container) {
                Container c = (Container) list[j];
                c.setFont(font);
                applyFontTree(c, font);
            } else if (list[j] instanceof JRootPane) {
                Container c = (Container) list[j];
                c.setFont(font);
                applyFontTree(c, font);
            } else if (list[j] instanceof JButton || list[j] instanceof JLabel
                    || list[j] instanceof JComboBox) {
                JComponent c = (JComponent) list[j];
                c.setFont(font);
            }
        }
    }

    /**
     * Sets the title shown by the ribbon, not the frame's own title.
     */
    public void updateText(String title) {
        ribbon.setTitle(title);
    }

    /**
     * The ribbon tabs fill the given combo with resource entries.
     */
    public void attachComboBox(JComboBox combo) {
        ribbon.getRibbonTabs().populateResourceCombo(combo);
    }

    /**
     * Passes the event unchanged to the inherited searchAction.
     */
    public void forwardAction(ActionEvent action) {
        searchAction.actionPerformed(action);
    }

    /**
     * Toggles the Painter class's enabled state.
     */
    public void setStatusEnabled(boolean enabled) {
        Painter.setEnabled(enabled);
    }

    static boolean ready2 = false;
    /**
     * Filled once by the static initializer with 33 entries, indexed 0 to 32. They serve as font
     * names, UIManager keys, command-line options, log text, the title and localization keys.
     */
    private static final String[] stringTable2;

    // decodes the string table
    static {
        int key = 0;
        String[] newList = new String[33];
        // Each pass transforms the previous pass's output and stores the result at index key.
        for (String decipher = ""; ; key++) {
            char[] ciphertext = decipher.toCharArray();
            for (int j = 0; j < ciphertext.length; j++) {
                char ch = ciphertext[j];
                // The position modulo 5 picks which value the character is XORed with.
                switch (j % 5) {
                    default:
                        ch ^= 95;
                        break;
                    case 0:
                        ch ^= 45;
                        break;
                    case 1:
                        ch ^= 87;
                        break;
                    case 2:
                        ch ^= 61;
                        break;
                    case 3:
                        ch ^= 28;
                }
                ciphertext[j] = ch;
            }

            decipher = new String(ciphertext).intern();
            newList[key] = decipher;

            // The loop stops after index 32 is stored, so all 33 slots are filled.
            if (key > 31) {
                break;
            }
        }
        stringTable2 = newList;
    }
}
