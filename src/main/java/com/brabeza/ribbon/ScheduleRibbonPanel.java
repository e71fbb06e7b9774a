/*
 * Builds a six-section ribbon bar for a scheduling window and relays what its buttons, radio
 * buttons, combo boxes and check box do to MainWindow, its menu manager and the current task tab's
 * filter bar. The constructor runs initComponents, applyIcons and applyLabels in that order,
 * adjusts section widths for platform and locale, groups the view radios, gives each section a
 * popup and then installs RibbonLayout. Most captions, icon paths, combo entries and the font
 * family are read by fixed index from labelTable, which the static initializer fills before any
 * instance exists. Static forward methods pass events to private handlers that dispatch on the
 * event source, and when PanelBase.debug is set most handlers fall through their early returns
 * into later branches.
 */
package com.brabeza.ribbon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class ScheduleRibbonPanel
        extends JPanel {
    /**
     * Section panels in the order getRibbonPanel indexes them: clipboard, edit, duration, filter,
     * switch view, group. This order differs from the order in which initComponents adds them to
     * the panel, and the list is filled only near the end of the constructor, so it is empty while
     * initComponents runs.
     */
    private ArrayList<Component> ribbonPanels = null;

    /**
     * Main dropdown menu, created by the constructor only after the layout work. resetMenus,
     * addAction and handleDropdownAction all dereference it, so none of them may run before
     * construction has finished.
     */
    public DropdownMenuHolder dropdownMenu;
    /**
     * Menu that handleButtonActions pops up under presetButton; like dropdownMenu it receives an
     * empty PopupMenuItem in the constructor.
     */
    public SecondaryDropdownMenuHolder secondaryDropdownMenu;
    /**
     * Holds the two view radio buttons. They are added to it in the constructor, after
     * initComponents, and from then on selecting one deselects the other.
     */
    private ButtonGroup viewButtonGroup;
    public JButton listViewButton;
    /**
     * Arrow buttons are built before their combo boxes because each RibbonComboBox constructor
     * receives one. initComponents places each over the right end of its combo, and the
     * constructor later removes all six from their panels; their listeners lead to the togglePopup
     * methods for the matching combo.
     */
    private JButton statusArrowButton;
    private JButton typeArrowButton;
    private JButton dateArrowButton;
    private JButton levelArrowButton;
    private JButton resourceArrowButton;
    private JButton predecessorModeArrowButton;
    public JButton treeButton;
    /**
     * Static, so initComponents of every new panel overwrites it, and the field then refers to the
     * button of the most recently built panel; applyLabels and the constructor also reach it
     * through the static field.
     */
    public static JButton helpButton;
    public JButton exportButton;
    public JButton undoButton;
    public JButton pageSetupButton;
    public JButton homeButton;
    public JButton dropdownButton;
    public JButton searchButton;
    public JButton statsButton;
    public JButton exportViewButton;
    public JButton listButton;
    public JButton redoButton;
    public JButton ganttViewButton;
    public JButton chartsButton;
    public JButton reportButton;
    public JButton presetButton;
    public JButton printPreviewButton;
    public JButton closeButton;
    /**
     * Its text comes only from initComponents, since applyLabels does not touch it.
     * resetScheduleOptions sets its state and handleAutoSchedule copies that state into the filter
     * bar.
     */
    public JCheckBox autoScheduleCheckBox;
    public JComboBox dateCombo;
    public JComboBox predecessorModeCombo;
    public JComboBox levelCombo;
    public JComboBox resourceCombo;
    public JComboBox statusCombo;
    public JComboBox typeCombo;
    private JLabel filterLabel;
    public JLabel dateLabel;
    private JLabel predecessorModeLabel;
    private JLabel groupLabel;
    private JLabel viewLabel;
    public JLabel levelLabel;
    private JLabel printLabel;
    public JLabel resourceLabel;
    public JLabel statusLabel;
    public JLabel typeLabel;
    private JLabel clipboardLabel;
    private JLabel editLabel;
    private JPanel radioPanel;
    private JPanel clipboardPanel;
    private JPanel radioGridPanel;
    private JPanel editPanel;
    private JPanel actionPanel;
    private JPanel clipboardButtonsPanel;
    private JPanel historyButtonsPanel;
    private JPanel editButtonsPanel;
    private JPanel editButtonsGridPanel;
    private JPanel filterPanel;
    private JPanel switchViewPanel;
    private JPanel durationPanel;
    private JPanel scheduleOptionsPanel;
    private JPanel filterButtonsPanel;
    private JPanel switchViewGridPanel;
    private JPanel groupPanel;
    private JPanel groupGridPanel;
    private JPanel groupButtonsPanel;
    private JPanel viewRadioFlowPanel;
    private JPanel switchViewRowPanel;
    private JPanel zoomButtonsPanel;
    private JPanel filterSectionPanel;
    private JPanel groupSectionPanel;
    private JPanel durationSectionPanel;
    private JPanel switchViewSectionPanel;
    private JPanel clipboardSectionPanel;
    private JPanel editSectionPanel;
    /**
     * Both radios start disabled and the constructor selects listViewRadio; handleViewToggle keeps
     * them in step with the menu manager's list and Gantt view items.
     */
    public JRadioButton listViewRadio;
    public JRadioButton ganttViewRadio;
    private JSeparator groupSeparator;
    private JSeparator clipboardSeparator;
    private JSeparator durationSeparator;
    private JSeparator editSeparator;
    private JSeparator filterSeparator;
    private JSeparator switchViewSeparator;
    /**
     * Gives each ribbon button an icon loaded from a file under UiHelper.getDataPath(), named by a
     * labelTable slot between 65 and 81. It must run after initComponents, because the buttons are
     * null before that. homeButton and dropdownButton both read slot 79, so they get the same
     * file.
     */
    private void applyIcons() {
        this.homeButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[79]));
        this.reportButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[74]));
        this.searchButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[65]));
        this.exportViewButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[71]));
        this.listButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[76]));
        this.statsButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[80]));
        this.chartsButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[70]));
        this.treeButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[69]));
        this.dropdownButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[79]));
        this.undoButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[67]));
        this.redoButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[77]));
        this.printPreviewButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[75]));
        this.closeButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[66]));
        this.presetButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[68]));
        this.pageSetupButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[78]));
        this.exportButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[81]));
        this.listViewButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[72]));
        this.ganttViewButton.setIcon(new ImageIcon(UiHelper.getDataPath() + labelTable[73]));
    }
    private void applyLabels() {
        // Localized first entry for every filter combo model built below; predecessorModeCombo is
        // the only combo set here that does not start with it, so index 0 of the other five means
        // this default.
        String defaultItem = Messages.localize(labelTable[106]);
        // Three entries, each two localized keys joined by the raw separator in labelTable[121].
        // Their positions 0, 1 and 2 are what handlePredecessorChange maps to the three
        // PredecessorMode values, so reordering this array changes which mode each entry sets.
        String[] items = new String[]{Messages.localize(labelTable[108]) + labelTable[121] + Messages.localize(labelTable[101]), Messages.localize(labelTable[108]) + labelTable[121] + Messages.localize(labelTable[99]), Messages.localize(labelTable[101]) + labelTable[121] + Messages.localize(labelTable[109])};
        this.predecessorModeCombo.setModel(new DefaultComboBoxModel<String>(items));
        // Thirteen entries, the default followed by twelve period constants from FilterToolBar;
        // handleFilterChange copies the chosen index, not the text, to the filter bar's date
        // combo.
        items = new String[]{defaultItem, FilterToolBar.PERIOD_DAY_RANGE, FilterToolBar.PERIOD_CUSTOM, FilterToolBar.PERIOD_WEEK_2, FilterToolBar.PERIOD_WEEK_3, FilterToolBar.PERIOD_MONTH_2, FilterToolBar.PERIOD_MONTH_3, FilterToolBar.PERIOD_SINGLE_DATE, FilterToolBar.PERIOD_PRESET_2, FilterToolBar.PERIOD_PRESET_3, FilterToolBar.PERIOD_PRESET_4, FilterToolBar.PERIOD_PRESET_5, FilterToolBar.PERIOD_PRESET_6};
        this.dateCombo.setModel(new DefaultComboBoxModel<String>(items));
        // Starts with only the default entry; populateResourceCombo rebuilds it later from another
        // combo's items.
        this.resourceCombo.setModel(new DefaultComboBoxModel<String>(new String[]{defaultItem}));
        this.levelCombo.setModel(new DefaultComboBoxModel<String>(new String[]{defaultItem, FilterToolBar.LEVEL_OPTION_1, "", ""}));
        // Default plus seven status constants, giving indexes 0 to 7 that handleFilterChange
        // passes on unchanged.
        items = new String[]{defaultItem, FilterToolBar.STATUS_OPTION_1, FilterToolBar.STATUS_OPTION_2, FilterToolBar.STATUS_OPTION_3, FilterToolBar.STATUS_OPTION_4, FilterToolBar.STATUS_OPTION_5, FilterToolBar.STATUS_OPTION_6, FilterToolBar.STATUS_OPTION_7};
        this.statusCombo.setModel(new DefaultComboBoxModel<String>(items));
        // Three cases: without program arguments, or with arguments while PanelBase.debug is set,
        // the list has five entries; with arguments and debug off, a sixth raw entry from
        // labelTable[124] is appended. resetScheduleOptions builds the same list again and selects
        // index 5, so both copies must change together.
        items = MainWindow.hasArguments() ? (PanelBase.debug ? new String[]{defaultItem, FilterToolBar.TYPE_OPTION_1, FilterToolBar.TYPE_OPTION_2, FilterToolBar.TYPE_OPTION_3, FilterToolBar.TYPE_OPTION_4} : new String[]{defaultItem, FilterToolBar.TYPE_OPTION_1, FilterToolBar.TYPE_OPTION_2, FilterToolBar.TYPE_OPTION_3, FilterToolBar.TYPE_OPTION_4, labelTable[124]}) : new String[]{defaultItem, FilterToolBar.TYPE_OPTION_1, FilterToolBar.TYPE_OPTION_2, FilterToolBar.TYPE_OPTION_3, FilterToolBar.TYPE_OPTION_4};
        this.typeCombo.setModel(new DefaultComboBoxModel<String>(items));
        String saveText = Messages.localize(labelTable[114]);
        // The raw labelTable[104] is appended after the localized text; presetButton receives the
        // same suffix further down.
        this.dropdownButton.setText(saveText + labelTable[104]);
        String filterText = Messages.localize(labelTable[87]);
        // From here on each caption and button text is replaced by a localized string looked up
        // with a labelTable key, overwriting the text initComponents set a moment earlier.
        this.filterLabel.setText(filterText);
        String layoutText = Messages.localize(labelTable[117]);
        this.listViewButton.setText(layoutText);
        String switchViewText = Messages.localize(labelTable[102]);
        this.ganttViewButton.setText(" " + switchViewText);
        String printText = Messages.localize(labelTable[92]);
        this.printLabel.setText(printText);
        String viewText = Messages.localize(labelTable[94]);
        this.viewLabel.setText(viewText);
        String newText = Messages.localize(labelTable[125]);
        this.homeButton.setText(newText);
        String cutText = Messages.localize(labelTable[123]);
        this.reportButton.setText(cutText);
        String openText = Messages.localize(labelTable[126]);
        this.searchButton.setText(openText);
        String zoomInText = Messages.localize(labelTable[119]);
        this.exportViewButton.setText(zoomInText);
        String fitWidthText = Messages.localize(labelTable[98]);
        this.listButton.setText(fitWidthText);
        String printButtonText = Messages.localize(labelTable[112]);
        this.statsButton.setText(printButtonText);
        String copyText = Messages.localize(labelTable[116]);
        this.chartsButton.setText(copyText);
        String zoomOutText = Messages.localize(labelTable[95]);
        this.treeButton.setText(zoomOutText);
        String clipboardText = Messages.localize(labelTable[90]);
        this.clipboardLabel.setText(clipboardText);
        String undoText = Messages.localize(labelTable[120]);
        this.undoButton.setText(undoText);
        String redoText = Messages.localize(labelTable[107]);
        this.redoButton.setText(redoText);
        String groupText = Messages.localize(labelTable[88]);
        this.groupLabel.setText(groupText);
        String printPreviewText = Messages.localize(labelTable[96]);
        this.printPreviewButton.setText(printPreviewText);
        String closeText = Messages.localize(labelTable[113]);
        this.closeButton.setText(closeText);
        // Key 85 is used three times: for presetButton here, for editLabel just below, and for the
        // edit section's popup caption in the constructor.
        String presetText = Messages.localize(labelTable[85]);
        this.presetButton.setText(presetText + labelTable[104]);
        String editText = Messages.localize(labelTable[85]);
        this.editLabel.setText(editText);
        String pageSetupText = Messages.localize(labelTable[105]);
        this.pageSetupButton.setText(pageSetupText);
        String exportText = Messages.localize(labelTable[111]);
        this.exportButton.setText(exportText);
        // Goes through the static field, so the text lands on whichever panel's help button was
        // created last.
        String helpText = Messages.localize(labelTable[103]);
        helpButton.setText(helpText);
        String zoomText = Messages.localize(labelTable[122]);
        this.predecessorModeLabel.setText(zoomText + "");
        String scaleText = Messages.localize(labelTable[110]);
        this.dateLabel.setText(scaleText + "");
        String resourceHintText = Messages.localize(labelTable[115]);
        this.resourceLabel.setText(resourceHintText + "");
        String durationText = Messages.localize(labelTable[118]);
        this.levelLabel.setText(durationText + "");
        String rangeText = Messages.localize(labelTable[100]);
        this.statusLabel.setText(rangeText + "");
        String resourceText = Messages.localize(labelTable[97]);
        this.typeLabel.setText(resourceText + "");
    }
    /**
     * The call order is fixed: initComponents creates every component, applyIcons and applyLabels
     * then decorate them, and the sizing block reads the preferred sizes initComponents set.
     * Calling either apply method before initComponents would dereference null fields.
     */
    public ScheduleRibbonPanel() {
        super();
        // Read once here; the value decides whether the Windows branch below also runs the locale
        // branch.
        boolean debug = PanelBase.debug;
        // Created before initComponents, but it is filled only after the section panels exist and
        // carry their popups.
        this.ribbonPanels = new ArrayList<>();
        this.initComponents();
        this.applyIcons();
        this.applyLabels();
        // On Windows the locale adjustment is skipped unless the debug flag is set.
        sizing:
        {
            // On Windows each of the six section panels is widened by 10 pixels, the edit section
            // by 15. Example: clipboard 353 becomes 363, edit 85 becomes 100, duration 400 becomes
            // 410, and each height stays 84.
            if (UiHelper.isWindows()) {
                Dimension dimension = this.clipboardSectionPanel.getPreferredSize();
                // Each widening reads the current preferred size and keeps its height, so
                // increments from this block and the locale block add up when both run.
                this.clipboardSectionPanel.setPreferredSize(new Dimension(dimension.width + 10, dimension.height));
                dimension = this.editSectionPanel.getPreferredSize();
                this.editSectionPanel.setPreferredSize(new Dimension(dimension.width + 15, dimension.height));
                dimension = this.durationSectionPanel.getPreferredSize();
                this.durationSectionPanel.setPreferredSize(new Dimension(dimension.width + 10, dimension.height));
                dimension = this.filterSectionPanel.getPreferredSize();
                this.filterSectionPanel.setPreferredSize(new Dimension(dimension.width + 10, dimension.height));
                dimension = this.switchViewSectionPanel.getPreferredSize();
                this.switchViewSectionPanel.setPreferredSize(new Dimension(dimension.width + 10, dimension.height));
                dimension = this.groupSectionPanel.getPreferredSize();
                this.groupSectionPanel.setPreferredSize(new Dimension(dimension.width + 10, dimension.height));
                if (!debug) {
                    break sizing;
                }
                // Flips a shared static flag on each such construction, so two Windows panels
                // built with debug set leave it as it started; the locale check below then runs as
                // well.
                MainWindow.debugMode = !MainWindow.debugMode;
            }
            // When Messages reports a non-default locale, two action columns and the help button
            // move and four sections grow. Example off Windows: the filter section goes from 285
            // to 300; on Windows with debug set it ends at 285 + 10 + 15 = 310.
            if (!Messages.isDefaultLocale()) {
                // AbsoluteLayout keeps the constraints each component was added with, so moving a
                // component means removing it and adding it again. The clipboard column moves from
                // x 124 to 150 and the history column from x 248 to 275, both still 124 by 68.
                this.actionPanel.remove(this.clipboardButtonsPanel);
                this.actionPanel.remove(this.historyButtonsPanel);
                this.filterButtonsPanel.remove(helpButton);
                this.actionPanel.add(this.clipboardButtonsPanel, new AbsoluteConstraints(150, 0, 124, 68));
                this.actionPanel.add(this.historyButtonsPanel, new AbsoluteConstraints(275, 0, 124, 68));
                // Re-added at the same x and y as before, but 80 pixels wide instead of 65.
                this.filterButtonsPanel.add(helpButton, new AbsoluteConstraints(216, 0, 80, -1));
                // Clipboard and group grow by 20, switch view by 30 and filter by 15. On Windows
                // with debug set these add to the earlier increments, so the clipboard section
                // reaches 353 + 10 + 20 = 383.
                Dimension dimension = this.clipboardSectionPanel.getPreferredSize();
                this.clipboardSectionPanel.setPreferredSize(new Dimension(dimension.width + 20, dimension.height));
                dimension = this.groupSectionPanel.getPreferredSize();
                this.groupSectionPanel.setPreferredSize(new Dimension(dimension.width + 20, dimension.height));
                dimension = this.switchViewSectionPanel.getPreferredSize();
                this.switchViewSectionPanel.setPreferredSize(new Dimension(dimension.width + 30, dimension.height));
                dimension = this.filterSectionPanel.getPreferredSize();
                this.filterSectionPanel.setPreferredSize(new Dimension(dimension.width + 15, dimension.height));
            }
        }
        // Each arrow button was added to a panel in initComponents and handed to its
        // RibbonComboBox; here it is detached, so that panel no longer lays it out or paints it.
        // getParent is non-null because all six were added, five to scheduleOptionsPanel and one
        // to filterButtonsPanel.
        this.statusArrowButton.getParent().remove(this.statusArrowButton);
        this.typeArrowButton.getParent().remove(this.typeArrowButton);
        this.dateArrowButton.getParent().remove(this.dateArrowButton);
        this.levelArrowButton.getParent().remove(this.levelArrowButton);
        this.resourceArrowButton.getParent().remove(this.resourceArrowButton);
        this.predecessorModeArrowButton.getParent().remove(this.predecessorModeArrowButton);
        // Grouping happens only now, so during initComponents the two radios are independent of
        // each other.
        this.viewButtonGroup.add(this.listViewRadio);
        this.viewButtonGroup.add(this.ganttViewRadio);
        // setSelected fires no ActionEvent, so ListViewRadioListener does not run and the menu
        // manager is not touched here.
        this.listViewRadio.setSelected(true);
        ((PanelBase) this.clipboardSectionPanel).setPopup(new PopupMenuItem(new ImageIcon(UiHelper.getDataPath() + labelTable[82]), Messages.localize(labelTable[90])));
        ((PanelBase) this.editSectionPanel).setPopup(new PopupMenuItem(new ImageIcon(UiHelper.getDataPath() + labelTable[83]), Messages.localize(labelTable[85])));
        ((PanelBase) this.durationSectionPanel).setPopup(new PopupMenuItem(new ImageIcon(UiHelper.getDataPath() + labelTable[89]), Messages.localize(labelTable[94])));
        ((PanelBase) this.filterSectionPanel).setPopup(new PopupMenuItem(new ImageIcon(UiHelper.getDataPath() + labelTable[91]), Messages.localize(labelTable[87])));
        ((PanelBase) this.switchViewSectionPanel).setPopup(new PopupMenuItem(new ImageIcon(UiHelper.getDataPath() + labelTable[93]), Messages.localize(labelTable[92])));
        ((PanelBase) this.groupSectionPanel).setPopup(new PopupMenuItem(new ImageIcon(UiHelper.getDataPath() + labelTable[86]), Messages.localize(labelTable[88])));
        // The six section panels, which now carry popups captioned with the same localized keys
        // applyLabels uses for their labels, are listed in a fixed order: getRibbonPanel(0)
        // returns the clipboard section and getRibbonPanel(5) the group section. The casts above
        // hold because initComponents creates all six as PanelBase.
        this.ribbonPanels.add(this.clipboardSectionPanel);
        this.ribbonPanels.add(this.editSectionPanel);
        this.ribbonPanels.add(this.durationSectionPanel);
        this.ribbonPanels.add(this.filterSectionPanel);
        this.ribbonPanels.add(this.switchViewSectionPanel);
        this.ribbonPanels.add(this.groupSectionPanel);
        // Created only now, after the ribbon is built, so neither initComponents nor the sizing
        // block can use it.
        this.dropdownMenu = new DropdownMenuHolder();
        this.dropdownMenu.setPopup(new PopupMenuItem());
        this.secondaryDropdownMenu = new SecondaryDropdownMenuHolder();
        this.secondaryDropdownMenu.setPopup(new PopupMenuItem());
        JFrameRibbonTest.applyFont(this);
        // Replaces the AbsoluteLayout installed by initComponents; the section preferred sizes
        // adjusted above are already in place when this layout takes over.
        this.setLayout(new RibbonLayout());
        // Set through the static field, so the tooltip goes to the help button of the panel built
        // last.
        helpButton.setToolTipText(Messages.localize(labelTable[84]));
    }
    /**
     * Rebuilds the type combo model with the same three-way choice as applyLabels, then sets the
     * type selection and the auto-schedule box according to MainWindow.hasArguments.
     */
    public void resetScheduleOptions() {
        boolean debug = PanelBase.debug;
        String defaultItem = Messages.localize(labelTable[106]);
        String[] items = MainWindow.hasArguments() ? (debug ? new String[]{defaultItem, FilterToolBar.TYPE_OPTION_1, FilterToolBar.TYPE_OPTION_2, FilterToolBar.TYPE_OPTION_3, FilterToolBar.TYPE_OPTION_4} : new String[]{defaultItem, FilterToolBar.TYPE_OPTION_1, FilterToolBar.TYPE_OPTION_2, FilterToolBar.TYPE_OPTION_3, FilterToolBar.TYPE_OPTION_4, labelTable[124]}) : new String[]{defaultItem, FilterToolBar.TYPE_OPTION_1, FilterToolBar.TYPE_OPTION_2, FilterToolBar.TYPE_OPTION_3, FilterToolBar.TYPE_OPTION_4};
        // A fresh model discards whatever type the user had selected before.
        this.typeCombo.setModel(new DefaultComboBoxModel<String>(items));
        if (MainWindow.hasArguments()) {
            // With arguments and debug off the list has six entries, and index 5 is the
            // labelTable[124] entry appended only in that case; the check box then follows
            // MainWindow.isInitializing(). JComboBox.setSelectedIndex notifies the combo's action
            // listeners, so RibbonTypeComboListener runs.
            this.typeCombo.setSelectedIndex(5);
            this.autoScheduleCheckBox.setSelected(MainWindow.isInitializing());
            if (!debug) return;
        }
        // Reached when there are no program arguments: the type filter returns to the default
        // entry and the box is cleared. JCheckBox.setSelected fires no ActionEvent, so
        // AutoScheduleListener does not run.
        this.typeCombo.setSelectedIndex(0);
        this.autoScheduleCheckBox.setSelected(false);
    }
    /**
     * Delegates to dropdownMenu.reset, which exists only once the constructor has finished.
     */
    public void resetMenus() {
        this.dropdownMenu.reset();
    }
    /**
     * Adds a named action to the main dropdown menu; handleDropdownAction refreshes that menu
     * before each show.
     */
    public void addAction(String name, AbstractAction action) {
        this.dropdownMenu.addAction(name, action);
    }
    /**
     * Valid indexes are 0 to 5 in the constructor's order; any other index makes ArrayList.get
     * throw IndexOutOfBoundsException.
     */
    public Component getRibbonPanel(int index) {
        return this.ribbonPanels.get(index);
    }
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
    }
    @Override
    public void paintComponent(Graphics graphics) {
        graphics.getClipBounds();
        Rectangle rectangle = this.getBounds();
        int width = rectangle.width;
        int height = rectangle.height;
        GradientPaint gradientPaint = new GradientPaint(0.0f, 0.0f, Color.WHITE, 0.0f, height - 1, new Color(234, 237, 241));
        Graphics2D graphics2D = (Graphics2D) graphics;
        graphics2D.setPaint(gradientPaint);
        graphics2D.fillRect(0, 0, width, height);
    }
    /**
     * Creates every component first, then configures and nests them section by section: clipboard,
     * group, edit, filter, switch view, duration. Each section is a PanelBase holding a content
     * panel in CENTER and a vertical JSeparator in EAST, and each content panel puts a bold gray
     * caption label in SOUTH. Most texts and combo models set here are replaced by applyLabels
     * right afterwards.
     */
    private void initComponents() {
        this.viewButtonGroup = new ButtonGroup();
        this.clipboardSectionPanel = new PanelBase();
        this.clipboardPanel = new JPanel();
        this.actionPanel = new JPanel();
        this.zoomButtonsPanel = new JPanel();
        this.homeButton = new RibbonButton();
        this.reportButton = new RibbonButton();
        this.searchButton = new RibbonButton();
        this.clipboardButtonsPanel = new JPanel();
        this.exportViewButton = new RibbonButton();
        this.listButton = new RibbonButton();
        this.statsButton = new RibbonButton();
        this.historyButtonsPanel = new JPanel();
        this.chartsButton = new RibbonButton();
        this.treeButton = new RibbonButton();
        this.dropdownButton = new RibbonButton();
        this.clipboardLabel = new JLabel();
        this.clipboardSeparator = new JSeparator();
        this.groupSectionPanel = new PanelBase();
        this.groupPanel = new JPanel();
        this.groupGridPanel = new JPanel();
        this.groupButtonsPanel = new JPanel();
        this.undoButton = new RibbonButton();
        this.redoButton = new RibbonButton();
        this.groupLabel = new JLabel();
        this.groupSeparator = new JSeparator();
        this.editSectionPanel = new PanelBase();
        this.editPanel = new JPanel();
        this.editButtonsPanel = new JPanel();
        this.editButtonsGridPanel = new JPanel();
        this.printPreviewButton = new RibbonButton();
        this.closeButton = new RibbonButton();
        this.presetButton = new RibbonButton();
        this.editLabel = new JLabel();
        this.editSeparator = new JSeparator();
        this.filterSectionPanel = new PanelBase();
        this.filterPanel = new JPanel();
        this.filterButtonsPanel = new JPanel();
        this.predecessorModeArrowButton = new JButton();
        this.pageSetupButton = new RibbonButton();
        this.exportButton = new RibbonButton();
        // The arrow button must already exist here because RibbonComboBox takes it as a
        // constructor argument; the five schedule combos below are likewise built after their
        // arrows.
        this.predecessorModeCombo = new RibbonComboBox(this, this.predecessorModeArrowButton);
        // Assigns the static field, so building a second panel replaces the first panel's help
        // button in it.
        helpButton = new RibbonButton();
        this.predecessorModeLabel = new JLabel();
        this.filterLabel = new JLabel();
        this.filterSeparator = new JSeparator();
        this.switchViewSectionPanel = new PanelBase();
        this.switchViewPanel = new JPanel();
        this.switchViewGridPanel = new JPanel();
        this.radioGridPanel = new JPanel();
        this.viewRadioFlowPanel = new JPanel();
        this.listViewRadio = new JRadioButton();
        this.listViewButton = new RibbonButton();
        this.switchViewRowPanel = new JPanel();
        this.radioPanel = new JPanel();
        this.ganttViewRadio = new JRadioButton();
        this.ganttViewButton = new RibbonButton();
        this.printLabel = new JLabel();
        this.switchViewSeparator = new JSeparator();
        this.durationSectionPanel = new PanelBase();
        this.durationPanel = new JPanel();
        this.viewLabel = new JLabel();
        this.scheduleOptionsPanel = new JPanel();
        this.statusArrowButton = new JButton();
        this.typeArrowButton = new JButton();
        this.dateArrowButton = new JButton();
        this.levelArrowButton = new JButton();
        this.resourceArrowButton = new JButton();
        this.dateCombo = new RibbonComboBox(this, this.dateArrowButton);
        this.dateLabel = new JLabel();
        this.resourceLabel = new JLabel();
        this.resourceCombo = new RibbonComboBox(this, this.resourceArrowButton);
        this.levelLabel = new JLabel();
        this.levelCombo = new RibbonComboBox(this, this.levelArrowButton);
        this.statusCombo = new RibbonComboBox(this, this.statusArrowButton);
        this.statusLabel = new JLabel();
        this.typeCombo = new RibbonComboBox(this, this.typeArrowButton);
        this.typeLabel = new JLabel();
        this.autoScheduleCheckBox = new JCheckBox();
        this.durationSeparator = new JSeparator();
        // Preferred size 889 by 87 and absolute positions for the six sections; the constructor
        // swaps this layout for RibbonLayout once building is done, so these positions hold only
        // until then.
        this.setPreferredSize(new Dimension(889, 87));
        this.setLayout(new AbsoluteLayout());
        this.clipboardSectionPanel.setMinimumSize(new Dimension(350, 95));
        this.clipboardSectionPanel.setOpaque(false);
        this.clipboardSectionPanel.setPreferredSize(new Dimension(353, 84));
        this.clipboardSectionPanel.setLayout(new BorderLayout());
        this.clipboardPanel.setOpaque(false);
        this.clipboardPanel.setPreferredSize(new Dimension(300, 84));
        this.clipboardPanel.setLayout(new BorderLayout());
        this.actionPanel.setOpaque(false);
        this.actionPanel.setPreferredSize(new Dimension(200, 100));
        this.actionPanel.setLayout(new AbsoluteLayout());
        this.zoomButtonsPanel.setOpaque(false);
        // GridLayout(3, 0) means three rows with as many columns as needed, so the three buttons
        // added below stack vertically and share the height equally.
        this.zoomButtonsPanel.setLayout(new GridLayout(3, 0));
        // labelTable[50] is the font family for every Font built in this method; style 0 is plain
        // at 12 points, while the caption labels use style 1, bold.
        this.homeButton.setFont(new Font(labelTable[50], 0, 12));
        this.homeButton.setText(labelTable[59]);
        this.homeButton.setBorder(null);
        this.homeButton.setBorderPainted(false);
        this.homeButton.setContentAreaFilled(false);
        // Every ribbon button starts disabled, and no method in this class enables one again.
        this.homeButton.setEnabled(false);
        this.homeButton.setFocusPainted(false);
        // Alignment 2 is SwingConstants.LEFT, so icon and text sit at the left of the grid cell;
        // border, content area and margin are cleared so only the icon and text draw over the
        // gradient.
        this.homeButton.setHorizontalAlignment(2);
        this.homeButton.setMargin(new Insets(0, 0, 0, 0));
        // Each button gets its own listener object, built with a reference to this panel.
        this.homeButton.addActionListener(new HomeButtonListener(this));
        this.zoomButtonsPanel.add(this.homeButton);
        this.reportButton.setFont(new Font(labelTable[50], 0, 12));
        this.reportButton.setText(labelTable[8]);
        this.reportButton.setBorder(null);
        this.reportButton.setBorderPainted(false);
        this.reportButton.setContentAreaFilled(false);
        this.reportButton.setEnabled(false);
        this.reportButton.setFocusPainted(false);
        this.reportButton.setHorizontalAlignment(2);
        this.reportButton.setMargin(new Insets(0, 0, 0, 0));
        this.reportButton.addActionListener(new ReportButtonListener(this));
        this.zoomButtonsPanel.add(this.reportButton);
        this.searchButton.setFont(new Font(labelTable[50], 0, 12));
        this.searchButton.setText(labelTable[61]);
        this.searchButton.setBorder(null);
        this.searchButton.setBorderPainted(false);
        this.searchButton.setContentAreaFilled(false);
        this.searchButton.setEnabled(false);
        this.searchButton.setFocusPainted(false);
        this.searchButton.setHorizontalAlignment(2);
        this.searchButton.setMargin(new Insets(0, 0, 0, 0));
        this.searchButton.addActionListener(new SearchButtonListener(this));
        this.zoomButtonsPanel.add(this.searchButton);
        // The three action columns sit at x 0, 124 and 248, each 68 high; 0 + 124 = 124 and 124 +
        // 124 = 248, so the columns abut without gaps. Width -1 lets AbsoluteLayout use the zoom
        // column's preferred width.
        this.actionPanel.add(this.zoomButtonsPanel, new AbsoluteConstraints(0, 0, -1, 68));
        this.clipboardButtonsPanel.setOpaque(false);
        this.clipboardButtonsPanel.setLayout(new GridLayout(3, 0));
        this.exportViewButton.setFont(new Font(labelTable[50], 0, 12));
        this.exportViewButton.setText(labelTable[9]);
        this.exportViewButton.setActionCommand("");
        this.exportViewButton.setBorder(null);
        this.exportViewButton.setBorderPainted(false);
        this.exportViewButton.setContentAreaFilled(false);
        this.exportViewButton.setEnabled(false);
        this.exportViewButton.setFocusPainted(false);
        this.exportViewButton.setHorizontalAlignment(2);
        this.exportViewButton.setMargin(new Insets(0, 0, 0, 0));
        this.exportViewButton.addActionListener(new ExportViewButtonListener(this));
        this.clipboardButtonsPanel.add(this.exportViewButton);
        this.listButton.setFont(new Font(labelTable[50], 0, 12));
        this.listButton.setText(labelTable[51]);
        this.listButton.setActionCommand("");
        this.listButton.setBorder(null);
        this.listButton.setBorderPainted(false);
        this.listButton.setContentAreaFilled(false);
        this.listButton.setEnabled(false);
        this.listButton.setFocusPainted(false);
        this.listButton.setHorizontalAlignment(2);
        this.listButton.setMargin(new Insets(0, 0, 0, 0));
        this.listButton.addActionListener(new ListButtonListener(this));
        this.clipboardButtonsPanel.add(this.listButton);
        this.statsButton.setFont(new Font(labelTable[50], 0, 12));
        this.statsButton.setText(labelTable[56]);
        this.statsButton.setActionCommand("");
        this.statsButton.setBorder(null);
        this.statsButton.setBorderPainted(false);
        this.statsButton.setContentAreaFilled(false);
        this.statsButton.setEnabled(false);
        this.statsButton.setFocusPainted(false);
        this.statsButton.setHorizontalAlignment(2);
        this.statsButton.setMargin(new Insets(0, 0, 0, 0));
        this.statsButton.addActionListener(new StatsButtonListener(this));
        this.clipboardButtonsPanel.add(this.statsButton);
        // Second column at x 124; the constructor moves it to x 150 for a non-default locale.
        this.actionPanel.add(this.clipboardButtonsPanel, new AbsoluteConstraints(124, 0, 124, 68));
        this.historyButtonsPanel.setOpaque(false);
        this.historyButtonsPanel.setPreferredSize(new Dimension(100, 78));
        this.historyButtonsPanel.setLayout(new GridLayout(3, 0));
        this.chartsButton.setFont(new Font(labelTable[50], 0, 12));
        this.chartsButton.setText(labelTable[24]);
        this.chartsButton.setActionCommand("");
        this.chartsButton.setBorder(null);
        this.chartsButton.setBorderPainted(false);
        this.chartsButton.setContentAreaFilled(false);
        this.chartsButton.setEnabled(false);
        this.chartsButton.setFocusPainted(false);
        this.chartsButton.setHorizontalAlignment(2);
        this.chartsButton.setMargin(new Insets(0, 0, 0, 0));
        this.chartsButton.addActionListener(new ChartsButtonListener(this));
        this.historyButtonsPanel.add(this.chartsButton);
        this.treeButton.setFont(new Font(labelTable[50], 0, 12));
        this.treeButton.setText(labelTable[48]);
        this.treeButton.setActionCommand("");
        this.treeButton.setBorder(null);
        this.treeButton.setBorderPainted(false);
        this.treeButton.setContentAreaFilled(false);
        this.treeButton.setEnabled(false);
        this.treeButton.setFocusPainted(false);
        this.treeButton.setHorizontalAlignment(2);
        this.treeButton.setMargin(new Insets(0, 0, 0, 0));
        this.treeButton.addActionListener(new TreeButtonListener(this));
        this.historyButtonsPanel.add(this.treeButton);
        this.dropdownButton.setFont(new Font(labelTable[50], 0, 12));
        this.dropdownButton.setText(labelTable[26]);
        this.dropdownButton.setBorder(null);
        this.dropdownButton.setBorderPainted(false);
        this.dropdownButton.setContentAreaFilled(false);
        this.dropdownButton.setEnabled(false);
        this.dropdownButton.setFocusPainted(false);
        this.dropdownButton.setHorizontalAlignment(2);
        this.dropdownButton.setMargin(new Insets(0, 0, 0, 0));
        this.dropdownButton.addActionListener(new DropdownButtonListener(this));
        this.historyButtonsPanel.add(this.dropdownButton);
        // Third column at x 248; the constructor moves it to x 275 for a non-default locale.
        this.actionPanel.add(this.historyButtonsPanel, new AbsoluteConstraints(248, 0, 124, 68));
        this.clipboardPanel.add(this.actionPanel, BorderLayout.CENTER);
        // Caption style shared by all six section labels: bold, gray (102, 109, 124), centered,
        // with alignment 0 being SwingConstants.CENTER.
        this.clipboardLabel.setFont(new Font(labelTable[50], 1, 12));
        this.clipboardLabel.setForeground(new Color(102, 109, 124));
        this.clipboardLabel.setHorizontalAlignment(0);
        this.clipboardLabel.setText(labelTable[62]);
        this.clipboardLabel.setFocusable(false);
        this.clipboardLabel.setHorizontalTextPosition(0);
        this.clipboardPanel.add(this.clipboardLabel, BorderLayout.SOUTH);
        this.clipboardSectionPanel.add(this.clipboardPanel, BorderLayout.CENTER);
        // Orientation 1 is SwingConstants.VERTICAL, so the divider is drawn as a line along the
        // section's right edge.
        this.clipboardSeparator.setOrientation(1);
        this.clipboardSectionPanel.add(this.clipboardSeparator, BorderLayout.EAST);
        // Width 353 matches the preferred width set above, and height -1 takes the preferred
        // height of 84.
        this.add(this.clipboardSectionPanel, new AbsoluteConstraints(0, 0, 353, -1));
        this.groupSectionPanel.setOpaque(false);
        this.groupSectionPanel.setPreferredSize(new Dimension(90, 84));
        this.groupSectionPanel.setLayout(new BorderLayout());
        this.groupPanel.setOpaque(false);
        this.groupPanel.setPreferredSize(new Dimension(300, 84));
        this.groupPanel.setLayout(new BorderLayout());
        this.groupGridPanel.setOpaque(false);
        this.groupGridPanel.setPreferredSize(new Dimension(200, 100));
        this.groupGridPanel.setLayout(new GridLayout(1, 0));
        this.groupButtonsPanel.setOpaque(false);
        // Three rows with only undo and redo added leaves the third cell empty, so these two
        // buttons get the same height as those in the three-button columns.
        this.groupButtonsPanel.setLayout(new GridLayout(3, 0));
        this.undoButton.setFont(new Font(labelTable[50], 0, 12));
        this.undoButton.setText(labelTable[53]);
        this.undoButton.setBorder(null);
        this.undoButton.setBorderPainted(false);
        this.undoButton.setContentAreaFilled(false);
        this.undoButton.setEnabled(false);
        this.undoButton.setFocusPainted(false);
        this.undoButton.setHorizontalAlignment(2);
        this.undoButton.setMargin(new Insets(0, 0, 0, 0));
        this.undoButton.addActionListener(new UndoButtonListener(this));
        this.groupButtonsPanel.add(this.undoButton);
        this.redoButton.setFont(new Font(labelTable[50], 0, 12));
        this.redoButton.setText(labelTable[58]);
        this.redoButton.setBorder(null);
        this.redoButton.setBorderPainted(false);
        this.redoButton.setContentAreaFilled(false);
        this.redoButton.setEnabled(false);
        this.redoButton.setFocusPainted(false);
        this.redoButton.setHorizontalAlignment(2);
        this.redoButton.setMargin(new Insets(0, 0, 0, 0));
        this.redoButton.addActionListener(new RedoButtonListener(this));
        this.groupButtonsPanel.add(this.redoButton);
        this.groupGridPanel.add(this.groupButtonsPanel);
        this.groupPanel.add(this.groupGridPanel, BorderLayout.CENTER);
        this.groupLabel.setFont(new Font(labelTable[50], 1, 12));
        this.groupLabel.setForeground(new Color(102, 109, 124));
        this.groupLabel.setHorizontalAlignment(0);
        this.groupLabel.setText(labelTable[5]);
        this.groupLabel.setFocusable(false);
        this.groupLabel.setHorizontalTextPosition(0);
        this.groupPanel.add(this.groupLabel, BorderLayout.SOUTH);
        this.groupSectionPanel.add(this.groupPanel, BorderLayout.CENTER);
        this.groupSeparator.setOrientation(1);
        this.groupSectionPanel.add(this.groupSeparator, BorderLayout.EAST);
        // Placed at x 720 with width 90, matching its preferred width.
        this.add(this.groupSectionPanel, new AbsoluteConstraints(720, 0, 90, -1));
        this.editSectionPanel.setOpaque(false);
        this.editSectionPanel.setPreferredSize(new Dimension(85, 84));
        this.editSectionPanel.setLayout(new BorderLayout());
        this.editPanel.setOpaque(false);
        this.editPanel.setPreferredSize(new Dimension(300, 84));
        this.editPanel.setLayout(new BorderLayout());
        this.editButtonsPanel.setOpaque(false);
        this.editButtonsPanel.setPreferredSize(new Dimension(200, 100));
        this.editButtonsPanel.setLayout(new GridLayout(1, 0));
        this.editButtonsGridPanel.setOpaque(false);
        // Three rows for print preview, close and preset, one button per row.
        this.editButtonsGridPanel.setLayout(new GridLayout(3, 0));
        this.printPreviewButton.setFont(new Font(labelTable[50], 0, 12));
        this.printPreviewButton.setText(labelTable[29]);
        this.printPreviewButton.setBorder(null);
        this.printPreviewButton.setBorderPainted(false);
        this.printPreviewButton.setContentAreaFilled(false);
        this.printPreviewButton.setEnabled(false);
        this.printPreviewButton.setFocusPainted(false);
        this.printPreviewButton.setHorizontalAlignment(2);
        this.printPreviewButton.setMargin(new Insets(0, 0, 0, 0));
        this.printPreviewButton.addActionListener(new PrintPreviewButtonListener(this));
        this.editButtonsGridPanel.add(this.printPreviewButton);
        this.closeButton.setFont(new Font(labelTable[50], 0, 12));
        this.closeButton.setText(labelTable[34]);
        this.closeButton.setBorder(null);
        this.closeButton.setBorderPainted(false);
        this.closeButton.setContentAreaFilled(false);
        this.closeButton.setEnabled(false);
        this.closeButton.setFocusPainted(false);
        this.closeButton.setHorizontalAlignment(2);
        this.closeButton.setMargin(new Insets(0, 0, 0, 0));
        this.closeButton.addActionListener(new CloseButtonListener(this));
        this.editButtonsGridPanel.add(this.closeButton);
        this.presetButton.setFont(new Font(labelTable[50], 0, 12));
        this.presetButton.setText(labelTable[52]);
        this.presetButton.setBorder(null);
        this.presetButton.setBorderPainted(false);
        this.presetButton.setContentAreaFilled(false);
        this.presetButton.setEnabled(false);
        this.presetButton.setFocusPainted(false);
        this.presetButton.setHorizontalAlignment(2);
        this.presetButton.setMargin(new Insets(0, 0, 0, 0));
        this.presetButton.addActionListener(new PresetButtonListener(this));
        this.editButtonsGridPanel.add(this.presetButton);
        this.editButtonsPanel.add(this.editButtonsGridPanel);
        this.editPanel.add(this.editButtonsPanel, BorderLayout.CENTER);
        this.editLabel.setFont(new Font(labelTable[50], 1, 12));
        this.editLabel.setForeground(new Color(102, 109, 124));
        this.editLabel.setHorizontalAlignment(0);
        this.editLabel.setText(labelTable[41]);
        this.editLabel.setFocusable(false);
        this.editLabel.setHorizontalTextPosition(0);
        this.editPanel.add(this.editLabel, BorderLayout.SOUTH);
        this.editSectionPanel.add(this.editPanel, BorderLayout.CENTER);
        this.editSeparator.setOrientation(1);
        this.editSectionPanel.add(this.editSeparator, BorderLayout.EAST);
        // Placed at x 390 with width 85, matching the preferred width set above.
        this.add(this.editSectionPanel, new AbsoluteConstraints(390, 0, 85, -1));
        this.filterSectionPanel.setOpaque(false);
        this.filterSectionPanel.setPreferredSize(new Dimension(285, 84));
        this.filterSectionPanel.setLayout(new BorderLayout());
        this.filterPanel.setOpaque(false);
        this.filterPanel.setPreferredSize(new Dimension(300, 84));
        this.filterPanel.setLayout(new BorderLayout());
        this.filterButtonsPanel.setMinimumSize(new Dimension(200, 100));
        this.filterButtonsPanel.setOpaque(false);
        this.filterButtonsPanel.setPreferredSize(new Dimension(200, 100));
        // Absolute positions inside the filter section: the combo row on top, page setup and
        // export on the two rows below.
        this.filterButtonsPanel.setLayout(new AbsoluteLayout());
        this.predecessorModeArrowButton.setBorder(null);
        this.predecessorModeArrowButton.setBorderPainted(false);
        this.predecessorModeArrowButton.setContentAreaFilled(false);
        this.predecessorModeArrowButton.setFocusable(false);
        this.predecessorModeArrowButton.setRequestFocusEnabled(false);
        this.predecessorModeArrowButton.addActionListener(new PredecessorModeArrowListener(this));
        // The arrow covers x 193 to 208, inside the right end of predecessorModeCombo, which spans
        // x 40 to 210 at width 170; the constructor removes it again.
        this.filterButtonsPanel.add(this.predecessorModeArrowButton, new AbsoluteConstraints(193, 2, 15, 16));
        this.pageSetupButton.setFont(new Font(labelTable[50], 0, 12));
        this.pageSetupButton.setText(labelTable[64]);
        this.pageSetupButton.setBorder(null);
        this.pageSetupButton.setBorderPainted(false);
        this.pageSetupButton.setContentAreaFilled(false);
        this.pageSetupButton.setEnabled(false);
        this.pageSetupButton.setFocusPainted(false);
        this.pageSetupButton.setHorizontalAlignment(2);
        this.pageSetupButton.setMargin(new Insets(0, 0, 0, 0));
        this.pageSetupButton.setPreferredSize(new Dimension(110, 20));
        this.pageSetupButton.addActionListener(new PageSetupButtonListener(this));
        // Page setup and export sit on rows y 25 and y 46 under the combo row, each laid out 200
        // wide regardless of the 110 preferred width.
        this.filterButtonsPanel.add(this.pageSetupButton, new AbsoluteConstraints(0, 25, 200, -1));
        this.exportButton.setFont(new Font(labelTable[50], 0, 12));
        this.exportButton.setText(labelTable[36]);
        this.exportButton.setBorder(null);
        this.exportButton.setBorderPainted(false);
        this.exportButton.setContentAreaFilled(false);
        this.exportButton.setEnabled(false);
        this.exportButton.setFocusPainted(false);
        this.exportButton.setHorizontalAlignment(2);
        this.exportButton.setMargin(new Insets(0, 0, 0, 0));
        this.exportButton.setPreferredSize(new Dimension(110, 20));
        this.exportButton.addActionListener(new ExportButtonListener(this));
        this.filterButtonsPanel.add(this.exportButton, new AbsoluteConstraints(0, 46, 200, -1));
        this.predecessorModeCombo.setFont(new Font(labelTable[50], 0, 12));
        // applyLabels replaces this model with three localized entries; their index order decides
        // the mode in handlePredecessorChange.
        this.predecessorModeCombo.setModel(new DefaultComboBoxModel<String>(new String[]{labelTable[17], labelTable[42], labelTable[4]}));
        this.predecessorModeCombo.setFocusable(false);
        this.predecessorModeCombo.addActionListener(new PredecessorModeComboListener(this));
        // The combo spans x 40 to 210, right of the 40-pixel caption label at x 0.
        this.filterButtonsPanel.add(this.predecessorModeCombo, new AbsoluteConstraints(40, 0, 170, 22));
        helpButton.setFont(new Font(labelTable[50], 0, 12));
        helpButton.setText(labelTable[39]);
        // Unlike the other ribbon buttons, only enabled state, focus painting and size are set
        // here, so its border and background keep their defaults.
        helpButton.setEnabled(false);
        helpButton.setFocusPainted(false);
        helpButton.setPreferredSize(new Dimension(73, 22));
        helpButton.addActionListener(new HelpButtonListener(this));
        // Placed at x 216 with width 65; the constructor's non-default-locale branch re-adds it 80
        // wide.
        this.filterButtonsPanel.add(helpButton, new AbsoluteConstraints(216, 0, 65, -1));
        this.predecessorModeLabel.setFont(new Font(labelTable[50], 0, 12));
        this.predecessorModeLabel.setText(labelTable[47]);
        this.predecessorModeLabel.setMaximumSize(new Dimension(36, 15));
        this.predecessorModeLabel.setPreferredSize(new Dimension(40, 15));
        this.filterButtonsPanel.add(this.predecessorModeLabel, new AbsoluteConstraints(0, 2, 40, 20));
        this.filterPanel.add(this.filterButtonsPanel, BorderLayout.CENTER);
        this.filterLabel.setFont(new Font(labelTable[50], 1, 12));
        this.filterLabel.setForeground(new Color(102, 109, 124));
        this.filterLabel.setHorizontalAlignment(0);
        this.filterLabel.setText(labelTable[16]);
        this.filterLabel.setFocusable(false);
        this.filterLabel.setHorizontalTextPosition(0);
        this.filterPanel.add(this.filterLabel, BorderLayout.SOUTH);
        this.filterSectionPanel.add(this.filterPanel, BorderLayout.CENTER);
        this.filterSeparator.setOrientation(1);
        this.filterSectionPanel.add(this.filterSeparator, BorderLayout.EAST);
        // Placed at x 490 with width 285; like every section position here it matters only until
        // the constructor installs RibbonLayout.
        this.add(this.filterSectionPanel, new AbsoluteConstraints(490, 210, 285, -1));
        this.switchViewSectionPanel.setOpaque(false);
        this.switchViewSectionPanel.setPreferredSize(new Dimension(140, 84));
        this.switchViewSectionPanel.setLayout(new BorderLayout());
        this.switchViewPanel.setOpaque(false);
        this.switchViewPanel.setPreferredSize(new Dimension(300, 84));
        this.switchViewPanel.setLayout(new BorderLayout());
        this.switchViewGridPanel.setOpaque(false);
        this.switchViewGridPanel.setLayout(new GridLayout(3, 0));
        this.radioGridPanel.setOpaque(false);
        this.radioGridPanel.setLayout(new GridLayout(1, 0));
        this.viewRadioFlowPanel.setMinimumSize(new Dimension(107, 71));
        this.viewRadioFlowPanel.setOpaque(false);
        this.viewRadioFlowPanel.setPreferredSize(new Dimension(100, 27));
        // FlowLayout(0, 0, 0) is left alignment with no gaps, so the radio and its button sit side
        // by side on one row.
        this.viewRadioFlowPanel.setLayout(new FlowLayout(0, 0, 0));
        // The radio starts disabled; the constructor selects it after adding both radios to
        // viewButtonGroup.
        this.listViewRadio.setEnabled(false);
        this.listViewRadio.setOpaque(false);
        this.listViewRadio.addActionListener(new ListViewRadioListener(this));
        this.viewRadioFlowPanel.add(this.listViewRadio);
        this.listViewButton.setFont(new Font(labelTable[50], 0, 12));
        this.listViewButton.setText(labelTable[32]);
        this.listViewButton.setBorder(null);
        this.listViewButton.setBorderPainted(false);
        this.listViewButton.setContentAreaFilled(false);
        this.listViewButton.setEnabled(false);
        this.listViewButton.setFocusPainted(false);
        this.listViewButton.setHorizontalAlignment(2);
        this.listViewButton.setMargin(new Insets(0, 0, 0, 0));
        this.listViewButton.addActionListener(new ListViewButtonListener(this));
        this.viewRadioFlowPanel.add(this.listViewButton);
        this.radioGridPanel.add(this.viewRadioFlowPanel);
        this.switchViewGridPanel.add(this.radioGridPanel);
        this.switchViewRowPanel.setOpaque(false);
        this.switchViewRowPanel.setLayout(new GridLayout(1, 0));
        this.radioPanel.setMinimumSize(new Dimension(107, 71));
        this.radioPanel.setOpaque(false);
        this.radioPanel.setPreferredSize(new Dimension(100, 27));
        this.radioPanel.setLayout(new FlowLayout(0, 0, 0));
        this.ganttViewRadio.setEnabled(false);
        this.ganttViewRadio.setOpaque(false);
        this.ganttViewRadio.addActionListener(new GanttViewRadioListener(this));
        this.radioPanel.add(this.ganttViewRadio);
        this.ganttViewButton.setFont(new Font(labelTable[50], 0, 12));
        this.ganttViewButton.setText(labelTable[45]);
        this.ganttViewButton.setBorder(null);
        this.ganttViewButton.setBorderPainted(false);
        this.ganttViewButton.setContentAreaFilled(false);
        this.ganttViewButton.setEnabled(false);
        this.ganttViewButton.setFocusPainted(false);
        this.ganttViewButton.setHorizontalAlignment(2);
        this.ganttViewButton.setMargin(new Insets(0, 0, 0, 0));
        this.ganttViewButton.addActionListener(new GanttViewButtonListener(this));
        this.radioPanel.add(this.ganttViewButton);
        this.switchViewRowPanel.add(this.radioPanel);
        this.switchViewGridPanel.add(this.switchViewRowPanel);
        // The grid goes NORTH, so the two radio rows stay at the top and the print caption at the
        // bottom; with three grid rows and two added, the third row stays empty.
        this.switchViewPanel.add(this.switchViewGridPanel, BorderLayout.NORTH);
        this.printLabel.setFont(new Font(labelTable[50], 1, 12));
        this.printLabel.setForeground(new Color(102, 109, 124));
        this.printLabel.setHorizontalAlignment(0);
        this.printLabel.setText(labelTable[40]);
        this.printLabel.setFocusable(false);
        this.printLabel.setHorizontalTextPosition(0);
        this.switchViewPanel.add(this.printLabel, BorderLayout.SOUTH);
        this.switchViewSectionPanel.add(this.switchViewPanel, BorderLayout.CENTER);
        this.switchViewSeparator.setOrientation(1);
        this.switchViewSectionPanel.add(this.switchViewSeparator, BorderLayout.EAST);
        // Placed at x 840 with width 140, matching its preferred width.
        this.add(this.switchViewSectionPanel, new AbsoluteConstraints(840, 0, 140, -1));
        // Minimum 350 by 95 but preferred 400 by 84; the Windows branch of the constructor raises
        // the preferred width to 410.
        this.durationSectionPanel.setMinimumSize(new Dimension(350, 95));
        this.durationSectionPanel.setOpaque(false);
        this.durationSectionPanel.setPreferredSize(new Dimension(400, 84));
        this.durationSectionPanel.setLayout(new BorderLayout());
        this.durationPanel.setOpaque(false);
        this.durationPanel.setPreferredSize(new Dimension(300, 84));
        this.durationPanel.setLayout(new BorderLayout());
        this.viewLabel.setFont(new Font(labelTable[50], 1, 12));
        this.viewLabel.setForeground(new Color(102, 109, 124));
        this.viewLabel.setHorizontalAlignment(0);
        this.viewLabel.setText(labelTable[14]);
        this.viewLabel.setFocusable(false);
        this.viewLabel.setHorizontalTextPosition(0);
        this.durationPanel.add(this.viewLabel, BorderLayout.SOUTH);
        this.scheduleOptionsPanel.setOpaque(false);
        // Absolute positions in three rows: y 0 for status and level, y 24 for type and resource,
        // y 48 for date and the check box.
        this.scheduleOptionsPanel.setLayout(new AbsoluteLayout());
        this.statusArrowButton.setBorder(null);
        this.statusArrowButton.setBorderPainted(false);
        this.statusArrowButton.setContentAreaFilled(false);
        this.statusArrowButton.setFocusable(false);
        this.statusArrowButton.setRequestFocusEnabled(false);
        this.statusArrowButton.addActionListener(new StatusArrowListener(this));
        // The status arrow covers x 168 to 183, inside statusCombo, which runs from x 45 to 185
        // (45 + 140); the type arrow below is placed the same way one row lower.
        this.scheduleOptionsPanel.add(this.statusArrowButton, new AbsoluteConstraints(168, 2, 15, 16));
        this.typeArrowButton.setBorder(null);
        this.typeArrowButton.setBorderPainted(false);
        this.typeArrowButton.setContentAreaFilled(false);
        this.typeArrowButton.setFocusable(false);
        this.typeArrowButton.setRequestFocusEnabled(false);
        this.typeArrowButton.addActionListener(new TypeArrowListener(this));
        this.scheduleOptionsPanel.add(this.typeArrowButton, new AbsoluteConstraints(168, 26, 15, 16));
        this.dateArrowButton.setBorder(null);
        this.dateArrowButton.setBorderPainted(false);
        this.dateArrowButton.setContentAreaFilled(false);
        this.dateArrowButton.setFocusable(false);
        this.dateArrowButton.setRequestFocusEnabled(false);
        this.dateArrowButton.addActionListener(new DateArrowListener(this));
        // The date arrow covers x 227 to 242, inside dateCombo's span of x 45 to 245, since that
        // combo is 200 wide on the third row.
        this.scheduleOptionsPanel.add(this.dateArrowButton, new AbsoluteConstraints(227, 50, 15, 16));
        this.levelArrowButton.setBorder(null);
        this.levelArrowButton.setBorderPainted(false);
        this.levelArrowButton.setContentAreaFilled(false);
        this.levelArrowButton.setFocusable(false);
        this.levelArrowButton.setRequestFocusEnabled(false);
        this.levelArrowButton.addActionListener(new LevelArrowListener(this));
        // Level and resource arrows cover x 375 to 390, inside their combos' span of x 252 to 392.
        this.scheduleOptionsPanel.add(this.levelArrowButton, new AbsoluteConstraints(375, 2, 15, 16));
        this.resourceArrowButton.setBorder(null);
        this.resourceArrowButton.setBorderPainted(false);
        this.resourceArrowButton.setContentAreaFilled(false);
        this.resourceArrowButton.setFocusable(false);
        this.resourceArrowButton.setRequestFocusEnabled(false);
        this.resourceArrowButton.addActionListener(new ResourceArrowListener(this));
        this.scheduleOptionsPanel.add(this.resourceArrowButton, new AbsoluteConstraints(375, 26, 15, 16));
        this.dateCombo.setFont(new Font(labelTable[50], 0, 12));
        // This fifteen-entry model is replaced by the thirteen entries built in applyLabels.
        this.dateCombo.setModel(new DefaultComboBoxModel<String>(new String[]{labelTable[38], labelTable[31], labelTable[7], labelTable[23], labelTable[30], labelTable[19], labelTable[1], labelTable[55], labelTable[18], labelTable[3], labelTable[11], labelTable[25], labelTable[60], "", ""}));
        this.dateCombo.setEnabled(false);
        this.dateCombo.setFocusable(false);
        this.dateCombo.setMinimumSize(new Dimension(126, 20));
        // A null preferred size lets the combo compute its own again; the AbsoluteConstraints
        // width of 200 sets its actual width.
        this.dateCombo.setPreferredSize(null);
        this.dateCombo.addActionListener(new RibbonDateComboListener(this));
        this.scheduleOptionsPanel.add(this.dateCombo, new AbsoluteConstraints(45, 48, 200, 22));
        this.dateLabel.setFont(new Font(labelTable[50], 0, 12));
        this.dateLabel.setText(labelTable[0]);
        this.dateLabel.setEnabled(false);
        this.dateLabel.setPreferredSize(new Dimension(40, 15));
        this.scheduleOptionsPanel.add(this.dateLabel, new AbsoluteConstraints(5, 48, -1, 20));
        this.resourceLabel.setFont(new Font(labelTable[50], 0, 12));
        this.resourceLabel.setText(labelTable[10]);
        this.resourceLabel.setEnabled(false);
        this.resourceLabel.setMaximumSize(new Dimension(36, 15));
        this.resourceLabel.setPreferredSize(new Dimension(60, 15));
        this.scheduleOptionsPanel.add(this.resourceLabel, new AbsoluteConstraints(195, 24, 53, 20));
        this.resourceCombo.setFont(new Font(labelTable[50], 0, 12));
        // A single entry, later replaced by applyLabels and rebuilt by populateResourceCombo.
        this.resourceCombo.setModel(new DefaultComboBoxModel<String>(new String[]{labelTable[38]}));
        this.resourceCombo.setEnabled(false);
        this.resourceCombo.setFocusable(false);
        this.resourceCombo.setMinimumSize(new Dimension(126, 20));
        this.resourceCombo.addActionListener(new ResourceComboListener(this));
        this.scheduleOptionsPanel.add(this.resourceCombo, new AbsoluteConstraints(252, 24, 140, 22));
        this.levelLabel.setFont(new Font(labelTable[50], 0, 12));
        this.levelLabel.setText(labelTable[43]);
        this.levelLabel.setEnabled(false);
        this.levelLabel.setMaximumSize(new Dimension(36, 15));
        this.levelLabel.setPreferredSize(new Dimension(40, 15));
        this.scheduleOptionsPanel.add(this.levelLabel, new AbsoluteConstraints(195, 0, -1, 20));
        this.levelCombo.setFont(new Font(labelTable[50], 0, 12));
        this.levelCombo.setModel(new DefaultComboBoxModel<String>(new String[]{labelTable[38], labelTable[46], "", ""}));
        this.levelCombo.setEnabled(false);
        this.levelCombo.setFocusable(false);
        this.levelCombo.setMinimumSize(new Dimension(126, 20));
        this.levelCombo.setPreferredSize(null);
        this.levelCombo.addActionListener(new RibbonLevelComboListener(this));
        this.scheduleOptionsPanel.add(this.levelCombo, new AbsoluteConstraints(252, 0, 140, 22));
        this.statusCombo.setFont(new Font(labelTable[50], 0, 12));
        this.statusCombo.setModel(new DefaultComboBoxModel<String>(new String[]{labelTable[38], labelTable[21], labelTable[57], labelTable[54], labelTable[37], labelTable[44], labelTable[49], labelTable[15]}));
        this.statusCombo.setEnabled(false);
        this.statusCombo.setFocusable(false);
        this.statusCombo.setMinimumSize(new Dimension(126, 20));
        this.statusCombo.setPreferredSize(null);
        this.statusCombo.addActionListener(new RibbonStatusComboListener(this));
        this.scheduleOptionsPanel.add(this.statusCombo, new AbsoluteConstraints(45, 0, 140, 22));
        this.statusLabel.setFont(new Font(labelTable[50], 0, 12));
        this.statusLabel.setText(labelTable[28]);
        this.statusLabel.setEnabled(false);
        this.statusLabel.setMaximumSize(new Dimension(36, 15));
        this.statusLabel.setPreferredSize(new Dimension(40, 15));
        this.scheduleOptionsPanel.add(this.statusLabel, new AbsoluteConstraints(5, 0, -1, 20));
        this.typeCombo.setFont(new Font(labelTable[50], 0, 12));
        this.typeCombo.setModel(new DefaultComboBoxModel<String>(new String[]{labelTable[38], labelTable[12], labelTable[33], labelTable[27], labelTable[2]}));
        this.typeCombo.setEnabled(false);
        this.typeCombo.setFocusable(false);
        this.typeCombo.setMinimumSize(new Dimension(126, 20));
        this.typeCombo.setPreferredSize(null);
        this.typeCombo.addActionListener(new RibbonTypeComboListener(this));
        this.scheduleOptionsPanel.add(this.typeCombo, new AbsoluteConstraints(45, 24, 140, 22));
        this.typeLabel.setFont(new Font(labelTable[50], 0, 12));
        this.typeLabel.setText(labelTable[20]);
        this.typeLabel.setEnabled(false);
        this.typeLabel.setPreferredSize(new Dimension(40, 15));
        this.scheduleOptionsPanel.add(this.typeLabel, new AbsoluteConstraints(5, 24, -1, 20));
        this.autoScheduleCheckBox.setText(labelTable[35]);
        this.autoScheduleCheckBox.setEnabled(false);
        this.autoScheduleCheckBox.setFocusPainted(false);
        this.autoScheduleCheckBox.setOpaque(false);
        this.autoScheduleCheckBox.addActionListener(new AutoScheduleListener(this));
        // The check box sits at x 270 on the date row and keeps the text set just above.
        this.scheduleOptionsPanel.add(this.autoScheduleCheckBox, new AbsoluteConstraints(270, 50, 90, -1));
        this.durationPanel.add(this.scheduleOptionsPanel, BorderLayout.CENTER);
        this.durationSectionPanel.add(this.durationPanel, BorderLayout.CENTER);
        this.durationSeparator.setOrientation(1);
        this.durationSectionPanel.add(this.durationSeparator, BorderLayout.EAST);
        // Placed at x 990 with a fixed size of 400 by 90 rather than its preferred size.
        this.add(this.durationSectionPanel, new AbsoluteConstraints(990, 170, 400, 90));
    }
    /**
     * Hands the event unchanged to the menu manager, so the ribbon component that fired it is what
     * the menu manager sees as the source.
     */
    private void handlePrimaryAction(ActionEvent actionEvent) {
        MainWindow.getMenuManager().performPrimaryAction(actionEvent);
    }
    /**
     * Compares the event source with each ribbon button in turn and runs the matching view switch
     * or window call. Each matched branch returns unless PanelBase.debug is set, in which case the
     * checks continue; a source that matches none ends at the closeButton test without doing
     * anything.
     */
    private void handleButtonActions(ActionEvent actionEvent) {
        boolean debug = PanelBase.debug;
        // Six of these buttons switch MainWindow to a fixed view constant with a null second
        // argument; searchButton instead forwards the whole event to the ribbon window.
        if (actionEvent.getSource().equals(this.homeButton)) {
            MainWindow.switchView(MainWindow.M_HOME, null);
            if (!debug) return;
        }
        if (actionEvent.getSource().equals(this.reportButton)) {
            MainWindow.switchView(MainWindow.M_REPORT, null);
            if (!debug) return;
        }
        if (actionEvent.getSource().equals(this.searchButton)) {
            JFrameRibbonTest.ribbonWindow.forwardAction(actionEvent);
            if (!debug) return;
        }
        if (actionEvent.getSource().equals(this.exportViewButton)) {
            MainWindow.switchView(MainWindow.M_EXPORT, null);
            if (!debug) return;
        }
        if (actionEvent.getSource().equals(this.listButton)) {
            MainWindow.switchView(MainWindow.M_LIST, null);
            if (!debug) return;
        }
        if (actionEvent.getSource().equals(this.chartsButton)) {
            MainWindow.switchView(MainWindow.M_CHARTS, null);
            if (!debug) return;
        }
        if (actionEvent.getSource().equals(this.treeButton)) {
            MainWindow.switchView(MainWindow.M_TREE, null);
            if (!debug) return;
        }
        if (actionEvent.getSource().equals(this.statsButton)) {
            MainWindow.switchView(MainWindow.M_STATS, null);
            if (!debug) return;
        }
        if (actionEvent.getSource().equals(this.presetButton)) {
            // Opens the secondary menu just under the clicked button: y moves down by the button
            // height minus one, so the popup overlaps its bottom row. Example: a button at screen
            // y 300 and 22 high gives y 321. getLocationOnScreen throws
            // IllegalComponentStateException if the button is not showing.
            Point point = ((JButton) actionEvent.getSource()).getLocationOnScreen();
            point.y += ((JButton) actionEvent.getSource()).getHeight() - 1;
            this.secondaryDropdownMenu.popup.showAt(point);
            if (!debug) return;
        }
        // printPreviewButton turns the ribbon window's status on, and closeButton below turns it
        // off.
        if (actionEvent.getSource().equals(this.printPreviewButton)) {
            JFrameRibbonTest.ribbonWindow.setStatusEnabled(true);
            if (!debug) return;
        }
        if (!actionEvent.getSource().equals(this.closeButton)) return;
        JFrameRibbonTest.ribbonWindow.setStatusEnabled(false);
    }
    private void handleSecondaryAction(ActionEvent actionEvent) {
        MainWindow.getMenuManager().performSecondaryAction(actionEvent);
    }
    /**
     * Syncs list and Gantt view state across the ribbon radios and the menu manager's view items,
     * then runs the chosen item's Action with this event. Any source other than listViewRadio or
     * listViewButton takes the Gantt path; with PanelBase.debug set, a list event runs the list
     * path and then the Gantt path too.
     */
    private void handleViewToggle(ActionEvent actionEvent) {
        if (actionEvent.getSource().equals(this.listViewRadio) || actionEvent.getSource().equals(this.listViewButton)) {
            // Needed when the click came from listViewButton, which does not change the radio
            // itself; the ButtonGroup then deselects ganttViewRadio.
            if (!this.listViewRadio.isSelected()) {
                this.listViewRadio.setSelected(true);
            }
            // The opposite menu item is cleared before this one is set, and then the Action
            // attached to the menu item runs with the ribbon's event.
            MainWindow.getMenuManager().ganttViewItem.setSelected(false);
            MainWindow.getMenuManager().listViewItem.setSelected(true);
            MainWindow.getMenuManager().listViewItem.getAction().actionPerformed(actionEvent);
            if (!PanelBase.debug) return;
        }
        if (!this.ganttViewRadio.isSelected()) {
            this.ganttViewRadio.setSelected(true);
        }
        MainWindow.getMenuManager().listViewItem.setSelected(false);
        MainWindow.getMenuManager().ganttViewItem.setSelected(true);
        MainWindow.getMenuManager().ganttViewItem.getAction().actionPerformed(actionEvent);
    }
    /**
     * Maps the source combo's selected index to a PredecessorMode: 0, 1 and 2 set the three modes
     * in order, and any other index, including -1 for no selection, leaves the setting alone. The
     * source must be a JComboBox or the cast throws ClassCastException; with PanelBase.debug set,
     * indexes 0 and 1 also run the later tests, which do not match.
     */
    private void handlePredecessorChange(ActionEvent actionEvent) {
        boolean debug = PanelBase.debug;
        int selectedIndex = ((JComboBox) actionEvent.getSource()).getSelectedIndex();
        if (selectedIndex == 0) {
            PredecessorSettings.setMode(PredecessorMode.RESOURCE_PREDECESSOR);
            if (!debug) return;
        }
        if (selectedIndex == 1) {
            PredecessorSettings.setMode(PredecessorMode.CRITICAL_PREDECESSOR);
            if (!debug) return;
        }
        if (selectedIndex != 2) return;
        PredecessorSettings.setMode(PredecessorMode.SUCCESSOR_PREDECESSOR);
    }
    /**
     * Hands the event unchanged to the menu manager's schedule action.
     */
    private void handleScheduleAction(ActionEvent actionEvent) {
        MainWindow.getMenuManager().performScheduleAction(actionEvent);
    }
    /**
     * Rebuilds resourceCombo as labelTable[38] followed by the items of source from index 1 on,
     * then selects the first entry. Example: a source holding four items yields the default plus
     * its items 1, 2 and 3, four in all; a source with zero or one item leaves only the default
     * entry.
     */
    public void populateResourceCombo(JComboBox source) {
        boolean debug = PanelBase.debug;
        this.resourceCombo.removeAllItems();
        this.resourceCombo.addItem(labelTable[38]);
        int itemCount = source.getItemCount();
        for (int index = 1; index < itemCount; ++index) {
            this.resourceCombo.addItem(source.getItemAt(index));
            // With PanelBase.debug set this returns after the first copied item, skipping the
            // reset to index 0 below.
            if (debug) return;
            if (debug) break;
        }
        this.resourceCombo.setSelectedIndex(0);
    }
    /**
     * Mirrors a ribbon filter combo onto the matching combo of the current task tab's filter bar,
     * by selected index.
     */
    private void handleFilterChange(ActionEvent actionEvent) {
        PrintSource view = MainWindow.currentView.getView();
        // Any view that is not a TaskTab, null included, ends the call with nothing changed.
        if (view == null || !(view instanceof TaskTab)) return;
        TaskTab tab = (TaskTab) view;
        JComboBox source = null;
        int selectedIndex = 0;
        // A non-combo source, such as the check box event passed in by handleAutoSchedule, leaves
        // source null.
        if (actionEvent.getSource() instanceof JComboBox) {
            source = (JComboBox) actionEvent.getSource();
            selectedIndex = source.getSelectedIndex();
        }
        JComboBox target;
        // With no combo source the filter bar's own type combo is selected again at its current
        // index, which notifies its listeners without changing the selection.
        if (source == null) {
            target = tab.getFilterBar().getTypeCombo(true);
            selectedIndex = target.getSelectedIndex();
        } else if (source.equals(this.statusCombo)) {
            target = tab.getFilterBar().getStatusCombo(true);
        } else if (source.equals(this.typeCombo)) {
            target = tab.getFilterBar().getTypeCombo(true);
        } else if (source.equals(this.dateCombo)) {
            target = tab.getFilterBar().getDateCombo(true);
        } else if (source.equals(this.resourceCombo)) {
            target = tab.getFilterBar().getResourceCombo(true);
        } else {
            // A combo that is none of the five filter combos, predecessorModeCombo for instance,
            // ends the call with nothing changed.
            if (!source.equals(this.levelCombo)) return;
            target = tab.getFilterBar().getLevelCombo(true);
        }
        // The index is copied as is, so the two combos are linked by position: picking status
        // entry 3 on the ribbon selects entry 3 of the filter bar's status combo.
        // JComboBox.setSelectedIndex throws IllegalArgumentException when the index is at or past
        // the target's item count.
        target.setSelectedIndex(selectedIndex);
    }
    /**
     * Runs the menu manager's undo or redo Action with the ribbon event; with PanelBase.debug set
     * an undo event also reaches the redo test, which does not match.
     */
    private void handleHistoryAction(ActionEvent actionEvent) {
        if (actionEvent.getSource().equals(this.undoButton)) {
            MainWindow.getMenuManager().undoItem.getAction().actionPerformed(actionEvent);
            if (!PanelBase.debug) return;
        }
        if (!actionEvent.getSource().equals(this.redoButton)) return;
        MainWindow.getMenuManager().redoItem.getAction().actionPerformed(actionEvent);
    }
    /**
     * Refreshes the main dropdown menu before every show, then pops it up under the source button
     * with the same height-minus-one offset used for presetButton's menu. The source must be a
     * JButton that is showing on screen.
     */
    private void handleDropdownAction(ActionEvent actionEvent) {
        this.dropdownMenu.refresh();
        Point point = ((JButton) actionEvent.getSource()).getLocationOnScreen();
        point.y += ((JButton) actionEvent.getSource()).getHeight() - 1;
        this.dropdownMenu.popup.showAt(point);
    }
    private void togglePopupStatus(ActionEvent actionEvent) {
        // Each arrow click flips the status popup; with PanelBase.debug set, a visible popup is
        // hidden and at once shown again. The five toggles below repeat this for their own combos.
        if (this.statusCombo.isPopupVisible()) {
            this.statusCombo.setPopupVisible(false);
            if (!PanelBase.debug) return;
        }
        this.statusCombo.setPopupVisible(true);
    }
    private void togglePopupType(ActionEvent actionEvent) {
        if (this.typeCombo.isPopupVisible()) {
            this.typeCombo.setPopupVisible(false);
            if (!PanelBase.debug) return;
        }
        this.typeCombo.setPopupVisible(true);
    }
    private void togglePopupDate(ActionEvent actionEvent) {
        if (this.dateCombo.isPopupVisible()) {
            this.dateCombo.setPopupVisible(false);
            if (!PanelBase.debug) return;
        }
        this.dateCombo.setPopupVisible(true);
    }
    private void togglePopupLevel(ActionEvent actionEvent) {
        if (this.levelCombo.isPopupVisible()) {
            this.levelCombo.setPopupVisible(false);
            if (!PanelBase.debug) return;
        }
        this.levelCombo.setPopupVisible(true);
    }
    private void togglePopupResource(ActionEvent actionEvent) {
        if (this.resourceCombo.isPopupVisible()) {
            this.resourceCombo.setPopupVisible(false);
            if (!PanelBase.debug) return;
        }
        this.resourceCombo.setPopupVisible(true);
    }
    private void togglePopupPredecessorMode(ActionEvent actionEvent) {
        if (this.predecessorModeCombo.isPopupVisible()) {
            this.predecessorModeCombo.setPopupVisible(false);
            if (!PanelBase.debug) return;
        }
        this.predecessorModeCombo.setPopupVisible(true);
    }
    /**
     * Copies the check box state into the task tab's filter bar as its active flag, then calls
     * handleFilterChange with the same event. Because the check box is not a JComboBox, that call
     * selects the filter bar's type combo again at its current index; nothing happens unless the
     * current view is a TaskTab.
     */
    private void handleAutoSchedule(ActionEvent actionEvent) {
        PrintSource view = MainWindow.currentView.getView();
        if (view == null || !(view instanceof TaskTab)) return;
        ((TaskTab) view).getFilterBar().setActive(this.autoScheduleCheckBox.isSelected());
        this.handleFilterChange(actionEvent);
    }

    // Entry points used by the listener classes.
    static void forwardButtonActions(ScheduleRibbonPanel panel, ActionEvent event) {
        // Each forward method only passes the event to the private handler of matching name, so
        // the handlers stay private while code outside the class can still reach them.
        panel.handleButtonActions(event);
    }
    static void forwardDropdownAction(ScheduleRibbonPanel panel, ActionEvent event) {
        // Leads to handleDropdownAction, which needs the event source to be a JButton that is
        // showing on screen.
        panel.handleDropdownAction(event);
    }
    static void forwardHistoryAction(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.handleHistoryAction(event);
    }
    static void forwardTogglePopupPredecessorMode(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.togglePopupPredecessorMode(event);
    }
    static void forwardSecondaryAction(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.handleSecondaryAction(event);
    }
    static void forwardPrimaryAction(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.handlePrimaryAction(event);
    }
    static void forwardPredecessorChange(ScheduleRibbonPanel panel, ActionEvent event) {
        // Leads to handlePredecessorChange, which casts the source to JComboBox.
        panel.handlePredecessorChange(event);
    }
    static void forwardScheduleAction(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.handleScheduleAction(event);
    }
    static void forwardViewToggle(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.handleViewToggle(event);
    }
    static void forwardTogglePopupStatus(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.togglePopupStatus(event);
    }
    static void forwardTogglePopupType(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.togglePopupType(event);
    }
    static void forwardTogglePopupDate(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.togglePopupDate(event);
    }
    static void forwardTogglePopupLevel(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.togglePopupLevel(event);
    }
    static void forwardTogglePopupResource(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.togglePopupResource(event);
    }
    static void forwardFilterChange(ScheduleRibbonPanel panel, ActionEvent event) {
        // Also reached from handleAutoSchedule, which calls handleFilterChange directly with a
        // check box event.
        panel.handleFilterChange(event);
    }
    static void forwardAutoSchedule(ScheduleRibbonPanel panel, ActionEvent event) {
        panel.handleAutoSchedule(event);
    }

    /**
     * Holds 127 strings filled in slot order by the static initializer. It is assigned once, at
     * the last decode step, and instance code reads it only by fixed index, so moving a slot
     * changes every caption, icon path or font that reads it.
     */
    private static final String[] labelTable;
    // Decodes the label table.
    static {
        // The table is built in a local array and published to labelTable only after the final
        // slot is stored.
        String[] table = new String[127];
        // target is the array each pass writes to and slot the index it writes; every pass resets
        // target to table, so all 127 writes go into the same array.
        String[] target = table;
        int slot = 0;
        String encoded = "";
        // -1 matches no case label, so the first pass takes the default branch, which stores slot
        // 0 and sets up slot 1 for case 0.
        int nextCase = -1;
        // Each pass of this labelled loop turns encoded into one string and stores it; 127 passes
        // fill slots 0 to 126.
        decode:
        while (true) {
            // currentCase keeps the branch that will store this pass's result, since nextCase is
            // overwritten inside that branch.
            int currentCase = nextCase;
            // toCharArray returns a new array, so the XOR below edits that copy and leaves encoded
            // itself untouched.
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // position counts the characters already XORed; end is the total, and the pass stores
            // its result once position reaches end.
            int position = 0;
            int end = length;
            char[] buffer = chars;
            int state;
            // A one-character input starts directly in the XOR state; any other length starts by
            // checking whether all characters are done. Both routes give the same result for one
            // character, XORed once and then stored, and a zero-length input is stored without any
            // XOR.
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                // State 0 XORs one character and returns to state 1; state 1 stores the string
                // when position has reached end and otherwise goes back to state 0.
                if (state == 0) {
                    char[] work = buffer;
                    int index = position;
                    while (true) {
                        char c = work[index];
                        int key;
                        // The key cycles through five values by position modulo 5. Example:
                        // position 7 gives 7 % 5 = 2 and key 8; position 9 gives 4, which takes
                        // the default key 23.
                        switch (position % 5) {
                            case 0:
                                key = 108;
                                break;
                            case 1:
                                key = 86;
                                break;
                            case 2:
                                key = 8;
                                break;
                            case 3:
                                key = 121;
                                break;
                            default:
                                key = 23;
                                break;
                        }
                        // XOR is its own inverse, so the same key applied at the same position
                        // twice restores the character.
                        work[index] = (char) (c ^ key);
                        position++;
                        // end is at least 1 whenever state 0 runs, since that state is entered
                        // only for a one-character input or while position is below end, so the
                        // loop handles exactly one character per entry.
                        if (end != 0) {
                            break;
                        }
                        work = buffer;
                        index = end;
                    }
                    state = 1;
                    continue;
                }
                // Once every character is XORed, the result is turned into a String and handed to
                // the branch chosen by currentCase.
                if (end <= position) {
                    // intern makes equal results share one String instance.
                    String decoded = new String(buffer).intern();
                    // Branch k stores into slot k + 1, then points slot at k + 2 and nextCase at k
                    // + 1 for the next pass. Example: case 0 stores slot 1 and prepares slot 2 for
                    // case 1.
                    switch (currentCase) {
                        case 0:
                            target[slot] = decoded;
                            target = table;
                            slot = 2;
                            encoded = "";
                            nextCase = 1;
                            continue decode;
                        case 1:
                            target[slot] = decoded;
                            target = table;
                            slot = 3;
                            encoded = "";
                            nextCase = 2;
                            continue decode;
                        case 2:
                            target[slot] = decoded;
                            target = table;
                            slot = 4;
                            encoded = "";
                            nextCase = 3;
                            continue decode;
                        case 3:
                            target[slot] = decoded;
                            target = table;
                            slot = 5;
                            encoded = "";
                            nextCase = 4;
                            continue decode;
                        case 4:
                            target[slot] = decoded;
                            target = table;
                            slot = 6;
                            encoded = "";
                            nextCase = 5;
                            continue decode;
                        case 5:
                            target[slot] = decoded;
                            target = table;
                            slot = 7;
                            encoded = "";
                            nextCase = 6;
                            continue decode;
                        case 6:
                            target[slot] = decoded;
                            target = table;
                            slot = 8;
                            encoded = "";
                            nextCase = 7;
                            continue decode;
                        case 7:
                            target[slot] = decoded;
                            target = table;
                            slot = 9;
                            encoded = "";
                            nextCase = 8;
                            continue decode;
                        case 8:
                            target[slot] = decoded;
                            target = table;
                            slot = 10;
                            encoded = "";
                            nextCase = 9;
                            continue decode;
                        case 9:
                            target[slot] = decoded;
                            target = table;
                            slot = 11;
                            encoded = "";
                            nextCase = 10;
                            continue decode;
                        case 10:
                            target[slot] = decoded;
                            target = table;
                            slot = 12;
                            encoded = "";
                            nextCase = 11;
                            continue decode;
                        case 11:
                            target[slot] = decoded;
                            target = table;
                            slot = 13;
                            encoded = "";
                            nextCase = 12;
                            continue decode;
                        case 12:
                            target[slot] = decoded;
                            target = table;
                            slot = 14;
                            encoded = "";
                            nextCase = 13;
                            continue decode;
                        case 13:
                            target[slot] = decoded;
                            target = table;
                            slot = 15;
                            encoded = "";
                            nextCase = 14;
                            continue decode;
                        case 14:
                            target[slot] = decoded;
                            target = table;
                            slot = 16;
                            encoded = "";
                            nextCase = 15;
                            continue decode;
                        case 15:
                            target[slot] = decoded;
                            target = table;
                            slot = 17;
                            encoded = "";
                            nextCase = 16;
                            continue decode;
                        case 16:
                            target[slot] = decoded;
                            target = table;
                            slot = 18;
                            encoded = "";
                            nextCase = 17;
                            continue decode;
                        case 17:
                            target[slot] = decoded;
                            target = table;
                            slot = 19;
                            encoded = "";
                            nextCase = 18;
                            continue decode;
                        case 18:
                            target[slot] = decoded;
                            target = table;
                            slot = 20;
                            encoded = "";
                            nextCase = 19;
                            continue decode;
                        case 19:
                            target[slot] = decoded;
                            target = table;
                            slot = 21;
                            encoded = "";
                            nextCase = 20;
                            continue decode;
                        case 20:
                            target[slot] = decoded;
                            target = table;
                            slot = 22;
                            encoded = "";
                            nextCase = 21;
                            continue decode;
                        case 21:
                            target[slot] = decoded;
                            target = table;
                            slot = 23;
                            encoded = "";
                            nextCase = 22;
                            continue decode;
                        case 22:
                            target[slot] = decoded;
                            target = table;
                            slot = 24;
                            encoded = "";
                            nextCase = 23;
                            continue decode;
                        case 23:
                            target[slot] = decoded;
                            target = table;
                            slot = 25;
                            encoded = "";
                            nextCase = 24;
                            continue decode;
                        case 24:
                            target[slot] = decoded;
                            target = table;
                            slot = 26;
                            encoded = "";
                            nextCase = 25;
                            continue decode;
                        case 25:
                            target[slot] = decoded;
                            target = table;
                            slot = 27;
                            encoded = "";
                            nextCase = 26;
                            continue decode;
                        case 26:
                            target[slot] = decoded;
                            target = table;
                            slot = 28;
                            encoded = "";
                            nextCase = 27;
                            continue decode;
                        case 27:
                            target[slot] = decoded;
                            target = table;
                            slot = 29;
                            encoded = "";
                            nextCase = 28;
                            continue decode;
                        case 28:
                            target[slot] = decoded;
                            target = table;
                            slot = 30;
                            encoded = "";
                            nextCase = 29;
                            continue decode;
                        case 29:
                            target[slot] = decoded;
                            target = table;
                            slot = 31;
                            encoded = "";
                            nextCase = 30;
                            continue decode;
                        case 30:
                            target[slot] = decoded;
                            target = table;
                            slot = 32;
                            encoded = "";
                            nextCase = 31;
                            continue decode;
                        case 31:
                            target[slot] = decoded;
                            target = table;
                            slot = 33;
                            encoded = "";
                            nextCase = 32;
                            continue decode;
                        case 32:
                            target[slot] = decoded;
                            target = table;
                            slot = 34;
                            encoded = "";
                            nextCase = 33;
                            continue decode;
                        case 33:
                            target[slot] = decoded;
                            target = table;
                            slot = 35;
                            encoded = "";
                            nextCase = 34;
                            continue decode;
                        case 34:
                            target[slot] = decoded;
                            target = table;
                            slot = 36;
                            encoded = "";
                            nextCase = 35;
                            continue decode;
                        case 35:
                            target[slot] = decoded;
                            target = table;
                            slot = 37;
                            encoded = "";
                            nextCase = 36;
                            continue decode;
                        case 36:
                            target[slot] = decoded;
                            target = table;
                            slot = 38;
                            encoded = "";
                            nextCase = 37;
                            continue decode;
                        case 37:
                            target[slot] = decoded;
                            target = table;
                            slot = 39;
                            encoded = "";
                            nextCase = 38;
                            continue decode;
                        case 38:
                            target[slot] = decoded;
                            target = table;
                            slot = 40;
                            encoded = "";
                            nextCase = 39;
                            continue decode;
                        case 39:
                            target[slot] = decoded;
                            target = table;
                            slot = 41;
                            encoded = "";
                            nextCase = 40;
                            continue decode;
                        case 40:
                            target[slot] = decoded;
                            target = table;
                            slot = 42;
                            encoded = "";
                            nextCase = 41;
                            continue decode;
                        case 41:
                            target[slot] = decoded;
                            target = table;
                            slot = 43;
                            encoded = "";
                            nextCase = 42;
                            continue decode;
                        case 42:
                            target[slot] = decoded;
                            target = table;
                            slot = 44;
                            encoded = "";
                            nextCase = 43;
                            continue decode;
                        case 43:
                            target[slot] = decoded;
                            target = table;
                            slot = 45;
                            encoded = "";
                            nextCase = 44;
                            continue decode;
                        case 44:
                            target[slot] = decoded;
                            target = table;
                            slot = 46;
                            encoded = "";
                            nextCase = 45;
                            continue decode;
                        case 45:
                            target[slot] = decoded;
                            target = table;
                            slot = 47;
                            encoded = "";
                            nextCase = 46;
                            continue decode;
                        case 46:
                            target[slot] = decoded;
                            target = table;
                            slot = 48;
                            encoded = "";
                            nextCase = 47;
                            continue decode;
                        case 47:
                            target[slot] = decoded;
                            target = table;
                            slot = 49;
                            encoded = "";
                            nextCase = 48;
                            continue decode;
                        case 48:
                            target[slot] = decoded;
                            target = table;
                            slot = 50;
                            encoded = "";
                            nextCase = 49;
                            continue decode;
                        // Stores slot 50, the font family read by every Font built in
                        // initComponents.
                        case 49:
                            target[slot] = decoded;
                            target = table;
                            slot = 51;
                            encoded = "";
                            nextCase = 50;
                            continue decode;
                        case 50:
                            target[slot] = decoded;
                            target = table;
                            slot = 52;
                            encoded = "";
                            nextCase = 51;
                            continue decode;
                        case 51:
                            target[slot] = decoded;
                            target = table;
                            slot = 53;
                            encoded = "";
                            nextCase = 52;
                            continue decode;
                        case 52:
                            target[slot] = decoded;
                            target = table;
                            slot = 54;
                            encoded = "";
                            nextCase = 53;
                            continue decode;
                        case 53:
                            target[slot] = decoded;
                            target = table;
                            slot = 55;
                            encoded = "";
                            nextCase = 54;
                            continue decode;
                        case 54:
                            target[slot] = decoded;
                            target = table;
                            slot = 56;
                            encoded = "";
                            nextCase = 55;
                            continue decode;
                        case 55:
                            target[slot] = decoded;
                            target = table;
                            slot = 57;
                            encoded = "";
                            nextCase = 56;
                            continue decode;
                        case 56:
                            target[slot] = decoded;
                            target = table;
                            slot = 58;
                            encoded = "";
                            nextCase = 57;
                            continue decode;
                        case 57:
                            target[slot] = decoded;
                            target = table;
                            slot = 59;
                            encoded = "";
                            nextCase = 58;
                            continue decode;
                        case 58:
                            target[slot] = decoded;
                            target = table;
                            slot = 60;
                            encoded = "";
                            nextCase = 59;
                            continue decode;
                        case 59:
                            target[slot] = decoded;
                            target = table;
                            slot = 61;
                            encoded = "";
                            nextCase = 60;
                            continue decode;
                        case 60:
                            target[slot] = decoded;
                            target = table;
                            slot = 62;
                            encoded = "";
                            nextCase = 61;
                            continue decode;
                        case 61:
                            target[slot] = decoded;
                            target = table;
                            slot = 63;
                            encoded = "";
                            nextCase = 62;
                            continue decode;
                        case 62:
                            target[slot] = decoded;
                            target = table;
                            slot = 64;
                            encoded = "";
                            nextCase = 63;
                            continue decode;
                        case 63:
                            target[slot] = decoded;
                            target = table;
                            slot = 65;
                            encoded = "";
                            nextCase = 64;
                            continue decode;
                        // From here through case 80 the branches store slots 65 to 81, the icon
                        // file names that applyIcons joins to the data path.
                        case 64:
                            target[slot] = decoded;
                            target = table;
                            slot = 66;
                            encoded = "";
                            nextCase = 65;
                            continue decode;
                        case 65:
                            target[slot] = decoded;
                            target = table;
                            slot = 67;
                            encoded = "";
                            nextCase = 66;
                            continue decode;
                        case 66:
                            target[slot] = decoded;
                            target = table;
                            slot = 68;
                            encoded = "";
                            nextCase = 67;
                            continue decode;
                        case 67:
                            target[slot] = decoded;
                            target = table;
                            slot = 69;
                            encoded = "";
                            nextCase = 68;
                            continue decode;
                        case 68:
                            target[slot] = decoded;
                            target = table;
                            slot = 70;
                            encoded = "";
                            nextCase = 69;
                            continue decode;
                        case 69:
                            target[slot] = decoded;
                            target = table;
                            slot = 71;
                            encoded = "";
                            nextCase = 70;
                            continue decode;
                        case 70:
                            target[slot] = decoded;
                            target = table;
                            slot = 72;
                            encoded = "";
                            nextCase = 71;
                            continue decode;
                        case 71:
                            target[slot] = decoded;
                            target = table;
                            slot = 73;
                            encoded = "";
                            nextCase = 72;
                            continue decode;
                        case 72:
                            target[slot] = decoded;
                            target = table;
                            slot = 74;
                            encoded = "";
                            nextCase = 73;
                            continue decode;
                        case 73:
                            target[slot] = decoded;
                            target = table;
                            slot = 75;
                            encoded = "";
                            nextCase = 74;
                            continue decode;
                        case 74:
                            target[slot] = decoded;
                            target = table;
                            slot = 76;
                            encoded = "";
                            nextCase = 75;
                            continue decode;
                        case 75:
                            target[slot] = decoded;
                            target = table;
                            slot = 77;
                            encoded = "";
                            nextCase = 76;
                            continue decode;
                        case 76:
                            target[slot] = decoded;
                            target = table;
                            slot = 78;
                            encoded = "";
                            nextCase = 77;
                            continue decode;
                        case 77:
                            target[slot] = decoded;
                            target = table;
                            slot = 79;
                            encoded = "";
                            nextCase = 78;
                            continue decode;
                        case 78:
                            target[slot] = decoded;
                            target = table;
                            slot = 80;
                            encoded = "";
                            nextCase = 79;
                            continue decode;
                        case 79:
                            target[slot] = decoded;
                            target = table;
                            slot = 81;
                            encoded = "";
                            nextCase = 80;
                            continue decode;
                        case 80:
                            target[slot] = decoded;
                            target = table;
                            slot = 82;
                            encoded = "";
                            nextCase = 81;
                            continue decode;
                        case 81:
                            target[slot] = decoded;
                            target = table;
                            slot = 83;
                            encoded = "";
                            nextCase = 82;
                            continue decode;
                        case 82:
                            target[slot] = decoded;
                            target = table;
                            slot = 84;
                            encoded = "";
                            nextCase = 83;
                            continue decode;
                        case 83:
                            target[slot] = decoded;
                            target = table;
                            slot = 85;
                            encoded = "";
                            nextCase = 84;
                            continue decode;
                        case 84:
                            target[slot] = decoded;
                            target = table;
                            slot = 86;
                            encoded = "";
                            nextCase = 85;
                            continue decode;
                        case 85:
                            target[slot] = decoded;
                            target = table;
                            slot = 87;
                            encoded = "";
                            nextCase = 86;
                            continue decode;
                        case 86:
                            target[slot] = decoded;
                            target = table;
                            slot = 88;
                            encoded = "";
                            nextCase = 87;
                            continue decode;
                        case 87:
                            target[slot] = decoded;
                            target = table;
                            slot = 89;
                            encoded = "";
                            nextCase = 88;
                            continue decode;
                        case 88:
                            target[slot] = decoded;
                            target = table;
                            slot = 90;
                            encoded = "";
                            nextCase = 89;
                            continue decode;
                        case 89:
                            target[slot] = decoded;
                            target = table;
                            slot = 91;
                            encoded = "";
                            nextCase = 90;
                            continue decode;
                        case 90:
                            target[slot] = decoded;
                            target = table;
                            slot = 92;
                            encoded = "";
                            nextCase = 91;
                            continue decode;
                        case 91:
                            target[slot] = decoded;
                            target = table;
                            slot = 93;
                            encoded = "";
                            nextCase = 92;
                            continue decode;
                        case 92:
                            target[slot] = decoded;
                            target = table;
                            slot = 94;
                            encoded = "";
                            nextCase = 93;
                            continue decode;
                        case 93:
                            target[slot] = decoded;
                            target = table;
                            slot = 95;
                            encoded = "";
                            nextCase = 94;
                            continue decode;
                        case 94:
                            target[slot] = decoded;
                            target = table;
                            slot = 96;
                            encoded = "";
                            nextCase = 95;
                            continue decode;
                        case 95:
                            target[slot] = decoded;
                            target = table;
                            slot = 97;
                            encoded = "";
                            nextCase = 96;
                            continue decode;
                        case 96:
                            target[slot] = decoded;
                            target = table;
                            slot = 98;
                            encoded = "";
                            nextCase = 97;
                            continue decode;
                        case 97:
                            target[slot] = decoded;
                            target = table;
                            slot = 99;
                            encoded = "";
                            nextCase = 98;
                            continue decode;
                        case 98:
                            target[slot] = decoded;
                            target = table;
                            slot = 100;
                            encoded = "";
                            nextCase = 99;
                            continue decode;
                        case 99:
                            target[slot] = decoded;
                            target = table;
                            slot = 101;
                            encoded = "";
                            nextCase = 100;
                            continue decode;
                        case 100:
                            target[slot] = decoded;
                            target = table;
                            slot = 102;
                            encoded = "";
                            nextCase = 101;
                            continue decode;
                        case 101:
                            target[slot] = decoded;
                            target = table;
                            slot = 103;
                            encoded = "";
                            nextCase = 102;
                            continue decode;
                        case 102:
                            target[slot] = decoded;
                            target = table;
                            slot = 104;
                            encoded = "";
                            nextCase = 103;
                            continue decode;
                        case 103:
                            target[slot] = decoded;
                            target = table;
                            slot = 105;
                            encoded = "";
                            nextCase = 104;
                            continue decode;
                        case 104:
                            target[slot] = decoded;
                            target = table;
                            slot = 106;
                            encoded = "";
                            nextCase = 105;
                            continue decode;
                        case 105:
                            target[slot] = decoded;
                            target = table;
                            slot = 107;
                            encoded = "";
                            nextCase = 106;
                            continue decode;
                        case 106:
                            target[slot] = decoded;
                            target = table;
                            slot = 108;
                            encoded = "";
                            nextCase = 107;
                            continue decode;
                        case 107:
                            target[slot] = decoded;
                            target = table;
                            slot = 109;
                            encoded = "";
                            nextCase = 108;
                            continue decode;
                        case 108:
                            target[slot] = decoded;
                            target = table;
                            slot = 110;
                            encoded = "";
                            nextCase = 109;
                            continue decode;
                        case 109:
                            target[slot] = decoded;
                            target = table;
                            slot = 111;
                            encoded = "";
                            nextCase = 110;
                            continue decode;
                        case 110:
                            target[slot] = decoded;
                            target = table;
                            slot = 112;
                            encoded = "";
                            nextCase = 111;
                            continue decode;
                        case 111:
                            target[slot] = decoded;
                            target = table;
                            slot = 113;
                            encoded = "";
                            nextCase = 112;
                            continue decode;
                        case 112:
                            target[slot] = decoded;
                            target = table;
                            slot = 114;
                            encoded = "";
                            nextCase = 113;
                            continue decode;
                        case 113:
                            target[slot] = decoded;
                            target = table;
                            slot = 115;
                            encoded = "";
                            nextCase = 114;
                            continue decode;
                        case 114:
                            target[slot] = decoded;
                            target = table;
                            slot = 116;
                            encoded = "";
                            nextCase = 115;
                            continue decode;
                        case 115:
                            target[slot] = decoded;
                            target = table;
                            slot = 117;
                            encoded = "";
                            nextCase = 116;
                            continue decode;
                        case 116:
                            target[slot] = decoded;
                            target = table;
                            slot = 118;
                            encoded = "";
                            nextCase = 117;
                            continue decode;
                        case 117:
                            target[slot] = decoded;
                            target = table;
                            slot = 119;
                            encoded = "";
                            nextCase = 118;
                            continue decode;
                        case 118:
                            target[slot] = decoded;
                            target = table;
                            slot = 120;
                            encoded = "";
                            nextCase = 119;
                            continue decode;
                        case 119:
                            target[slot] = decoded;
                            target = table;
                            slot = 121;
                            encoded = "";
                            nextCase = 120;
                            continue decode;
                        case 120:
                            target[slot] = decoded;
                            target = table;
                            slot = 122;
                            encoded = "";
                            nextCase = 121;
                            continue decode;
                        case 121:
                            target[slot] = decoded;
                            target = table;
                            slot = 123;
                            encoded = "";
                            nextCase = 122;
                            continue decode;
                        case 122:
                            target[slot] = decoded;
                            target = table;
                            slot = 124;
                            encoded = "";
                            nextCase = 123;
                            continue decode;
                        // Stores slot 124, the extra type combo entry that applyLabels and
                        // resetScheduleOptions add when program arguments are present and debug is
                        // off.
                        case 123:
                            target[slot] = decoded;
                            target = table;
                            slot = 125;
                            encoded = "";
                            nextCase = 124;
                            continue decode;
                        case 124:
                            target[slot] = decoded;
                            target = table;
                            slot = 126;
                            encoded = "";
                            nextCase = 125;
                            continue decode;
                        // Stores slot 126, the last one, then publishes the finished array to the
                        // final field and leaves the outer loop; this is the only exit from the
                        // initializer.
                        case 125:
                            target[slot] = decoded;
                            labelTable = table;
                            break decode;
                        // Reached only on the first pass, when currentCase is -1: it stores slot 0
                        // and starts the chain at case 0 with slot 1.
                        default:
                            target[slot] = decoded;
                            target = table;
                            slot = 1;
                            encoded = "";
                            nextCase = 0;
                            continue decode;
                    }
                }
                // Characters remain, so go back to state 0 to XOR the one at position.
                state = 0;
            }
        }
    }
}
