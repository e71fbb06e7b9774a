/*
 * Builds a Swing panel of print settings (printer, page range, copies, paper size, orientation,
 * margins, scaling or fit-to-pages, auto-rotate, background and colour mode) and keeps them in
 * step with a PrintPreferences object taken from MainWindow. The constructor fills each control
 * from the preferences and attaches listener and verifier objects that are handed this panel. The
 * apply and on methods read the controls back, write the preferences and, for layout changes, call
 * decrementBusyCount on the preview dialog. Paper choices come from three static maps that are
 * rebuilt on each construction and shared by every instance. apply() commits the preferences.
 */
package com.brabeza.ribbon;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.text.DecimalFormat;
import java.util.HashMap;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;

public class PrintSetupPanel extends JPanel {

	
	/**
	 * Document printer whose total pages and page grid feed the summary label; selectPrinter also
	 * hands it the chosen print service.
	 */
	TablePrinter printer = null;
    /**
     * Every print service the lookup returned, in combo box order, so a combo index selects the
     * matching service; may be empty.
     */
    private PrintService printers[] = null;
    /**
     * Known paper sizes keyed by their internal name, filled by initPaperSizes and read by
     * toDisplayName.
     */
    private static HashMap<String,PaperSize>    paperByName = null;
    /**
     * Same PaperSize objects keyed by their display label, read by selectPaper.
     */
    private static HashMap<String,PaperSize>    paperByLabel = null;
    /**
     * Media offered by the current printer keyed by Media.toString(); cleared and refilled by each
     * populateMedia call.
     */
    private static HashMap<String,Media>        mediaByName = null;
    PaperComboBox   paperComboBox = null;
    /**
     * Null until selectPrinter runs with at least one printer present.
     */
    PrintService selectedPrinter = null;
    JRadioButton landscapeButton;
    JRadioButton portraitButton;
    
    JRadioButton allPagesButton;
    JRadioButton pageRangeButton;
    JTextField startPageField;
    JTextField endPageField;
    JTextField copiesField;
    JCheckBox collateBox;
    JLabel summaryLabel;
    
    JTextField leftMarginField;
    JTextField rightMarginField;
    JTextField topMarginField;
    JTextField bottomMarginField;
    
    JSlider scaleSlider;
    JTextField fitPagesField;
    JRadioButton scaleRadio;
    JRadioButton fitToPagesRadio;
    JComboBox fitDirectionCombo;
    JCheckBox autoRotateBox;
    JCheckBox printBackgroundBox;
    JComboBox colorModeCombo;
    
    /**
     * Source and sink of every setting on the panel; must be set before selectPrinter, because
     * populateMedia reads the paper size from it.
     */
    PrintPreferences preferences = null;
    
    // inset is paper margins around edge
    private float topInset = 1;
    /**
     * Each inset is in inches and is subtracted from the paper size when selectPaper computes the
     * imageable area, so the defaults leave one inch on every side.
     */
    private float bottomInset = 1;
    private float leftInset = 1;
    private float rightInset = 1;
    
    /**
     * Static flag shared by every panel; false unless assigned.
     */
    public static boolean verbose;
    
    // encoded UI strings, decoded once when the class is loaded
    private static final String[] STRINGS;
    
    static {
        // Each entry is passed through decode once, and the result is indexed by position
        // everywhere else in the class.
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; ++i) {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
    }
    
    /**
     * Reverses the string encoding by XORing each character with a mask that repeats every five
     * positions, so character 7 uses mask 110 (7 % 5 = 2). The result is interned, so equal texts
     * share one instance.
     */
    private static String decode( String value ) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 93;
                    break;
                case 1:
                    mask = 102;
                    break;
                case 2:
                    mask = 110;
                    break;
                case 3:
                    mask = 102;
                    break;
                default:
                    mask = 17;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
    
    // constructor
    public PrintSetupPanel( TablePrinter printer ) {
        
        // store the printer
        this.printer = printer;
        
        // initialize the paper size maps
        initPaperSizes();
      
        // get the preferences
        preferences = MainWindow.getActionHandler();
        
        // create everything in a vertical box
        Box panelBox = Box.createVerticalBox();
               
        // FIRST BOX (PAGE LAYOUT)
        JPanel pageLayoutPanel = new JPanel( );        
        pageLayoutPanel.setBorder(BorderFactory.createTitledBorder(STRINGS[35]));

        // create a vertical box inside this panel
        Box pageLayoutBox = Box.createVerticalBox();
        
        // PRINTER PORTION
        
        // row one of FIRST BOX (simple label)
        Box row1 = Box.createHorizontalBox();
        row1.add(new JLabel( STRINGS[36], JLabel.LEFT));
        row1.add( Box.createHorizontalStrut(4));                        

        // With null flavour and attributes the lookup returns every installed service; the array
        // can be empty, leaving both combo boxes without real entries.
        printers = PrintServiceLookup.lookupPrintServices(null, null);                
        
        // printer for putting in combo box
        String sNames[] = new String[printers.length];
        // Stays 0 when there is no default printer or no name matches, so the first printer is
        // then used for media.
        int defaultIndex = 0;
        
        // lookup default printer
        PrintService defaultPrinter = PrintServiceLookup.lookupDefaultPrintService();
        if( defaultPrinter != null ) {
            String sDefaultPrinterName = defaultPrinter.getName();
            
            // populate printer names
            for (int i = 0; i < printers.length; ++i) {
                sNames[i] = printers[i].getName();
                
                // look for the default printer here
                if( sNames[i].compareTo(sDefaultPrinterName) == 0) {
                    defaultIndex = i;
                }
                if( verbose ) {
                    MainWindow.stateFlag = !MainWindow.stateFlag;
                    break;
                }
            }            
        }
        else {
            // no default printer, still list the names
            for (int i = 0; i < printers.length; ++i) {
                sNames[i] = printers[i].getName();
            }
        }
        
        // create printer combo box
        PrinterComboBox printerComboBox = new PrinterComboBox(this, sNames);
        
        // set the default if it exists
        if( defaultPrinter != null ) {
            // Only an existing default is preselected; otherwise the combo keeps its own initial
            // selection.
            printerComboBox.setSelectedIndex( defaultIndex );
        }
        // Added after the initial selection is set, so the setup selection does not reach
        // PrinterSelectionListener.
        printerComboBox.addItemListener(new PrinterSelectionListener( this ));
        
        // add printer box to row-1
        row1.add(printerComboBox);    
        row1.add( Box.createHorizontalGlue());
        
        // add row-1 to the page layout box
        pageLayoutBox.add(row1);
        pageLayoutBox.add( Box.createVerticalStrut(4));
        
        // FILE PRINT PORTION

        
        // row two of FIRST BOX 
        Box row3 = Box.createHorizontalBox();
        row3.add( new JLabel(STRINGS[40], JLabel.LEFT));
        row3.add( Box.createHorizontalStrut(4));
        
        // create the button group
        ButtonGroup pageRangeGroup = new ButtonGroup();    
        
        // add the all-pages button
        allPagesButton = new JRadioButton(STRINGS[0]);
        allPagesButton.setSelected(true);
        pageRangeButton = new JRadioButton(STRINGS[18]);    
        PageRangeModeListener pageRangeModeListener = new PageRangeModeListener(this);
        allPagesButton.addActionListener(pageRangeModeListener);
        pageRangeButton.addActionListener(pageRangeModeListener);
   
        
        // create start field
        startPageField = new JTextField( 2 );
        // Starts blank, while the end field shows the document's total page count.
        startPageField.setText("");
        // Start and end fields share one verifier and are told apart by this client property: 0
        // for start, 1 for end.
        startPageField.putClientProperty(STRINGS[14],0);
        JLabel labLabel = new JLabel(STRINGS[11], JLabel.LEFT );
        
        // create end field
        endPageField = new JTextField( 4 );
        endPageField.setText(""+printer.getTotalPages());        
        endPageField.putClientProperty(STRINGS[14],1);
        
        // add the buttons to the group so only one can be active at a time
        pageRangeGroup.add(allPagesButton);
        pageRangeGroup.add(pageRangeButton);
        
        // add to row 3
        row3.add(allPagesButton);
        row3.add( Box.createHorizontalStrut(4));              
        row3.add(pageRangeButton);
        row3.add( Box.createHorizontalStrut(4));              
        row3.add(startPageField);
        row3.add( Box.createHorizontalStrut(4));      
        row3.add(labLabel);
        row3.add( Box.createHorizontalStrut(4));             
        row3.add(endPageField);
        row3.add( Box.createHorizontalGlue());
        
        // add row-3 to page layout box
        pageLayoutBox.add(row3);
        pageLayoutBox.add( Box.createVerticalStrut(4));
        
        // add verifier for start-field and end-field
        PageRangeVerifier pageRangeVerifier = new PageRangeVerifier(this);
        startPageField.setInputVerifier(pageRangeVerifier);
        endPageField.setInputVerifier(pageRangeVerifier);
        
        // row four of FIRST BOX (NUMBER OF COPIES)
        Box row4 = Box.createHorizontalBox();
        row4.add( new JLabel(STRINGS[10], JLabel.LEFT));
        row4.add( Box.createHorizontalStrut(4));
        
        // create the copies field
        copiesField = new JTextField( 2 );
        copiesField.setText("");
        // The copies field starts empty; applyCopies parses whatever text it holds.
        copiesField.setInputVerifier( new CopiesVerifier(this));
        
        // add the copies field
        row4.add(copiesField);
        row4.add( Box.createHorizontalStrut(4));
        
        // add the collate button
        collateBox = new JCheckBox(STRINGS[32], false);        
        CollateListener collateListener = new CollateListener(this);
        collateBox.addActionListener(collateListener);
        
        // add to row-4
        row4.add(collateBox);
        
        // add row-4 to the page layout box
        pageLayoutBox.add(row4);
        
        // add some glue at the end
        pageLayoutBox.add( Box.createVerticalGlue());
        
        // add the layout box to the panel
        pageLayoutPanel.add(pageLayoutBox);
        
        // PAGE SETUP PANEL
        
        // SECOND BOX (PAGE SETUP)
        JPanel pageSetupPanel = new JPanel();
        pageSetupPanel.setBorder(BorderFactory.createTitledBorder( STRINGS[26]));
        
        Box pageSetupBox = Box.createVerticalBox();
        
        // row1 of page setup box (SIZE)
        Box psRow1 = Box.createHorizontalBox();
        psRow1.add( new JLabel(STRINGS[38], JLabel.LEFT));
        psRow1.add( Box.createHorizontalStrut(4));
        
        // add the paper combo box                        
        String temp[] = { "" };
        paperComboBox = new PaperComboBox(this, temp);
        
        // populate media based on default printer
        selectPrinter(defaultIndex);
        
        PaperSelectionListener paperSelectionListener = new PaperSelectionListener(this);
        // Attached only after populating, so filling the combo does not reach
        // PaperSelectionListener.
        paperComboBox.addItemListener( paperSelectionListener );
        
        psRow1.add(paperComboBox);
        psRow1.add( Box.createHorizontalGlue());
        
        pageSetupBox.add(psRow1);
        pageSetupBox.add( Box.createVerticalStrut(4));
        
        // row 2 of page setup box (ORIENTATION)
        Box psRow2 = Box.createHorizontalBox();
        psRow2.add( new JLabel(Messages.localize(STRINGS[39]), JLabel.LEFT));
        psRow2.add( Box.createHorizontalStrut(8));
        
        // store the previous orientation
        int orientation = preferences.getOrientation();
        
        // add the orientation buttons (0 = landscape, 1 = portrait, as in PageFormat)
        ButtonGroup orientationGroup = new ButtonGroup();                 
        landscapeButton = new JRadioButton(Messages.localize(STRINGS[8]));
        if( orientation == PageFormat.LANDSCAPE) {
            landscapeButton.setSelected(true);
        }
        portraitButton = new JRadioButton(Messages.localize(STRINGS[31]));
        if( orientation == PageFormat.PORTRAIT ) {
            portraitButton.setSelected(true);
        }
        
        orientationGroup.add( landscapeButton );
        orientationGroup.add( portraitButton );                
        
        OrientationListener orientationListener = new OrientationListener(this);
        // add the listener
        landscapeButton.addActionListener( orientationListener );
        portraitButton.addActionListener( orientationListener );        
        
        // add these to row2
        psRow2.add( landscapeButton );
        psRow2.add( Box.createHorizontalStrut(4));
        psRow2.add( portraitButton );
        psRow2.add( Box.createHorizontalGlue());
        
        pageSetupBox.add(psRow2);
        pageSetupBox.add( Box.createVerticalStrut(4));
        
        // row 3 of page setup box (PAGE MARGINS)
        Box psRow3 = Box.createHorizontalBox();
        JLabel marginsLabel = new JLabel(Messages.localize(STRINGS[37]), JLabel.LEFT); 
        marginsLabel.setAlignmentY(BOTTOM_ALIGNMENT);
        psRow3.add( marginsLabel );
        psRow3.add( Box.createHorizontalStrut(4));
        
        // get the page dimensions
        double paperWidth = preferences.getPaperWidth();
        double paperHeight = preferences.getPaperHeight();
        double imageableWidth = preferences.getImageableWidth();
        double imageableHeight = preferences.getImageableHeight();
        double imageableX = preferences.getImageableX();
        double imageableY = preferences.getImageableY();
        
        // Preferences hold points at 72 per inch, so an imageable X of 72 shows as a 1 inch left
        // margin.
        double leftMarginInches = preferences.getImageableX() / 72.0;
        double topMarginInches = preferences.getImageableY() / 72.0; 
        
        double rightMarginInches = 0;
        // Right margin is paper width minus imageable width minus left offset; with 612 wide, 468
        // imageable and X of 72 it is (612 - 468 - 72) / 72 = 1 inch. It stays 0 when no paper
        // width is stored.
        if( paperWidth != 0 ) {
            rightMarginInches = (paperWidth - imageableWidth - imageableX) / 72.0;
        }
        // Bottom margin is computed in the same way but without a zero check; 792 high, 648
        // imageable and Y of 72 gives 1 inch.
        double bottomMarginInches = (paperHeight - imageableHeight - imageableY) / 72.0;
        
        // initialize the decimal format
        DecimalFormat decFormat = new DecimalFormat();
        // At most two decimals and none forced, so 1.0 shows as "1", 0.5 as "0.5" and 0.333 as
        // "0.33".
        decFormat.setMaximumFractionDigits(2);
        decFormat.setMinimumFractionDigits(0);
    
        // set up the margin verifier
        MarginFieldVerifier verifier = new MarginFieldVerifier( this );
    
        Box left = Box.createVerticalBox();
        leftMarginField = new JTextField( 3 );
        leftMarginField.putClientProperty(STRINGS[14], 0);
        leftMarginField.setText( decFormat.format( leftMarginInches ) );
        leftMarginField.setInputVerifier( verifier );
        left.add( leftMarginField );
        JLabel leftLabel = new JLabel(Messages.localize(STRINGS[21]),JLabel.LEFT);
        Font labelFont = leftLabel.getFont();
        // The caption font is two points smaller than the default label font and is reused for all
        // four margin captions.
        Font newFont = new Font( labelFont.getName(), labelFont.getStyle(), labelFont.getSize()-2 );
        leftLabel.setFont( newFont );
        left.add( leftLabel );        
        psRow3.add( left );
        psRow3.add( Box.createHorizontalStrut(4));
        
        // right margin box
        Box right = Box.createVerticalBox();
        rightMarginField = new JTextField( 3 );
        rightMarginField.putClientProperty(STRINGS[14],1);
        rightMarginField.setText( decFormat.format( rightMarginInches));
        rightMarginField.setInputVerifier( verifier );
        right.add( rightMarginField );
        JLabel rightLabel = new JLabel( Messages.localize(STRINGS[19]), JLabel.LEFT );
        rightLabel.setFont( newFont );
        right.add(rightLabel);
        psRow3.add(right);
        psRow3.add( Box.createHorizontalStrut(4));
        
        // top margin box
        Box top = Box.createVerticalBox();
        topMarginField = new JTextField( 3 );
        topMarginField.putClientProperty( STRINGS[14],2);
        topMarginField.setText( decFormat.format(topMarginInches));        
        topMarginField.setInputVerifier( verifier );
        top.add( topMarginField );
        JLabel topLabel = new JLabel( Messages.localize(STRINGS[30]), JLabel.LEFT );
        topLabel.setFont( newFont );
        top.add(topLabel);
        psRow3.add(top);
        psRow3.add( Box.createHorizontalStrut(4));
        
        // bottom margin field
        Box bottom = Box.createVerticalBox();
        bottomMarginField = new JTextField( 3 );
        bottomMarginField.putClientProperty( STRINGS[14],3);
        bottomMarginField.setText( decFormat.format(bottomMarginInches));
        bottomMarginField.setInputVerifier( verifier );
        bottom.add( bottomMarginField );
        JLabel bottomLabel = new JLabel( Messages.localize(STRINGS[27]), JLabel.LEFT );
        bottomLabel.setFont( newFont );
        bottom.add(bottomLabel);
        psRow3.add(bottom);
        
        pageSetupBox.add(psRow3);
        pageSetupBox.add( Box.createVerticalStrut(4));
        
        // row 4 of page setup box (SCALING)        
        // get the app defaults
        String scalingMode = preferences.getScalingMode();
        // getSpecificPages and getSheetRange supply the two counts the fit field can show, chosen
        // below by the stored mode.
        int pagesDown =   preferences.getSpecificPages();
        int pagesAcross =   preferences.getSheetRange();
        boolean scalingPressed = false;
        // Scale mode is chosen only when the stored mode equals the localized scale label; any
        // other value selects fit-to-pages.
        if( scalingMode.equals(Messages.localize(STRINGS[23])) ) {
            scalingPressed = true;
        }
        int scaleAmount = preferences.getScalePercent();
                
        // create a scaling panel
        ButtonGroup scalingGroup = new ButtonGroup();  
            
        // add a label
        Box scaling = Box.createHorizontalBox();
        scaling.add( new JLabel(Messages.localize(STRINGS[17]), JLabel.LEFT));
        scaling.add( Box.createHorizontalGlue());
        pageSetupBox.add(scaling);
        
        // add a line
        scaling = Box.createHorizontalBox();
        
        // add the radio button
        scaleRadio = new JRadioButton( Messages.localize(STRINGS[23]));
        scaling.add(scaleRadio);
        scaling.add( Box.createHorizontalStrut(4));
        // The two scaling radios get opposite states, so exactly one is selected before they join
        // a group.
        scaleRadio.setSelected(scalingPressed);
        
        // add the slider
        scaleSlider = new JSlider( JSlider.HORIZONTAL, 0, 100, scaleAmount );
        scaleSlider.setMajorTickSpacing(25);
        scaleSlider.setMinorTickSpacing(5);
        scaleSlider.setPaintTicks(true);
        scaleSlider.setPaintLabels(true);
        scaleSlider.addChangeListener( new ScaleSliderListener(this) );
        scaling.add(scaleSlider);
        scaling.add( Box.createHorizontalStrut(4));               
        scaling.add( new JLabel("",JLabel.LEFT));
        pageSetupBox.add(scaling);
        pageSetupBox.add( Box.createVerticalStrut(4));
                
        // add line for row with the range amount
        scaling = Box.createHorizontalBox();
           
        // add page range option
        fitToPagesRadio = new JRadioButton( Messages.localize(STRINGS[16]));
        scaling.add(fitToPagesRadio);
        scaling.add( Box.createHorizontalStrut(4));
        fitToPagesRadio.setSelected(!scalingPressed);
        
        PositiveIntVerifier rangeVerifier = new PositiveIntVerifier(this);
        fitPagesField = new JTextField(3);
        fitPagesField.setInputVerifier( rangeVerifier );
        scaling.add(fitPagesField);   
        scaling.add( Box.createHorizontalStrut(4));
        scaling.add( new JLabel( Messages.localize(STRINGS[13]), JLabel.LEFT));
        scaling.add( Box.createHorizontalStrut(4));
        // The combo order matters: index 0 pairs with the sheet range count and index 1 with the
        // specific pages count, both here and in applyFitToPages.
        String[] scaleChoice = { Messages.localize(STRINGS[12]) , Messages.localize(STRINGS[41]) };
        fitDirectionCombo = new JComboBox( scaleChoice );
        scaling.add(fitDirectionCombo);
        scaling.add( Box.createHorizontalStrut(100));
        pageSetupBox.add(scaling);
        pageSetupBox.add( Box.createVerticalStrut(8));
                
        // add two radio buttons
        scalingGroup.add( scaleRadio );
        scalingGroup.add( fitToPagesRadio );
        
        // get the scaling info from preferences
        if( scalingMode.equals( STRINGS[42]) ) {
            fitPagesField.setText( Integer.toString(pagesDown));
            fitDirectionCombo.setSelectedIndex(1);
            if( verbose ) {
                fitPagesField.setText( Integer.toString(pagesAcross));
                fitDirectionCombo.setSelectedIndex(0);            
            }            
        }
        else {
            fitPagesField.setText( Integer.toString(pagesAcross));
            fitDirectionCombo.setSelectedIndex(0);                
        }
        
        // add the listeners
        ScalingModeListener scalingModeListener = new ScalingModeListener(this);        
        scaleRadio.addActionListener(scalingModeListener);
        fitToPagesRadio.addActionListener( scalingModeListener );
        FitDirectionListener fitDirectionListener = new FitDirectionListener(this);
        fitDirectionCombo.addActionListener(fitDirectionListener);
        
        String pagesStr = "";
        if( printer.getTotalPages() == 1 ) {
            pagesStr = "";
        }
        // Summary text joins the total page count with the document printer's pages across and
        // pages down; refresh rebuilds it the same way.
        String reportStr = printer.getTotalPages() + " " + STRINGS[34] + pagesStr
                                    + STRINGS[43] + printer.getPagesAcross()
                                    + STRINGS[33] + printer.getPagesDown() + STRINGS[15]; 
                        
        Box summaryPanel = Box.createHorizontalBox();
        summaryLabel = new JLabel( reportStr, JLabel.LEFT );
        summaryPanel.add( summaryLabel );
        summaryPanel.add( Box.createHorizontalGlue());
        pageSetupBox.add( summaryPanel );
        pageSetupBox.add( Box.createVerticalStrut(14));
                
        // add label
        Box optionsPanel = Box.createHorizontalBox();
        optionsPanel.add(new JLabel( STRINGS[9],JLabel.LEFT));
        optionsPanel.add(Box.createHorizontalGlue());
        pageSetupBox.add( optionsPanel );
        pageSetupBox.add( Box.createVerticalStrut(4));
        
        // add auto-rotate option
        boolean autoRotate = preferences.isAutoRotate();
        Box autoRotatePanel = Box.createHorizontalBox();
        autoRotateBox = new JCheckBox( Messages.localize(STRINGS[28]));
        autoRotateBox.setSelected( autoRotate );
        autoRotatePanel.add( autoRotateBox );
        autoRotatePanel.add(Box.createHorizontalGlue());
        pageSetupBox.add( autoRotatePanel );
        pageSetupBox.add( Box.createVerticalStrut(4));
        AutoRotateListener rotateListener = new AutoRotateListener(this);
        autoRotateBox.addActionListener(rotateListener);
        
        // add print-background option
        boolean printBackground = preferences.isPrintBackground();
        Box printBackgroundPanel = Box.createHorizontalBox();
        printBackgroundBox = new JCheckBox( Messages.localize(STRINGS[29]));
        printBackgroundBox.setSelected( printBackground );
        printBackgroundPanel.add( printBackgroundBox );
        printBackgroundPanel.add(Box.createHorizontalGlue());
        pageSetupBox.add( printBackgroundPanel );
        pageSetupBox.add( Box.createVerticalStrut(4));
        BackgroundListener bgListener = new BackgroundListener(this);
        printBackgroundBox.addActionListener( bgListener );
        
        String colorMode = preferences.getColorMode();
        // add colormode
        Box colorModePanel = Box.createHorizontalBox();        
        colorModePanel.add( new JLabel(STRINGS[25],JLabel.LEFT));
        colorModePanel.add( Box.createHorizontalStrut(4));
        String[] colorModes = { Messages.localize(STRINGS[20]), Messages.localize(STRINGS[24]) };
        colorModeCombo = new JComboBox( colorModes );  
        // A non-editable JComboBox ignores an item that is not in its list, so an unknown stored
        // colour mode leaves the first entry selected.
        colorModeCombo.setSelectedItem( colorMode );
        colorModePanel.add( colorModeCombo );
        colorModePanel.add( Box.createHorizontalStrut(4));
        ColorModeListener cmListener = new ColorModeListener( this );
        colorModeCombo.addActionListener(cmListener);
        colorModePanel.add( new JLabel(Messages.localize(STRINGS[22]),JLabel.LEFT));
        colorModePanel.add( Box.createHorizontalGlue());
        pageSetupBox.add(colorModePanel);
        pageSetupBox.add(Box.createVerticalGlue());
               
        pageSetupPanel.add(pageSetupBox);  
        
        // add the two vertical panels (FilePrint and PageSetup) into the panelBox
        panelBox.add(pageLayoutPanel);
        panelBox.add(pageSetupPanel);  
        
        // and now add everything to this panel
        this.add( panelBox );
    }

	/**
	 * Writing is done by the individual apply and on methods; this only commits what they stored,
	 * and always reports success.
	 */
	public boolean apply() {
		preferences.commit();
		return true;
	}
    
    /**
     * Reads the four margin fields as inches, converts to points and stores the imageable origin
     * and size. For example, on a 612 by 792 point page with left and right margins of 0.5 and 1
     * inch, X becomes 36 and width 612 - 36 - 72 = 504. Text that is not a number throws
     * NumberFormatException before any preference changes.
     */
    void applyMargins() {
        String leftMarginStr = leftMarginField.getText();
        String topMarginStr = topMarginField.getText();
        String rightMarginStr = rightMarginField.getText();
        String bottomMarginStr = bottomMarginField.getText();
        
        double leftMarginInches = Double.parseDouble(leftMarginStr);
        double topMarginInches = Double.parseDouble(topMarginStr);
        double rightMarginInches = Double.parseDouble(rightMarginStr);
        double bottomMarginInches = Double.parseDouble(bottomMarginStr);
        
        // convert them to points
        double topMarginInPoints = topMarginInches * 72;
        double bottomMarginInPoints = bottomMarginInches * 72;
        double leftMarginInPoints = leftMarginInches * 72;
        double rightMarginInPoints = rightMarginInches * 72;
        
        double pageWidthInPoints = preferences.getPaperWidth();
        double pageHeightInPoints = preferences.getPaperHeight();
                
        // now save to preferences
        preferences.setImageableX( leftMarginInPoints);
        preferences.setImageableY( topMarginInPoints);
        preferences.setImageableWidth( pageWidthInPoints-leftMarginInPoints - rightMarginInPoints);
        preferences.setImageableHeight( pageHeightInPoints-topMarginInPoints - bottomMarginInPoints); 
        // Called with no null check, unlike in selectPaper.
        MainWindow.previewDialog.decrementBusyCount();
        
    }
    
    /**
     * Stores the slider value as the scale percent and switches the panel and the preferences to
     * scale mode.
     */
    void applyScale() {
        int value = scaleSlider.getValue();
        // A slider value of 0 is stored as 1, so the stored percent is never zero.
        if( value == 0 ) {
            value = 1;
        }
        scaleRadio.setSelected(true);
        preferences.setScalingMode(Messages.localize(STRINGS[23]));
        preferences.setScalePercent( value );   
        MainWindow.previewDialog.decrementBusyCount();
    }
    
    /**
     * Copies text that is not an integer, including the initially empty field, throws
     * NumberFormatException to the caller, and nothing is stored.
     */
    void applyCopies() {
        String copies = copiesField.getText();
        int numCopies = Integer.parseInt(copies);
        preferences.setCopies( numCopies );
    }
    
    /**
     * Both fields must hold integers; a parse failure of either throws before either preference is
     * set, so start and end are never updated separately.
     */
    void applyPageRange() {
        String startStr = startPageField.getText();
        String endStr = endPageField.getText();
        int startValue = Integer.parseInt(startStr);
        int endValue = Integer.parseInt(endStr);
        preferences.setStartPage(startValue);
        preferences.setEndPage(endValue);
    }
	
    /**
     * Marks the fit-to-pages radio first, then parses the count. Index 1 of the direction combo
     * stores it as specific pages, and index 0 as the sheet range.
     */
    void applyFitToPages() {
        fitToPagesRadio.setSelected(true);
        boolean specificPages = false;
        if( fitDirectionCombo.getSelectedIndex() == 1) {
            specificPages = true;
        }
        String rangeText = fitPagesField.getText();
        int value = 0;
        try {
            value = Integer.parseInt(rangeText);
        }
        catch (NumberFormatException ex) {

            // On a non-numeric count it shows an error dialog and returns before any preference or
            // busy-count change; the radio stays selected.
            JOptionPane.showMessageDialog(null,
                    STRINGS[44], // message
                    STRINGS[46], // title
                    JOptionPane.ERROR_MESSAGE);
            return;
        }       
        
        if( specificPages ) {
            preferences.setScalingMode( STRINGS[42] );
            preferences.setSpecificPages( value );
            if( verbose ) {
                preferences.setScalingMode( STRINGS[45] );
                preferences.setSheetRange( value );
            }
        }
        else {
            preferences.setScalingMode( STRINGS[45] );
            preferences.setSheetRange( value );
        }
        
        MainWindow.previewDialog.decrementBusyCount();
        
    }
    
    /**
     * A JRadioButton's action command defaults to its text, so this match identifies the all-pages
     * button.
     */
    void onPageRangeMode( ActionEvent e ) {
        // get the start and end from the fields

        String command = e.getActionCommand();
        if( command.compareTo(STRINGS[0]) == 0) {
            // set start and end to zero for "default" mode
            preferences.setStartPage(0);
            preferences.setEndPage(0);
            if( !verbose ) {
            	return;
            }
        }

        String startStr = startPageField.getText();
        String endStr = endPageField.getText();
        
        // In range mode both fields must hold integers, otherwise NumberFormatException propagates
        // and neither page is stored.
        int startVal = Integer.parseInt(startStr);
        int endVal = Integer.parseInt(endStr);
        
        preferences.setStartPage(startVal);
        preferences.setEndPage(endVal);
    }
    
    /**
     * The source button decides the mode; the preferences and preview are touched only when the
     * mode differs from the stored one, so clicking the already selected button does nothing.
     */
    void onOrientationChanged(final ActionEvent event) {
        int orientationMode = preferences.getOrientation();
        int lastMode = orientationMode;
        if (event.getSource() == landscapeButton) {
            orientationMode = PageFormat.LANDSCAPE;        
            if (verbose) {
                orientationMode = PageFormat.PORTRAIT;
            }
        }
        else {
            orientationMode = PageFormat.PORTRAIT;
        }
        if (orientationMode != lastMode) {
        	// 	update app preferences
            preferences.setOrientation(orientationMode);
            // trigger a refresh of where the buttons go
            MainWindow.previewDialog.decrementBusyCount();
        }
    }
    
    /**
     * Re-syncs the panel after the preferences or the document change: it reselects the
     * orientation button, rebuilds the summary text and resets the end page field to the current
     * total page count.
     */
    public void refresh() {
    	int orientationMode = preferences.getOrientation();
        if( orientationMode == PageFormat.LANDSCAPE) {
          landscapeButton.setSelected(true);
        }
        
        if( orientationMode == PageFormat.PORTRAIT ) {
            portraitButton.setSelected(true);
        }
        
        int pageCount = printer.getTotalPages();
        String pagesStr = "";
        if( pageCount == 1 ) {
            pagesStr = "";
        }
        String reportStr = pageCount + " " + STRINGS[34] + pagesStr
                + STRINGS[43] + printer.getPagesAcross()
                + STRINGS[33] + printer.getPagesDown() + STRINGS[15];  
        summaryLabel.setText(reportStr);
        endPageField.setText(""+pageCount);
    }
    
    
    /**
     * The index must be valid in printers; with no printers nothing changes, so selectedPrinter
     * stays null and the paper list keeps its placeholder.
     */
    void selectPrinter( int index ) {
        if( printers.length > 0 ) {
            selectedPrinter = printers[index];
            
            // set the printer in TablePrinter
            printer.setPrintService(selectedPrinter);
            
            populateMedia(index);
            
        }
    }        
    
    /**
     * Finds the standard media closest to the stored paper size in inches, so 612 by 792 points
     * becomes 8.5 by 11. It then lists the printer's supported sizes and selects the one matching
     * that media.
     */
    private void populateMedia( int index) {
        // get the paper size
        MediaSizeName currSize = MediaSize.findMedia( 
                (float)(preferences.getPaperWidth()/72), (float)(preferences.getPaperHeight()/72), MediaSize.INCH );
        
        // A null result from getSupportedAttributeValues is treated as no media.
        Media supportedMedia[] = (Media[])printers[index].getSupportedAttributeValues(Media.class,null,null);
        if( supportedMedia == null ) {
            supportedMedia = new Media[0];
        }
        // Clearing both the combo and the map keeps them describing only the newly chosen printer.
        this.paperComboBox.removeAllItems();
        mediaByName.clear();
        String currName = "";
        boolean foundCurrent = false;
        boolean stoppedEarly = false;
        int selectCheck = 0;
        for( Media m : supportedMedia ) {
            int mediaValue = m.getValue();
            
            // Only MediaSizeName values describe paper sizes; other Media kinds get -1 and are
            // skipped.
            int index2 = m instanceof MediaSizeName ? 0 : -1;
            
            if( verbose ) {
                stoppedEarly = true;
                selectCheck = index2;
                break;
            }
            
        	if( index2 >= 0) {    
        		String legacyName = m.toString();        

        		// Known sizes show their registered label; any other size shows its own toString
        		// text.
        		String displayName = toDisplayName(legacyName); 
        		
	            this.paperComboBox.addItem(displayName);
	            mediaByName.put( legacyName, m);
	            // Media are compared by their integer value; only the first match becomes the
	            // current name.
	            if( foundCurrent == false && currSize != null && mediaValue == currSize.getValue() ) {
	                currName = displayName;
	                foundCurrent = true;
	            }
        	}
        }
        if( !stoppedEarly ) {
            // A match with a nonempty display name selects it; with no match the method falls back
            // to the letter-size strings registered by initPaperSizes.
            selectCheck = currName.length();
        }
        if( selectCheck > 0 ) {
            this.paperComboBox.setSelectedItem(currName);
            this.selectPaper(currName);
            if( !verbose ) {
                return;
            }
        }
        this.paperComboBox.setSelectedItem(STRINGS[6]);
        this.selectPaper(STRINGS[4]);
    }
        
    /**
     * Sets the preference paper size from a display name and recomputes the imageable size from
     * the insets. It tries the known labels first and the printer's media map second.
     */
    void selectPaper( String displayName ) {
        // get the dimentions
        PaperSize paperSize = null;
        if( paperByLabel.containsKey(displayName) ) {
            paperSize = paperByLabel.get(displayName);
        }
        
        MediaSizeName media;
        if( paperSize != null )  {
            media = paperSize.getMediaSizeName();
            if( verbose ) media = (MediaSizeName) mediaByName.get( displayName );
        }
        else {
            media = (MediaSizeName) mediaByName.get(displayName);
        }
        
        // Any exception while reading the size, including a NullPointerException from a null size,
        // leaves the 8.5 by 11 inch default.
        MediaSize size = MediaSize.getMediaSizeForName( media );
        float widthInches = 8.5f;
        float heightInches = 11.0f;
        try {
            float dims[] = size.getSize( MediaSize.INCH );
            widthInches = dims[0];
            heightInches = dims[1];
        }
        catch( Exception ex ) {
            // fall back to letter size
            widthInches = 8.5f;
            heightInches = 11.0f;
        }
        
        double widthInPoints = widthInches * 72.0;
        double heightInPoints = heightInches * 72.0;
        
        // adjust the margins appropriately
        preferences.setPaperWidth( widthInPoints );
        preferences.setPaperHeight( heightInPoints );
        // With a letter page and 1 inch insets this gives (11 - 1 - 1) * 72 = 648 points high and
        // (8.5 - 1 - 1) * 72 = 468 points wide; the imageable X and Y are left as they were.
        preferences.setImageableHeight((heightInches-this.topInset-this.bottomInset)*72.0);
        preferences.setImageableWidth((widthInches-this.leftInset-this.rightInset)*72.0);
        
        // The busy count is decremented only when a preview dialog exists.
        if( MainWindow.previewDialog != null )
        	MainWindow.previewDialog.decrementBusyCount();
                
    }
    
    @Override
    public void paintComponent( Graphics g ) {
        super.paintComponent(g);
    }
    
    /**
     * Swaps the document printer only; the summary, the end page field and the print service are
     * not updated until refresh or selectPrinter run.
     */
    public void setPrinter( TablePrinter set ) {
        printer = set;
        
    }
    
    /**
     * Creates fresh static maps, so each new panel replaces the maps every instance shares. It
     * registers letter, legal and A4, each under a name and a label.
     */
    private void initPaperSizes() {
        paperByName = new HashMap<>();
        paperByLabel = new HashMap<>();
        mediaByName = new HashMap<>();
        
        addPaperSize( STRINGS[4], 
                STRINGS[6], 
                MediaSizeName.NA_LETTER );
        
        addPaperSize( STRINGS[2],
                STRINGS[5],
                MediaSizeName.NA_LEGAL );
        
        addPaperSize( STRINGS[1],        
                STRINGS[3],
                MediaSizeName.ISO_A4 );
    }
    
    /**
     * Indexes one PaperSize under both keys; a repeated name or label overwrites the earlier
     * entry.
     */
    private void addPaperSize( String name, String label, MediaSizeName media ) {    
        PaperSize size = new PaperSize(this, name,label,media);
        paperByName.put( name, size);
        paperByLabel.put( label, size);
    }

    /**
     * Maps a media's toString text to its registered label when known; otherwise returns it
     * unchanged.
     */
    private String toDisplayName( String legacyName ) {
        if( paperByName.containsKey(legacyName)) {
            return paperByName.get(legacyName).getLabel();
        }
        return legacyName;
    }
    
    public PrintService getSelectedPrinter() {
    	return this.selectedPrinter;
    }    

}
