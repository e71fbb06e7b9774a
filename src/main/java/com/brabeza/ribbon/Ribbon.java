/*
 * Builds the window chrome of the ribbon UI: a header with quick buttons, a title section, a
 * search box and window buttons, above a body that holds the ribbon tab band, a caption strip and
 * a content area. initComponents creates and lays out every component using decodedStrings, which
 * the static block fills when the class is initialized. The constructor then replaces icons and
 * texts, swaps in a new caption label and ribbon panel, and removes the placeholder and the
 * toolbar. Button handlers pass their work to the menu manager's actions, to PageSettings or to
 * JFrameRibbonTest.ribbonWindow.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

public class Ribbon extends javax.swing.JPanel implements Serializable {

    Component leftSpacer = null;
    Component rightSpacer = null;
    JLabel leftLabel = null;
    JLabel rightLabel = null;
    
    int activeIndex = -1;
    int hoverIndex = -1;
    int pressedIndex = -1;
    int focusIndex = -1;
    
    /**
     * Created during field initialization, which runs before the constructor body, so
     * initComponents can install it on titleSection; it receives this ribbon.
     */
    public GridBagLayout titleSectionLayout = new TitleSectionLayout(this);
    
    /**
     * After the constructor, captionLabel points at this label, which takes over the generated
     * caption's text and its place in the title bar.
     */
    public JLabel replacementCaption = new CaptionLabel(this);
    
    /**
     * Null until the constructor creates it; showMenu reads its popup, which the constructor sets
     * through setPopup.
     */
    public RibbonPanel menuPopup;
    
    /**
     * Created in the constructor like menuPopup; showSortMenu refreshes it and then shows its
     * popup.
     */
    public ButtonPanel sortPopup;

    private javax.swing.ButtonGroup orientationGroup;
    public javax.swing.JButton nextButton;
    private javax.swing.JButton exitButton;
    private javax.swing.JButton mainMenuButton;
    public javax.swing.JButton saveButton;
    private javax.swing.JButton sortMenuButton;
    private javax.swing.JButton maximizeButton;
    private javax.swing.JButton minimizeButton;
    public javax.swing.JButton previousButton;
    private javax.swing.JButton searchButton;
    /**
     * Static, so each new Ribbon overwrites it and it refers to the toolbar button of the latest
     * one built.
     */
    public static javax.swing.JButton printButton;
    public javax.swing.JCheckBox optionCheckBox;
    private javax.swing.JLabel titleLabel;
    private javax.swing.JLabel separatorLabel;
    private javax.swing.JLabel captionLabel;
    private javax.swing.JLabel iconLabel;
    private javax.swing.JPanel rightSection;
    private javax.swing.JPanel searchBox;
    private javax.swing.JPanel ribbonPlaceholder;
    private javax.swing.JPanel titleBar;
    private javax.swing.JPanel contentWrapper;
    private javax.swing.JPanel bodyPanel;
    private javax.swing.JPanel contentArea;
    private javax.swing.JPanel tabStrip;
    private javax.swing.JPanel tabSection;
    /**
     * Public and reassigned in the constructor; getRibbonTabs casts it, so it must hold a
     * ScheduleRibbonPanel.
     */
    public javax.swing.JPanel ribbonTabs;
    private javax.swing.JPanel toolbar;
    private javax.swing.JPanel titleSection;
    private javax.swing.JPanel headerPanel;
    private javax.swing.JPanel buttonRow;
    public javax.swing.JRadioButton landscapeRadio;
    public javax.swing.JRadioButton portraitRadio;
    private javax.swing.JTextField searchField;
    public javax.swing.JPanel quickAccessPanel;
    
    @Override
    public void setName(String name){
        captionLabel.setText(name);
    }
    
    /**
     * Runs after initComponents and replaces each icon set there with one loaded from
     * UiHelper.getDataPath() followed by a decodedStrings entry from indexes 32 to 42.
     */
    private void loadIcons(){
        mainMenuButton.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[34]));
        previousButton.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[37]));
        sortMenuButton.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[40]));
        nextButton.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[36]));
        saveButton.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[35]));
        searchButton.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[41]));
        minimizeButton.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[42]));
        maximizeButton.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[33]));
        exitButton.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[38]));
        separatorLabel.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[32]));
        iconLabel.setIcon(new javax.swing.ImageIcon(UiHelper.getDataPath() + decodedStrings[39]));
    }
    
    /**
     * Passes decodedStrings entries 43 to 46 through Messages.localize and overwrites the toolbar
     * texts that initComponents set.
     */
    private void loadTexts(){
        // printButton        
        String text = Messages.localize(decodedStrings[45]);
        printButton.setText(text);
        
        text = Messages.localize(decodedStrings[46]);
        landscapeRadio.setText(text);
        
        text = Messages.localize(decodedStrings[43]);
        portraitRadio.setText(text);
        
        text = Messages.localize(decodedStrings[44]);
        optionCheckBox.setText(text);
    }
    
    public Ribbon() {
        // ControlFlags.flag is read before anything is built; setTitle reads it during
        // construction, and when MainWindow.debugMode is on, the last step sets the flag to the
        // opposite of this saved value.
        boolean flag = ControlFlags.flag;
        // Must come first: every later step uses components that exist only once this call
        // returns.
        initComponents();
        
        // Icons and texts set in initComponents for these components are overwritten here.
        loadIcons();
        loadTexts();
        
        // The ButtonGroup keeps at most one of the two radios selected. setSelected fires no
        // ActionEvent, so these defaults, and the check box below, do not call setLandscape or
        // setOptionFlag, and PageSettings is not touched.
        orientationGroup.add(landscapeRadio);
        orientationGroup.add(portraitRadio);
        landscapeRadio.setSelected(true);
        
        optionCheckBox.setSelected(true);
        
        // The generated caption is taken out of the title bar, and its text and display settings
        // are copied by hand onto replacementCaption, which is then added at the same CENTER
        // position; from here on captionLabel names the replacement.
        titleBar.remove(captionLabel);
        replacementCaption.setText(captionLabel.getText());
        captionLabel = replacementCaption;
        captionLabel.setForeground(new java.awt.Color(255, 255, 255));
        captionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        captionLabel.setAlignmentY(0.0F);
        captionLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        titleBar.add(captionLabel, java.awt.BorderLayout.CENTER);
        
        // Frees the CENTER region of contentArea for addContent.
        contentArea.remove(ribbonPlaceholder);
        
        // Runs while the toolbar is still inside contentArea, so the toolbar receives these fonts
        // before hideToolbar takes it out.
        JFrameRibbonTest.applyFont(contentArea);
        
        // The toolbar stays detached until showToolbar adds it back.
        hideToolbar();
        
        // menu
        menuPopup = new RibbonPanel();
        // Each popup gets its own PopupMenuItem; the local variable is reused for the second one
        // after the first has been handed over.
        PopupMenuItem popupItem = new PopupMenuItem();
        menuPopup.setPopup(popupItem);
        
        // sort panel
        sortPopup = new ButtonPanel();
        popupItem = new PopupMenuItem();
        sortPopup.setPopup(popupItem);
        
        // create border for bodyPanel so that it appears that two separate panels
        // are combined in one single shape
        PanelBorder bodyBorder = new PanelBorder(Ribbon.this, 0, new java.awt.Color(223, 227, 232), new java.awt.Color(223, 227, 232), new java.awt.Color(177, 181, 186), new java.awt.Color(223, 227, 232));
        bodyPanel.setBorder(bodyBorder);
        
        // The ScheduleRibbonPanel built in initComponents is swapped for a new one; the
        // RibbonTabsLayout installed there stays with the removed panel, and the new panel takes
        // the NORTH slot of bodyPanel.
        bodyPanel.remove(ribbonTabs);
        ribbonTabs = new ScheduleRibbonPanel();
        bodyPanel.add(ribbonTabs, java.awt.BorderLayout.NORTH);
        
        // Applies fonts over the whole tree; titleLabel's font is set explicitly right after this
        // call.
        JFrameRibbonTest.applyFont(this);
        titleLabel.setFont( new Font(decodedStrings[0], Font.PLAIN, 14));
        
        // Replaces titleLabel with a new one from addTitleLabel and, since the text is empty,
        // gives it a preferred width of 0, so the window starts with no visible title.
        setTitle(""); //$NON-NLS-1$
        
        // These tooltips are localized through Messages.localize using decodedStrings keys.
        nextButton.setToolTipText(Messages.localize(decodedStrings[25]));
        saveButton.setToolTipText(Messages.localize(decodedStrings[23])); //$NON-NLS-1$
        previousButton.setToolTipText(Messages.localize(decodedStrings[24]));
        mainMenuButton.setToolTipText(Messages.localize(decodedStrings[22]));
        previousButton.setToolTipText(Messages.localize(decodedStrings[27])); //$NON-NLS-1$
        sortMenuButton.setToolTipText(Messages.localize(decodedStrings[29]));
        exitButton.setToolTipText(Messages.localize(decodedStrings[26])); //$NON-NLS-1$
        
        // These two tooltips are used as stored in decodedStrings, without Messages.localize.
        minimizeButton.setToolTipText(decodedStrings[28]);
        maximizeButton.setToolTipText(decodedStrings[31]);
        
        // The search button and the search field share one localized tooltip, as both end in
        // runSearch.
        searchButton.setToolTipText(Messages.localize(decodedStrings[30])); //$NON-NLS-1$
        searchField.setToolTipText(Messages.localize(decodedStrings[30])); //$NON-NLS-1$
        
        // Lays the ribbon out again after the components swapped in above.
        revalidate();
        if (MainWindow.debugMode)
            ControlFlags.flag = !flag;
    }

    /**
     * Returns the ribbon tabs panel.
     */
    public ScheduleRibbonPanel getRibbonTabs(){
        // Throws ClassCastException if the public ribbonTabs field has been given a panel of
        // another type.
        return (ScheduleRibbonPanel) this.ribbonTabs;
    }

    public void addContent(java.awt.Component content){
        // BorderLayout lays out only one CENTER component, so a later call puts its component in
        // that place instead of the earlier one.
        contentArea.add(content, java.awt.BorderLayout.CENTER);
    }

    /**
     * Hides the band, leaving the header and the content.
     */
    public void collapse(){
        // After revalidate, BorderLayout gives the space of the hidden band to the regions around
        // it; expand reverses this.
        ribbonTabs.setVisible(false);
        revalidate();
    }

    /**
     * Shows the band again.
     */
    public void expand(){
        ribbonTabs.setVisible(true);
        revalidate();
    }

    /**
     * The component on which the window's shortcuts are bound.
     */
    public javax.swing.JComponent getKeyTarget(){
        // Returns the ribbon itself, so key bindings are registered on the root of this component
        // tree.
        return this;
    }

    /**
     * Adds toolbar.
     */
    public void showToolbar(){
        // Container.add first detaches the toolbar from any parent, so repeated calls do not stack
        // copies; fonts are applied again to the re-added toolbar.
        contentArea.add(toolbar, java.awt.BorderLayout.NORTH);
        JFrameRibbonTest.applyFont(toolbar);
    }
    
    /**
     * Removes toolbar from the content area.
     */
    public void hideToolbar(){
        // Does nothing when the toolbar is not a child of contentArea.
        contentArea.remove(toolbar);
    }
    
    public javax.swing.JComponent getHeaderPanel(){
        return headerPanel;
    }
    
    /**
     * Creates the title label and inserts it into the title section.
     */
    public void addTitleLabel(String title){
        
        // Builds a new label on every call and does not remove any old one; setTitle removes the
        // old one first. Index 2 places the title after iconLabel and separatorLabel, and
        // Container.add throws IllegalArgumentException if titleSection holds fewer than two
        // components.
        titleLabel = new javax.swing.JLabel();
        titleLabel.setFont(new java.awt.Font(decodedStrings[0], Font.PLAIN, 14));
        titleLabel.setForeground(new java.awt.Color(50, 112, 154));
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        titleLabel.setText(title);
        // The height of 44 matches titleSection's preferred height; the width is capped at 239
        // pixels.
        titleLabel.setMaximumSize(new java.awt.Dimension(239, 44));
        titleLabel.setMinimumSize(new java.awt.Dimension(0, 44));
        titleLabel.setPreferredSize(new java.awt.Dimension(100, 44));
        GridBagConstraints gridConstraints = new java.awt.GridBagConstraints();
        gridConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        titleSection.add(titleLabel, gridConstraints, 2);
        
    }
    
    /**
     * Sets the title text and resizes the title label to fit it.
     */
    public void setTitle(String title){
        
        // Null is treated as an empty title so that trim and isEmpty below do not fail.
        if (title == null)
            title = "";
        
        // The old label's preferred size is captured before the label is removed; its height
        // carries over and only the width is recomputed.
        Dimension size = titleLabel.getPreferredSize();
        title = title.trim();
        // Needs titleLabel to have a parent; initComponents and every addTitleLabel call put it in
        // titleSection, so this holds between calls.
        titleLabel.getParent().remove(titleLabel);
        
        addTitleLabel(title);
        
        if (!title.isEmpty()){
            // measure the rendered text to size the label
            FontRenderContext context = new FontRenderContext(null, true, true);
            // addTitleLabel fixes the label's preferred width at 100, so the text width is
            // measured directly with a TextLayout in the label's font.
            java.awt.font.TextLayout layout = new java.awt.font.TextLayout(title, titleLabel.getFont(), context);
            Rectangle2D r = layout.getBounds();
            // Rounds to the nearest pixel and adds 10 pixels of padding: bounds of 83.4 give 83
            // and a width of 93, while bounds of 83.6 give 84 and 94.
            int width = (int)(r.getWidth() + 0.5);
            size.width = width + 10;
            titleLabel.setPreferredSize(size);
            // When ControlFlags.flag is set, the measured width is replaced by 0 before the final
            // setPreferredSize below.
            if (ControlFlags.flag)
                size.width = 0;
        }
        else
            // no text: collapse the label
            size.width = 0;
        // Applied on every path, so an empty title leaves a label 0 pixels wide.
        titleLabel.setPreferredSize(size);
        
        titleSection.repaint();
        
    }
    
    /**
     * Paints the header background gradient and its bottom line.
     * @param g
     */
    public void paintHeader(Graphics g) {
        
        g.getClipBounds();
        
        // The gradient fills the header's full bounds, not just the clip area, starting at the
        // header's own origin.
        int width = headerPanel.getBounds().width;
        int height = headerPanel.getBounds().height;
        Color silver = new Color(235, 237, 240);
        Color silver2 = new Color(227, 230, 232);
        
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = height;
        // Both ends share x = 0, so the color changes only from top to bottom.
        GradientPaint gradient = new GradientPaint(x1, y1, silver, x2, y2, silver2);
        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(gradient);
        g2.fillRect(0, 0, width, height);
        
        // draw bottom line
        g2.setPaint(Color.LIGHT_GRAY);
        int indentation = 0;
        // The line sits two pixels above the bottom edge and spans the width minus one pixel: a
        // header 45 pixels high gets the line at y = 43.
        Line2D.Double line = new Line2D.Double(indentation, height - 2, width - indentation - 1, height - 2);
        g2.draw(line);
        
    }

    public void paintTabStrip(Graphics g) {
        
        g.getClipBounds();
        
        // The bounds come from tabStrip, whose preferred height is 8 pixels.
        Rectangle r = tabStrip.getBounds();
        int width = r.width;
        int height = r.height;
        Color silver = new Color(234, 237, 241);
        Color silver2 = new Color(223, 227, 232);
        
        int x1 = 0;
        int y1 = 0;
        int x2 = 0;
        int y2 = height - 1;
        GradientPaint gradient = new GradientPaint(x1, y1, silver, x2, y2, silver2);
        Graphics2D g2 = (Graphics2D)g;
        g2.setPaint(gradient);
        g2.fillRect(0, 0, width, height);
        
        // A darker line is drawn along the top edge over the gradient.
        g2.setPaint(new Color(139, 144, 151));
        Line2D.Double line = new Line2D.Double(0, 0, width, 1);
        g2.draw(line);
        
    }
    
    public void handleHeaderClick(MouseEvent e) {
        
        // Any click count of two or more toggles the window; the null event is fine because
        // toggleMaximize never reads it.
        if (e.getClickCount() >= 2) {
            toggleMaximize(null);
        }
        
    }
    
    /**
     * Builds the component tree: headerPanel goes NORTH with buttonRow WEST, titleSection CENTER
     * and rightSection EAST; bodyPanel goes CENTER with the tab band NORTH and tabSection holding
     * tabStrip, the caption strip titleBar and the content area. Icons and texts here use
     * decodedStrings entries directly, and the constructor later replaces many of them.
     */
    private void initComponents()
    {
        this.orientationGroup = new javax.swing.ButtonGroup();
        headerPanel = new HeaderPanel(this);
        buttonRow = new javax.swing.JPanel();
        this.mainMenuButton = new RibbonButton();
        this.previousButton = new RibbonButton();
        this.sortMenuButton = new RibbonButton();
        this.nextButton = new RibbonButton();
        this.saveButton = new RibbonButton();
        titleSection = new javax.swing.JPanel();
        iconLabel = new javax.swing.JLabel();
        separatorLabel = new javax.swing.JLabel();
        titleLabel = new javax.swing.JLabel();
        rightSection = new javax.swing.JPanel();
        searchBox = new javax.swing.JPanel();
        this.searchButton = new RibbonButton();
        searchField = new javax.swing.JTextField();
        quickAccessPanel = new javax.swing.JPanel();
        this.minimizeButton = new RibbonButton();
        this.maximizeButton = new RibbonButton();
        this.exitButton = new RibbonButton();
        bodyPanel = new javax.swing.JPanel();
        this.ribbonTabs = new ScheduleRibbonPanel();
        tabSection = new javax.swing.JPanel();
        tabStrip = new TabStripPanel(this);
        titleBar = new javax.swing.JPanel();
        captionLabel = new javax.swing.JLabel();
        contentWrapper = new javax.swing.JPanel();
        contentArea = new javax.swing.JPanel();
        ribbonPlaceholder = new javax.swing.JPanel();
        toolbar = new javax.swing.JPanel();
        printButton = new RibbonButton();
        this.landscapeRadio = new javax.swing.JRadioButton();
        this.portraitRadio = new javax.swing.JRadioButton();
        this.optionCheckBox = new javax.swing.JCheckBox();
        
        // Two nested one-pixel rounded lines, white outside and light gray inside, form the
        // ribbon's edge.
        setBorder(BorderFactory.createCompoundBorder(new LineBorder(new Color(255, 255, 255), 1, true), new LineBorder(new Color(235, 237, 240), 1, true)));
        setDoubleBuffered(false);
        setLayout(new java.awt.BorderLayout());
        
        headerPanel.setDoubleBuffered(false);
        // The preferred height of 45 is the area that paintHeader fills.
        headerPanel.setPreferredSize(new java.awt.Dimension(889, 45));
        headerPanel.setLayout(new java.awt.BorderLayout());
        
        buttonRow.setDoubleBuffered(false);
        buttonRow.setMinimumSize(new java.awt.Dimension(200, 33));
        buttonRow.setOpaque(false);
        buttonRow.setPreferredSize(new java.awt.Dimension(200, 35));
        // GridLayout(1, 0) puts all buttons in one row of equal cells and ignores their preferred
        // sizes: five buttons in 200 pixels get 40 each, not the 33 set on mainMenuButton.
        buttonRow.setLayout(new java.awt.GridLayout(1, 0));
        
        this.mainMenuButton.setIcon(new javax.swing.ImageIcon(decodedStrings[9])); // NOI18N
        // Every RibbonButton here is styled the same way, with no border, no filled content area,
        // no focus, no rollover and zero margins, so only the icon shows.
        this.mainMenuButton.setBorder(null);
        this.mainMenuButton.setBorderPainted(false);
        this.mainMenuButton.setContentAreaFilled(false);
        this.mainMenuButton.setFocusable(false);
        this.mainMenuButton.setIconTextGap(0);
        this.mainMenuButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.mainMenuButton.setPreferredSize(new java.awt.Dimension(33, 33));
        this.mainMenuButton.setRolloverEnabled(false);
        // Each listener only calls a private handler method of this class.
        this.mainMenuButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showMenu(evt);
            }
        });
        buttonRow.add(this.mainMenuButton);
        
        this.previousButton.setIcon(new javax.swing.ImageIcon(decodedStrings[14])); // NOI18N
        this.previousButton.setBorder(null);
        this.previousButton.setBorderPainted(false);
        this.previousButton.setContentAreaFilled(false);
        // Previous, next and save start disabled.
        this.previousButton.setEnabled(false);
        this.previousButton.setFocusable(false);
        this.previousButton.setIconTextGap(0);
        this.previousButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.previousButton.setRolloverEnabled(false);
        this.previousButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runBackAction(evt);
            }
        });
        buttonRow.add(this.previousButton);
        
        this.sortMenuButton.setIcon(new javax.swing.ImageIcon(decodedStrings[8])); // NOI18N
        this.sortMenuButton.setBorder(null);
        this.sortMenuButton.setBorderPainted(false);
        this.sortMenuButton.setContentAreaFilled(false);
        this.sortMenuButton.setFocusable(false);
        this.sortMenuButton.setIconTextGap(0);
        this.sortMenuButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.sortMenuButton.setRolloverEnabled(false);
        this.sortMenuButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showSortMenu(evt);
            }
        });
        buttonRow.add(this.sortMenuButton);
        
        this.nextButton.setIcon(new javax.swing.ImageIcon(decodedStrings[6])); // NOI18N
        this.nextButton.setBorder(null);
        this.nextButton.setBorderPainted(false);
        this.nextButton.setContentAreaFilled(false);
        this.nextButton.setEnabled(false);
        this.nextButton.setFocusable(false);
        this.nextButton.setIconTextGap(0);
        this.nextButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.nextButton.setRolloverEnabled(false);
        this.nextButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runForwardAction(evt);
            }
        });
        buttonRow.add(this.nextButton);
        
        this.saveButton.setIcon(new javax.swing.ImageIcon(decodedStrings[16])); // NOI18N
        this.saveButton.setBorder(null);
        this.saveButton.setBorderPainted(false);
        this.saveButton.setContentAreaFilled(false);
        this.saveButton.setEnabled(false);
        this.saveButton.setFocusable(false);
        this.saveButton.setIconTextGap(0);
        this.saveButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.saveButton.setRolloverEnabled(false);
        this.saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runSaveAction(evt);
            }
        });
        buttonRow.add(this.saveButton);
        
        headerPanel.add(buttonRow, java.awt.BorderLayout.WEST);
        
        titleSection.setMaximumSize(new java.awt.Dimension(2000, 2000));
        titleSection.setMinimumSize(new java.awt.Dimension(400, 36));
        titleSection.setOpaque(false);
        titleSection.setPreferredSize(new java.awt.Dimension(400, 44));
        titleSection.setLayout(new java.awt.GridBagLayout());
        // Replaces the GridBagLayout set just above; titleSectionLayout is itself a GridBagLayout,
        // so the GridBagConstraints below still apply.
        titleSection.setLayout(titleSectionLayout);
        iconLabel.setFont(new java.awt.Font(decodedStrings[0], Font.PLAIN, 14));
        iconLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        iconLabel.setIcon(new javax.swing.ImageIcon(decodedStrings[11]));
        iconLabel.setMaximumSize(new java.awt.Dimension(1000, 44));
        iconLabel.setMinimumSize(new java.awt.Dimension(0, 44));
        iconLabel.setPreferredSize(new java.awt.Dimension(275, 44));
        // The default gridx is RELATIVE, so the order of the three adds sets the columns as icon,
        // separator, title; addTitleLabel relies on the title being third.
        GridBagConstraints gridConstraints = new java.awt.GridBagConstraints();
        gridConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        titleSection.add(iconLabel, gridConstraints);
        
        separatorLabel.setFont(new java.awt.Font(decodedStrings[0], Font.PLAIN, 14));
        separatorLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        separatorLabel.setIcon(new javax.swing.ImageIcon(decodedStrings[12]));
        separatorLabel.setMaximumSize(new java.awt.Dimension(50, 44));
        separatorLabel.setMinimumSize(new java.awt.Dimension(0, 44));
        separatorLabel.setPreferredSize(new java.awt.Dimension(50, 44));
        titleSection.add(separatorLabel, new java.awt.GridBagConstraints());
        
        titleLabel.setFont(new java.awt.Font(decodedStrings[0], Font.PLAIN, 14));
        titleLabel.setForeground(new java.awt.Color(50, 112, 154));
        titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        titleLabel.setText(decodedStrings[20]);
        titleLabel.setMaximumSize(new java.awt.Dimension(239, 44));
        titleLabel.setMinimumSize(new java.awt.Dimension(0, 44));
        titleLabel.setPreferredSize(new java.awt.Dimension(100, 44));
        gridConstraints = new java.awt.GridBagConstraints();
        gridConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        titleSection.add(titleLabel, gridConstraints);
        
        headerPanel.add(titleSection, java.awt.BorderLayout.CENTER);
        
        rightSection.setOpaque(false);
        // Only the 250-pixel width counts in the header's EAST region; BorderLayout sets the
        // height to the header's.
        rightSection.setPreferredSize(new java.awt.Dimension(250, 100));
        rightSection.setLayout(new java.awt.BorderLayout());
        
        searchBox.setOpaque(false);
        // AbsoluteLayout places each child at the x, y, width and height given in its constraints.
        searchBox.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        this.searchButton.setForeground(new java.awt.Color(59, 59, 59));
        this.searchButton.setIcon(new javax.swing.ImageIcon(decodedStrings[5])); // NOI18N
        this.searchButton.setBorder(null);
        this.searchButton.setBorderPainted(false);
        this.searchButton.setContentAreaFilled(false);
        this.searchButton.setFocusable(false);
        this.searchButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.searchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onSearch(evt);
            }
        });
        searchBox.add(this.searchButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 40, 45));
        
        // Pressing Enter in the field runs the search directly; the button reaches the same method
        // through onSearch.
        searchField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runSearch(evt);
            }
        });
        // The field starts at x = 40, where the 40-pixel search button ends, and its 20-pixel
        // height from y = 13 sits near the middle of the 45-pixel header.
        searchBox.add(searchField, new org.netbeans.lib.awtextra.AbsoluteConstraints(40, 13, 130, 20));
        
        rightSection.add(searchBox, java.awt.BorderLayout.CENTER);
        
        quickAccessPanel.setDoubleBuffered(false);
        quickAccessPanel.setOpaque(false);
        quickAccessPanel.setPreferredSize(new java.awt.Dimension(75, 32));
        // The three window buttons share the 75-pixel width, 25 each; GridLayout ignores their 10
        // by 10 preferred size.
        quickAccessPanel.setLayout(new java.awt.GridLayout(1, 0));
        
        this.minimizeButton.setIcon(new javax.swing.ImageIcon(decodedStrings[10])); // NOI18N
        this.minimizeButton.setBorder(null);
        this.minimizeButton.setBorderPainted(false);
        this.minimizeButton.setContentAreaFilled(false);
        this.minimizeButton.setFocusable(false);
        this.minimizeButton.setIconTextGap(0);
        this.minimizeButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.minimizeButton.setPreferredSize(new java.awt.Dimension(10, 10));
        this.minimizeButton.setRolloverEnabled(false);
        this.minimizeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                minimizeWindow(evt);
            }
        });
        quickAccessPanel.add(this.minimizeButton);
        
        this.maximizeButton.setIcon(new javax.swing.ImageIcon(decodedStrings[17])); // NOI18N
        this.maximizeButton.setBorder(null);
        this.maximizeButton.setBorderPainted(false);
        this.maximizeButton.setContentAreaFilled(false);
        this.maximizeButton.setFocusable(false);
        this.maximizeButton.setIconTextGap(0);
        this.maximizeButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.maximizeButton.setPreferredSize(new java.awt.Dimension(10, 10));
        this.maximizeButton.setRolloverEnabled(false);
        this.maximizeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                toggleMaximize(evt);
            }
        });
        quickAccessPanel.add(this.maximizeButton);
        
        this.exitButton.setIcon(new javax.swing.ImageIcon(decodedStrings[21])); // NOI18N
        this.exitButton.setBorder(null);
        this.exitButton.setBorderPainted(false);
        this.exitButton.setContentAreaFilled(false);
        this.exitButton.setFocusable(false);
        this.exitButton.setIconTextGap(0);
        this.exitButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        this.exitButton.setPreferredSize(new java.awt.Dimension(10, 10));
        this.exitButton.setRolloverEnabled(false);
        this.exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitApplication(evt);
            }
        });
        quickAccessPanel.add(this.exitButton);
        
        rightSection.add(quickAccessPanel, java.awt.BorderLayout.EAST);
        
        headerPanel.add(rightSection, java.awt.BorderLayout.EAST);
        
        add(headerPanel, java.awt.BorderLayout.NORTH);
        
        bodyPanel.setBackground(new java.awt.Color(255, 255, 255));
        bodyPanel.setDoubleBuffered(false);
        bodyPanel.setLayout(new java.awt.BorderLayout());
        
        // RibbonTabsLayout is installed on this first panel, which the constructor later replaces.
        ribbonTabs.setLayout(new RibbonTabsLayout());

        bodyPanel.add(this.ribbonTabs, java.awt.BorderLayout.NORTH);
        
        tabSection.setAlignmentX(0.0F);
        tabSection.setAlignmentY(0.0F);
        tabSection.setLayout(new java.awt.BorderLayout());
        
        tabStrip.setOpaque(false);
        tabStrip.setPreferredSize(new java.awt.Dimension(774, 8));
        // With a null layout, tabStrip does not position any children itself.
        tabStrip.setLayout(null);
        tabSection.add(tabStrip, java.awt.BorderLayout.NORTH);
        
        titleBar.setBackground(new java.awt.Color(102, 102, 102));
        titleBar.setAlignmentX(0.0F);
        titleBar.setAlignmentY(0.0F);
        // A 24-pixel strip on the WEST side of tabSection that carries the caption label.
        titleBar.setPreferredSize(new java.awt.Dimension(24, 298));
        titleBar.setLayout(new java.awt.BorderLayout());
        
        captionLabel.setForeground(new java.awt.Color(255, 255, 255));
        captionLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        captionLabel.setText(decodedStrings[15]);
        captionLabel.setAlignmentY(0.0F);
        captionLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        titleBar.add(captionLabel, java.awt.BorderLayout.CENTER);
        
        tabSection.add(titleBar, java.awt.BorderLayout.WEST);
        
        contentWrapper.setLayout(new java.awt.BorderLayout());
        
        contentArea.setLayout(new java.awt.BorderLayout());
        
        // The placeholder prefers 1536 by 237 pixels but may shrink to 0 or grow without bound in
        // the CENTER region; the constructor removes it.
        javax.swing.GroupLayout ribbonPlaceholderLayout = new javax.swing.GroupLayout(ribbonPlaceholder);
        ribbonPlaceholder.setLayout(ribbonPlaceholderLayout);
        ribbonPlaceholderLayout.setHorizontalGroup(
                ribbonPlaceholderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 1536, Short.MAX_VALUE)
                );
        ribbonPlaceholderLayout.setVerticalGroup(
                ribbonPlaceholderLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 237, Short.MAX_VALUE)
                );
        
        contentArea.add(ribbonPlaceholder, java.awt.BorderLayout.CENTER);
        
        // A 40-pixel row placed NORTH of the content; the constructor detaches it through
        // hideToolbar.
        toolbar.setPreferredSize(new java.awt.Dimension(1536, 40));
        toolbar.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        
        printButton.setFont(new java.awt.Font(decodedStrings[0], Font.PLAIN, 12));
        printButton.setText(decodedStrings[19]);
        printButton.setFocusPainted(false);
        printButton.setPreferredSize(new java.awt.Dimension(73, 22));
        printButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showFileList(evt);
            }
        });
        // Controls sit at fixed x positions of 10, 126, 211 and 290; a width or height of -1 means
        // the component's preferred size.
        toolbar.add(printButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 110, -1));
        
        this.landscapeRadio.setFont(new java.awt.Font(decodedStrings[0], Font.PLAIN, 12));
        this.landscapeRadio.setText(decodedStrings[4]);
        this.landscapeRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setLandscape(evt);
            }
        });
        toolbar.add(this.landscapeRadio, new org.netbeans.lib.awtextra.AbsoluteConstraints(126, 8, -1, -1));
        
        this.portraitRadio.setFont(new java.awt.Font(decodedStrings[0], Font.PLAIN, 12));
        this.portraitRadio.setText(decodedStrings[7]);
        this.portraitRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setPortrait(evt);
            }
        });
        toolbar.add(this.portraitRadio, new org.netbeans.lib.awtextra.AbsoluteConstraints(211, 8, 70, -1));
        
        this.optionCheckBox.setFont(new java.awt.Font(decodedStrings[0], Font.PLAIN, 12));
        this.optionCheckBox.setText(decodedStrings[2]);
        this.optionCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                setOptionFlag(evt);
            }
        });
        toolbar.add(this.optionCheckBox, new org.netbeans.lib.awtextra.AbsoluteConstraints(290, 8, -1, -1));
        
        contentArea.add(toolbar, java.awt.BorderLayout.NORTH);
        
        contentWrapper.add(contentArea, java.awt.BorderLayout.CENTER);
        
        tabSection.add(contentWrapper, java.awt.BorderLayout.CENTER);
        
        bodyPanel.add(tabSection, java.awt.BorderLayout.CENTER);
        
        add(bodyPanel, java.awt.BorderLayout.CENTER);
        
    }
    
    // runs after exit button press
    private void exitApplication(ActionEvent evt){
        // Exit preparation runs first, then a modified document is saved; System.exit must come
        // last because it ends the JVM.
        JFrameRibbonTest.prepareExit();
        if (MainWindow.instance.isModified())
            MainWindow.instance.save();
        System.exit(0);
    }
    
    /**
     * Shows menu.
     */
    private void showMenu(ActionEvent evt) {
        
        // The page buttons are brought up to date before the popup becomes visible.
        menuPopup.updatePageButtons();
        
        // to get location of button carrying event
        java.awt.Point p = ((JButton)evt.getSource()).getLocationOnScreen();
        // The popup opens 3 pixels above the button's bottom edge: a button at screen y = 100 that
        // is 35 pixels high gives y = 132. The event source must be a JButton or the cast fails.
        p.y = p.y + ((JButton)evt.getSource()).getHeight() - 3;
        menuPopup.popup.showAt(p);
        
    }
    
    /**
     * Runs the menu manager's back action.
     */
    private void runBackAction(ActionEvent evt) {
        
        // Fires the menu manager's back button action with this same event, so the behavior lives
        // in that action.
        MainWindow.getMenuManager().backButton.getAction().actionPerformed(evt);
        
    }
    
    /**
     * Shows sort menu.
     */
    private void showSortMenu(ActionEvent evt) {
        
        // to get location of button carrying event
        sortPopup.refresh();
        java.awt.Point p = ((JButton)evt.getSource()).getLocationOnScreen();
        p.y = p.y + ((JButton)evt.getSource()).getHeight() - 3;
        sortPopup.popup.showAt(p);
        
    }
    
    /**
     * Runs the menu manager's redo action.
     */
    private void runForwardAction(ActionEvent evt) {
        
        MainWindow.getMenuManager().forwardButton.getAction().actionPerformed(evt);
        
    }
    
    /**
     * Runs the menu manager's save action.
     */
    private void runSaveAction(ActionEvent evt) {
        
        MainWindow.getMenuManager().saveReportButton.getAction().actionPerformed(evt);
        
    }
    
    private void onSearch(ActionEvent evt) {
        runSearch(evt);
    }
    
    private void toggleMaximize(ActionEvent evt) {
        
        // MAXIMIZED_BOTH is the VERT and HORIZ bits together, so each bit is tested: a window
        // maximized in only one direction counts as not maximized and is then maximized fully.
        int state = JFrameRibbonTest.ribbonWindow.getExtendedState();
        // restore if fully maximized, otherwise maximize
        if ((state & JFrame.MAXIMIZED_VERT) != 0 && (state & JFrame.MAXIMIZED_HORIZ) != 0) {
            JFrameRibbonTest.ribbonWindow.setExtendedState(JFrame.NORMAL);
            // If ControlFlags.flag is false, the restore stands and the method returns; otherwise
            // it goes on to set MAXIMIZED_BOTH.
            if (!ControlFlags.flag)
                return;
        }
        JFrameRibbonTest.ribbonWindow.setExtendedState(JFrame.MAXIMIZED_BOTH);
        
    }
    
    /**
     * Runs search action.
     */
    private void runSearch(ActionEvent evt) {
        
        // pass the search text to the menu manager and run its search
        MainWindow.getMenuManager().searchField.setText(searchField.getText());
        MainWindow.getMenuManager().searchButton.getAction().actionPerformed(evt);
        
    }
    
    /**
     * Minimizes the main window.
     */
    private void minimizeWindow(ActionEvent evt) {
        
        // Sets the whole extended state to ICONIFIED.
        JFrameRibbonTest.ribbonWindow.setExtendedState(JFrame.ICONIFIED);
        
    }
    
    /**
     * Selects landscape orientation.
     * @param evt
     */
    private void setLandscape(ActionEvent evt){
        // Runs after the radio is selected and the ButtonGroup has cleared the other radio, so
        // only PageSettings needs updating.
        PageSettings.getInstance().setOrientation(PageOrientation.LANDSCAPE, true);
    }
    
    /**
     * Selects portrait orientation.
     * @param evt
     */
    private void setPortrait(ActionEvent evt){
        PageSettings.getInstance().setOrientation(PageOrientation.PORTRAIT, true);
    }
    
    /**
     * Applies the option check box state.
     * @param evt
     */
    private void setOptionFlag(ActionEvent evt){
        // The check box has already toggled when its action fires, so isSelected gives the new
        // state.
        PageSettings.getInstance().setOption(optionCheckBox.isSelected());
    }
    
    
    /**
     * Shows the selection dialog with the current items.
     * @param evt
     */
    private void showFileList(ActionEvent evt){
        // A new dialog is built on each click and receives the items vector from PageSettings.
        Vector list = PageSettings.getInstance().getItems();
        RecordSelectionDialog dialog = new RecordSelectionDialog();
        dialog.show(list);
    }
    
    // Decodes the XOR-encoded UI strings
    static {
        // There are 47 slots, covering indexes 0 to 46 used above.
        String[] words = new String[47];
        for (int index = 0; index < words.length; index++) {
            String path = "";
            char[] charset = path.toCharArray();
            for (int j = 0; j < charset.length; j++) {
                int charcode;
                // The key value depends on j % 5, so a repeating cycle of five values is XORed
                // into successive characters.
                switch (j % 5){
                case 0: charcode = 114; break;
                case 1: charcode = 123; break;
                case 2: charcode = 127; break;
                case 3: charcode = 19; break;
                default: charcode = 48;
                }
                charset[j] ^= charcode;
            }
            // Interning makes equal results share one String instance.
            words[index] = new String(charset).intern();
        }
        decodedStrings = words;
    }
    /**
     * Declared after the static block: Java lets a static initializer assign a blank final field
     * by its simple name before the declaration, and class initialization finishes before any
     * constructor runs, so initComponents always finds the array filled.
     */
    private static final String[] decodedStrings;
}
