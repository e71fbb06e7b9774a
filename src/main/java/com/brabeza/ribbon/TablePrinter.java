package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterAbortException;
import java.awt.print.PrinterException;
import java.awt.print.PrinterGraphics;
import java.awt.print.PrinterIOException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MultipleDocumentHandling;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.RepaintManager;

/**
 * This class prints a JTable and other result components with a Swing
 * PrintService.
 */
public class TablePrinter implements Printable {
    /**
     * Height of the top band in pixels.
     */
    private static int topBandHeight;
    /**
     * Height of the bottom band in pixels. Set by header/footer configuration.
     */
    private static int bottomBandHeight;
    /**
     * Height of the middle band in pixels. Set by header/footer configuration.
     */
    private static int middleBandHeight;
    /** Count of print() calls. */
    static long printCallCount;
    private int busyCount;
    JTable table;
    /** Header of the content component. */
    JPanel headerPanel;
    JComponent contentComponent;
    private PrinterJob printerJob;
    /** User print settings. */
    private PrintPreferences printSettings;
    /** Calculated pages down. */
    private int pagesDown = 1;
    /** Calculated pages across. */
    private int pagesAcross = 1;
    /** Calculated total page count. */
    private int totalPages;
    /** User choice. Content is not printed beside the table. */
    private boolean contentSeparate;
    /** User choice. Table header should be shown on every page. */
    private boolean repeatHeaderRows;
    /**
     * Calculated by layoutPages. This is the height of the area where the table
     * will be printed.
     */
    private double usableHeight;
    /**
     * Calculated by layoutPages. This is the width of the area where the table
     * will be printed.
     */
    private double usableWidth;
    /** Current page column number. */
    private int pageColumn;
    /** Current page row number. */
    private int pageRow;
    /** Number of full page widths taken by the table. */
    private int leftPageCount;
    /** Scaled table width. */
    private double scaledTableWidth;
    /** Scaled content width. */
    private double scaledContentWidth;
    /** Scaled table row height. */
    private double scaledRowHeight;
    /** Row count per page. */
    private int rowsPerPage;
    /** Scale in horizontal direction. */
    private float scaleX = 1f;
    /** Scale in vertical direction. */
    private float scaleY = 1f;
    /** Width of the table's part on its last page column. */
    private int columnOffset;
    /** Total column width of the table. */
    double tableWidth;
    /** Row height of table. */
    double rowHeight;
    /** Text line height, from the font metrics. */
    private int lineHeight;
    /** Height of the table header. */
    double tableHeaderHeight;
    /** Header and footer bands, null when not configured. */
    private HeaderFooterLayout headerFooter;
    /**
     * Scaled table header height.
     */
    private double scaledHeaderHeight;
    /** Scaled page height block. */
    private double pageRowBlockHeight;
    /** Page height left for the body. */
    double bodyHeight;
    /** Content component width. */
    double contentWidth;
    /** Content component height. */
    double contentHeight;
    boolean hasContent;
    /** Table will be displayed. */
    boolean hasTable;
    private int sourceType;
    boolean zeroWidthPage;
    private boolean hasInfoBlock;
    private InfoSource infoSource;
    /** Swing print settings. */
    private PrintRequestAttributeSet attributes;
    /**
     * Service called to do the actual printing.
     */
    private PrintService printService;


    /** @param source source of information to print. */
    public TablePrinter(PrintSource source) {
        super();
        MainWindow.beginWait();
        sourceType = source.getType();
        zeroWidthPage = false;
        switch (sourceType) {
            case MainWindow.M_HOME:
                TaskTab tableSource = (TaskTab)source;
                hasTable = true;
                table = tableSource.getTable();
                if (tableSource.hasContent()) { // content to print
                    hasContent = true;
                    headerPanel = tableSource.getHeaderPanel();
                    contentComponent = tableSource.getContentComponent();
                    tableSource.getContentComponent().setPrinting(true);
                }
                break;
            case MainWindow.M_LIST:
                hasTable = true;
                hasContent = true;
                PanelSource panelSource = (PanelSource)source;
                table = panelSource.getTable();
                headerPanel = panelSource.getHeaderPanel();
                contentComponent = panelSource.getContentComponent();
                break;
            case MainWindow.M_STATS:
                hasInfoBlock = true;
                hasTable = false;
                hasContent = true;
                infoSource = (InfoSource)source;
                headerPanel = infoSource.getHeaderPanel();
                contentComponent = infoSource.getContentComponent();
                break;
            case MainWindow.M_CHARTS:
                hasTable = true;
                hasContent = true;
                ScrollSource scrollSource = (ScrollSource)source;
                table = scrollSource.getTable();
                headerPanel = scrollSource.getHeaderPanel();
                contentComponent = scrollSource.getContentComponent();
                break;
            case MainWindow.M_TREE:
                hasTable = false;
                hasContent = true;
                ResultsPanel cSource = (ResultsPanel)source;
                table = null;
                headerPanel = null;
                contentComponent = cSource.getContentComponent();
                break;
            case MainWindow.M_REPORT:
                hasTable = false;
                hasContent = true;
                table = null;
                headerPanel = null;
                contentComponent = ((ComponentHolder)source).getComponent();
                break;
            case MainWindow.M_EXPORT:
                hasTable = true;
                hasContent = false;
                table = ((TableOnlySource)source).getTable();
                headerPanel = null;
                contentComponent = null;
                break;
            case MainWindow.M_SEARCH:
                hasTable = false;
                hasContent = true;
                contentComponent = ((ComponentSource)source).getComponent();
                break;
            default:
                Log.error(strings[21]);
                return;
        }
        if (hasTable) {
            table.clearSelection();
        }
        MainWindow.getMenuManager().setMenusEnabled(false);
        printerJob = PrinterJob.getPrinterJob();
        printerJob.setJobName(strings[20] + MainWindow.instance.getTitleName());
        MainWindow.beginWait();
        printSettings = MainWindow.getActionHandler();
        layoutPages(0); // calc preview # of pages
        MainWindow.beginWait();
        configurePage(printerJob.defaultPage());
        printerJob.setPrintable(this);
        headerFooter = new HeaderFooterLayout();
        // drop header/footer if not enabled
        if (!headerFooter.isEnabled()) {
            headerFooter = null;
        }
        // the band heights of this job, for the page layout as for drawBands
        topBandHeight = (null != headerFooter && headerFooter.hasTopBand()) ? headerFooter.getTopBandHeight() : 0;
        bottomBandHeight = (null != headerFooter && headerFooter.hasBottomBand()) ? headerFooter.getBottomBandHeight() : 0;
        middleBandHeight = (null != headerFooter && headerFooter.hasMiddleBand()) ? headerFooter.getMiddleBandHeight() : 0;
        showPreview(); // open print preview dialog
    }

    /**
     * Display error to user.
     * @param heading given as dialog heading
     * @param message content
     */
    public void showError(String heading, String message) {
        message = heading + strings[18] + message;
        Log.showMessage(message);
        Log.debug(message);
        MainWindow.getMenuManager().setMenusEnabled(true);
    }

    /**
     * Called by the printer job to paint the given page.
     *
     * @param graphics print data
     * @param pageFormat pageFormat under which printing is to be done
     * @param pageIndex index into the pages
     * @throws PrinterException PrinterException Thrown to indicate an error
     *     in the printing system or to terminate a print job
     * @return PAGE_EXISTS for a valid page number or NO_SUCH_PAGE when past
     *     the last numbered page.
     */
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
            throws PrinterException {
        boolean verbose = PrintSetupPanel.verbose;
        printCallCount++;
        Graphics2D g2d = (Graphics2D)graphics;
        int actualPageNumber = pageIndex + 1; // 1-based
        PrinterGraphics printerGraphics = null;

        if (graphics instanceof PrinterGraphics) {
            printerGraphics = (PrinterGraphics)graphics;
            int pageStart = printSettings.getFromPage();
            int pageEnd = printSettings.getToPage();

            // Allows being restricted to a portion of the pages.
            if (pageStart > 0) {
                actualPageNumber = pageIndex + pageStart;
                // Range sanity checks
                if (pageEnd >= pageStart) {
                    if (actualPageNumber > pageEnd) return NO_SUCH_PAGE;
                }
            }
        }
        FontMetrics fm = g2d.getFontMetrics();
        lineHeight = fm.getHeight() + fm.getDescent();
        layoutPages(actualPageNumber-1);
        // Past the last page.
        if (actualPageNumber > totalPages) {
            Log.debug(strings[1] + printCallCount);
            return NO_SUCH_PAGE;
        }
        g2d.translate(printSettings.getLeftMargin(), printSettings.getTopMargin());
        g2d.setColor(Color.black);
        drawBands(g2d);
        if (!zeroWidthPage) {
            if (printSettings.isPageNumbering()) {
                int pageBottom =
                    (int)(usableHeight + getDefaultMargin() + 10);
                g2d.drawString(Messages.localize(strings[0])+
                    actualPageNumber, (int)usableWidth/2-35, pageBottom-17);
            }
        }
        /*
         * Info block strip printing.
         */
        if (hasInfoBlock) {
            drawHeaderStrip((actualPageNumber-1), graphics);
        }
        /*
         * Table part of the page.
         */
        if (pageColumn <= leftPageCount && hasTable) {
            g2d.translate(0, scaledHeaderHeight);
            // Translate before clip
            g2d.translate(
                -(pageColumn * usableWidth),
                -(pageRow * pageRowBlockHeight));
            // Compute clipping area.
            int startX;
            int width;
            startX = (int)(pageColumn * usableWidth);
            if (pageColumn + 1 == pagesAcross) {
                // Last page column.
                width = (int)Math.ceil(
                    scaledTableWidth - (pageColumn * usableWidth));
                if (verbose) {
                    width = (int)Math.ceil(usableWidth);
                }
            } else {
                width = (int)Math.ceil(usableWidth);
            }
            int startY;
            int height;
            if (pageRow + 1 == pagesDown) { // last page row
                startY = (int)(pageRow * pageRowBlockHeight);
                int totalRows = table.getRowCount();
                int rowsSoFar = rowsPerPage * pageRow;
                int remainingRows = totalRows - rowsSoFar;
                height = (int)Math.ceil(scaledRowHeight * remainingRows);

                if (verbose) {
                    startY = (int)(pageRow * pageRowBlockHeight);
                    height = (int)Math.ceil(pageRowBlockHeight);
                }
            } else { // middle block
                startY = (int)(pageRow * pageRowBlockHeight);
                height = (int)Math.ceil(pageRowBlockHeight);
            }
            g2d.setClip(startX, startY, width, height);

            g2d.scale(scaleX, scaleY);
            paintDoubleBuffered(table, g2d);
            g2d.scale(1/scaleX, 1/scaleY);

            // translate back when adding more to page
            g2d.translate(
                (pageColumn * usableWidth),
                (pageRow * pageRowBlockHeight));
            // skip scrollHeader header height
            g2d.translate(0, (-scaledHeaderHeight - topBandHeight));
            if (repeatHeaderRows || pageRow == 0) {
                // Put column header within start y,end page area.
                // The two prior translations only relate to the clip.
                g2d.translate(-(pageColumn * usableWidth), topBandHeight);
                // Add table header to clip to match new x,0 origin.
                g2d.setClip(startX, 0, width,
                    (int)Math.ceil(scaledHeaderHeight));
                g2d.scale(scaleX, scaleY);
                paintDoubleBuffered(table.getTableHeader(), g2d);
                g2d.scale(1/scaleX, 1/scaleY);
                g2d.translate(
                    (pageColumn * usableWidth), -topBandHeight);
            }
        }
        /*
         * Content part of the page, on the page columns after the table.
         */
        boolean needsBody =
            !((sourceType == MainWindow.M_HOME) && contentSeparate);
        if (hasContent && !hasInfoBlock && needsBody) {
            if (pageColumn >= leftPageCount) { // right pages only
                g2d.translate(0, scaledHeaderHeight);
                int cOffset = 0;
                int startX =
                    (int)((pageColumn - leftPageCount) * usableWidth);
                startX = (cOffset + (-startX + columnOffset));
                int startY = 0;
                if (hasTable) {
                    startY = startY +
                        (-(int)(pageRow*pageRowBlockHeight));
                    if (verbose) {
                        startY = startY +
                            (-(int)(pageRow*bodyHeight));
                    }
                } else {
                    startY = startY + (-(int)(pageRow*bodyHeight));
                }
                int width;
                if (pageColumn == leftPageCount) {
                    cOffset = 0;
                    width = (int)(usableWidth - columnOffset);
                    if (verbose) {
                        cOffset = (int)((pageColumn - leftPageCount) * usableWidth);
                        cOffset = cOffset - columnOffset;
                        width = (int)Math.ceil(usableWidth);
                    }
                } else { // whole page width
                    cOffset = (int)((pageColumn - leftPageCount) * usableWidth);
                    cOffset = cOffset - columnOffset;
                    width = (int)Math.ceil(usableWidth);
                }
                int clipY;
                int height;
                if (pageRow + 1 == pagesDown) {
                    if (hasTable) {
                        int totalRows = table.getRowCount();
                        int rowsSoFar = rowsPerPage * pageRow;
                        int remainingRows = totalRows - rowsSoFar;
                        clipY = (int)(pageRow * pageRowBlockHeight);
                        height =
                            (int)Math.ceil(scaledRowHeight * remainingRows);
                        if (verbose) {
                            clipY = (int)(pageRow*bodyHeight);
                            height = (int)Math.ceil(bodyHeight);
                        }
                    } else {
                        clipY = (int)(pageRow*bodyHeight);
                        height = (int)(contentHeight-(pageRow*bodyHeight));
                        if (verbose) {
                            height = (int)Math.ceil(bodyHeight);
                        }
                    }
                } else { // middle block
                    if (hasTable) {
                        clipY = (int)(pageRow * pageRowBlockHeight);
                        height = (int)Math.ceil(pageRowBlockHeight);
                        if (verbose) {
                            clipY = (int)(pageRow * bodyHeight);
                            height = (int)Math.ceil(bodyHeight);
                        }
                    } else {
                        clipY = (int)(pageRow*bodyHeight);
                        height = (int)Math.ceil(bodyHeight);
                    }
                }
                g2d.translate(startX, startY);
                g2d.setClip(cOffset, clipY, width, height);
                g2d.scale(scaleX, scaleY);
                if (hasContent) {
                    // print content components here
                    paintDoubleBuffered(contentComponent, g2d);
                }
                g2d.scale(1/scaleX, 1/scaleY);
                // undo the transforms done for the drawing of this block
                g2d.translate(-startX, -startY);
                g2d.translate(0, -scaledHeaderHeight);

                if (headerPanel != null &&
                    (repeatHeaderRows || pageRow == 0)
                ){
                    // Output header on first rows of result columns.
                    // The two prior translations only relate to the clip.
                    g2d.translate(startX, 0);
                    g2d.setClip(cOffset, 0, width,
                        (int)Math.ceil(scaledHeaderHeight));
                    g2d.scale(scaleX, scaleY);
                    paintDoubleBuffered(headerPanel, g2d);
                    g2d.scale(1/scaleX, 1/scaleY);
                    g2d.translate(-startX, 0); // undo header translation only
                }
            }
        }
        g2d.translate(-1.0*printSettings.getLeftMargin(), -1.0*printSettings.getTopMargin());
        return Printable.PAGE_EXISTS;
    }

    /**
     * If there is info to print, print the strip on the current page.
     * @param pageNumber page to draw
     * @param graphics used to draw for printing
     */
    private void drawHeaderStrip(int pageNumber, Graphics graphics) {
        Graphics2D g2d = (Graphics2D)graphics;
        if (pageNumber == 0) {
            drawInfoBox(graphics); // draw description box and legend
        }
        final int LEFT_OFFSET = 250;
        g2d.translate(0, scaledHeaderHeight);
        int startY = 0;
        int startX = 0;
        int clipX = 0;
        int yVal = 0;

        int height = (int)contentHeight;
        int width = (int)usableWidth;
        if (pageNumber == 0) {
            startX = startX - ((int)(pageNumber*usableWidth) - LEFT_OFFSET);
            clipX = (int)(pageNumber*usableWidth) - LEFT_OFFSET;
            if (PrintSetupPanel.verbose) {
                startX = startX + (-(int)(pageNumber*usableWidth) + LEFT_OFFSET);
                clipX = (int) (pageNumber * usableWidth) - LEFT_OFFSET;
            }
        } else {
            startX = startX + (-(int)(pageNumber*usableWidth) + LEFT_OFFSET);
            clipX = (int) (pageNumber * usableWidth) - LEFT_OFFSET;
        }
        g2d.translate(startX, 0);
        g2d.setClip(clipX, startY, width, height);
        g2d.scale(this.scaleX, scaleY);
        if (hasContent) {
            paintDoubleBuffered(this.contentComponent, g2d);
        }
        g2d.scale(1/this.scaleX, 1/scaleY);
        g2d.translate(-startX, -yVal);
        g2d.translate(0, -scaledHeaderHeight);
        if (headerPanel != null && (repeatHeaderRows || pageRow == 0)) {
            g2d.translate(startX, 0); // The two prior translations only relate to the clip.
            g2d.setClip(clipX, 0, width, (int)Math.ceil(scaledHeaderHeight));
            g2d.scale(this.scaleX, scaleY);
            paintDoubleBuffered(headerPanel, g2d);
            g2d.scale(1/this.scaleX, 1/scaleY);
            g2d.translate(-startX, 0); // undo header translation only
        }
    }

    /**
     * Draws the info box with the description and the legend. The
     * description is cut to fit the box width.
     * @param graphics used to draw
     */
    private void drawInfoBox(Graphics graphics) {
        /* Description row. */
        String description = infoSource.getInfo().getDescription();
        if (infoSource.getInfo().isHighlighted()) {
            graphics.setColor(Color.RED);
            graphics.setFont(new Font(graphics.getFont().getFontName(), Font.BOLD, 12));
            if (PrintSetupPanel.verbose) {
                graphics.setColor(Color.BLACK);
            }
        } else {
            graphics.setColor(Color.BLACK);
        }
        if (description.length() > 25) {
            description = description.substring(0, 25);
        }
        graphics.drawString(fitText(graphics, description, 170, graphics.getFont()), 20, 270);
        graphics.setColor(Color.BLACK);
        drawLegend(graphics, 20 , 250, 20); // below description
        graphics.setColor(Color.black);
        // frame the box after the backgrounds are drawn
        graphics.draw3DRect(10, 250, 170, 70, true);
    }

    /**
     * Draws the two legend rows with their colored boxes.
     *
     * @param graphics printing graphics
     * @param xpos x pixel position
     * @param ypos y pixel position
     * @param boxWidth width of one legend box
     */
    private void drawLegend(
        Graphics graphics, int xpos, int ypos, int boxWidth) {
        graphics.setFont(new Font(strings[15], Font.PLAIN, 12));
        graphics.drawString(strings[14], xpos, ypos+40);
        graphics.drawString(strings[13], xpos, ypos+60);

        graphics.setColor(new Color(0xff, 200, 200 ));
        graphics.fillRect(xpos+80, ypos+30, boxWidth, 15);
        graphics.setColor(Color.RED);
        graphics.drawRect(xpos+80, ypos+30, boxWidth, 15);

        graphics.setColor(new Color(200, 200, 255));
        graphics.fillRect(xpos+80, ypos+50, boxWidth, 15);
        graphics.setColor(Color.BLUE);
        graphics.drawRect(xpos+80, ypos+50, boxWidth, 15);
    }

    /**
     * Given a font, return a string that fits representing all or a
     * portion of the original string.
     *
     * @param g graphics of printer
     * @param text string to display
     * @param width area to fit value into
     * @param f font to use
     * @return string fit into width
     */
    private String fitText(
        Graphics g, String text, int width, Font f) {
        boolean verbose = PrintSetupPanel.verbose;
        String result = text;
        // First check if whole string fits
        Rectangle2D rect = g.getFontMetrics(f).getStringBounds(text, g);
        int textWidth = (int)(rect.getWidth());

        if (textWidth <= width) {
            return text;
        }
        int len = text.length();
        for (int i = len; i >= 0 ; i--) {
            rect =
                g.getFontMetrics(f).getStringBounds(text, 0, i, g);
            textWidth = (int)(rect.getWidth());
            if (textWidth < width) {
                result = text.substring(0, i);
                i = -1;
            }
            if (verbose) break;
        }
        return result;
    }

    /** @param printService service doing the print. */
    public void setPrintService(PrintService printService) {
        this.printService = printService;
    }

    /** Show the preview dialog box. */
    private void showPreview() {
        MainWindow.beginWait();
        if (MainWindow.previewDialog == null) {
            MainWindow.previewDialog =
                new PreviewDialog(Messages.localize(strings[19]), this);
            MainWindow.previewDialog.addWindowListener(
                new PreviewCloseListener(this));
            if (!PrintSetupPanel.verbose) {
                MainWindow.resetWait(true);
                MainWindow.previewDialog.open();
                return;
            }
        }
        MainWindow.previewDialog.setPrinter(this);
        MainWindow.previewDialog.setPage(0);
        MainWindow.previewDialog.refresh();
        MainWindow.previewDialog.repaintPreview();
        MainWindow.resetWait(true);
        MainWindow.previewDialog.open();
    }

    /**
     * Gets the busyCount variable
     * @return busyCount
     */
    public int getBusyCount() {
        return busyCount;
    }

    /**
     * Sets the busyCount variable
     * @param busyCount new busy count
     */
    public void setBusyCount(int busyCount) {
        this.busyCount = busyCount;
    }

    /** Increments the busy count. */
    public void incrementBusyCount() {
        ++busyCount;
    }

    /** Decrements the busy count. */
    public void decrementBusyCount() {
        --busyCount;
    }

    /** @return total printer pages block*/
    public int getTotalPages() {
        return totalPages;
    }
    /** @return total pages down*/
    public int getPagesDown() {
        return pagesDown;
    }
    /** @return number of pages across*/
    public int getPagesAcross() {
        return pagesAcross;
    }

    /** Initiate printing - may take some time. */
    public void doPrint() {
        boolean verbose = PrintSetupPanel.verbose;
        attributes = new HashPrintRequestAttributeSet();
        // Take user specific settings and put in swing print attributes.
        float pageWidth = (float)printSettings.getPageWidth() / 72f;
        float pageHeight = (float)printSettings.getPageHeight() / 72f;
        float left = (float)printSettings.getLeftMargin() / 72f;
        float top = (float)printSettings.getTopMargin() / 72f;
        float width = (float)printSettings.getImageableWidth() / 72f;
        float height = (float)printSettings.getImageableHeight() / 72f;
        printSettings.getFromPage();
        printSettings.getToPage();
        int numCopies = printSettings.getCopies();
        boolean doCollate = printSettings.isCollate();
        MediaSizeName mediaSize =
            MediaSize.findMedia(pageWidth, pageHeight, MediaPrintableArea.INCH);
        MediaPrintableArea mpa =
            new MediaPrintableArea(left, top, width, height,
                MediaPrintableArea.INCH);
        OrientationRequested orientation =
            (printSettings.getOrientation() == 1)
                ? OrientationRequested.PORTRAIT
                : OrientationRequested.LANDSCAPE;
        try {
            // Pass below list to printer job attribute set
            attributes.add(mediaSize);
            attributes.add(orientation);
            attributes.add(mpa);
            if (numCopies > 1) {
                attributes.add(new Copies(numCopies));
                if (doCollate) { // collate is set
                    attributes.add(MultipleDocumentHandling.SEPARATE_DOCUMENTS_COLLATED_COPIES);
                    if (verbose) {
                        attributes.add(MultipleDocumentHandling.SEPARATE_DOCUMENTS_UNCOLLATED_COPIES);
                    }
                } else {
                    attributes.add(MultipleDocumentHandling.SEPARATE_DOCUMENTS_UNCOLLATED_COPIES);
                }
            }
        } catch (Exception e) {
            showError(strings[8], e.getMessage());
        }
        printService = MainWindow.previewDialog.getSetupPanel().getSelectedPrinter();
        try {
            if (printService != null) {
                printerJob.setPrintService(printService);
                printerJob.print(attributes);
            } else {
                showError(strings[7], strings[9]);
            }
        } catch (PrinterIOException pIOE) {
            showError(Messages.localize(strings[12]), pIOE.getMessage());
        } catch (PrinterAbortException pAE) {
            showError(Messages.localize(strings[11]), pAE.getMessage());
        } catch (PrinterException pe) {
            showError(strings[10], pe.getMessage());
        }
    }

    /**
     * Computes scale and page layout from the user print settings for the
     * given page.
     *
     * @param pageIndex page to layout
     */
    public void layoutPages(int pageIndex) {
        boolean verbose = PrintSetupPanel.verbose;
        scaleX = scaleY = 1f;
        // data from print panel
        boolean isWScalePct = false;
        float wPercent = 0f;
        boolean isWScaleAuto = false;
        boolean isHScaleAuto = false;
        int numPagesAcross = 0;
        int numPagesDown = 0;
        contentSeparate = false;
        repeatHeaderRows = false;
        // get all the settings into local values so they don't have to
        // be refetched over and over
        try {
            isWScalePct = printSettings.getScaleKind() == 0;
            wPercent = printSettings.getScalePercent()/100f;
            isWScaleAuto = printSettings.getScaleKind() == 1;
            numPagesAcross = printSettings.getPagesAcross();
            isHScaleAuto = printSettings.getScaleKind() == 2;
            numPagesDown = printSettings.getPagesDown();
            contentSeparate = printSettings.isContentSeparate();
            repeatHeaderRows =
                printSettings.getHeaderRepeat().equals(Messages.localize(strings[2]));
        } catch (Exception setupError) {
            Log.warn(Messages.localize(strings[6]) + setupError.toString());
        }
        // determine actual width, height from orientation
        int orientation = printSettings.getOrientation();
        if (orientation == PageFormat.PORTRAIT) {
            usableHeight = printSettings.getImageableHeight();
            usableWidth = printSettings.getImageableWidth();
        } else if (orientation == PageFormat.LANDSCAPE) {
            double width = printSettings.getPageWidth() - printSettings.getImageableWidth();
            usableWidth = printSettings.getPageHeight() - width;
            width = printSettings.getPageHeight() - printSettings.getImageableHeight();
            usableHeight = printSettings.getPageWidth() - width;
        }
        if (printSettings.isPageNumbering()) {
            usableHeight = usableHeight - getDefaultMargin(); // for page number
        }
        // reduce usable number if bands are present.
        zeroWidthPage = (usableWidth == 0);
        bodyHeight = (usableHeight - topBandHeight - bottomBandHeight -
            middleBandHeight);
        double fullChartHeight;
        if (hasTable) {
            tableWidth = table.getColumnModel().getTotalColumnWidth();
            rowHeight = table.getRowHeight();
            tableHeaderHeight = table.getTableHeader().getHeight();

            fullChartHeight =
                tableHeaderHeight + ((double)table.getRowCount() * rowHeight);
            if (verbose) {
                tableWidth = 0;
                rowHeight = 0;
                tableHeaderHeight = 0;
                fullChartHeight = 0;
            }
        } else {
            tableWidth = 0;
            rowHeight = 0;
            tableHeaderHeight = 0;
            fullChartHeight = 0;
        }
        contentWidth = contentHeight = 0;
        if (hasContent) {
            if (contentComponent != null) {
                contentWidth = contentComponent.getWidth();
                contentHeight = contentComponent.getHeight();
                if (hasInfoBlock) {
                    tableHeaderHeight = headerPanel.getHeight();
                }
            }
            if (hasTable && contentSeparate) {
                contentWidth = 0; // Do not print component on same page as table
            }
        }
        if (!zeroWidthPage) {
            if (isWScalePct) {
                // scale both directions % for no distortion
                scaleX = wPercent;
                scaleY = wPercent;
            }
            if (isWScaleAuto) {
                // Fit to pagesAcross across, down can be larger
                // Keep scaling within limit in all directions.
                scaleX = (float)((usableWidth*numPagesAcross)/(tableWidth +
                                                               contentWidth));
                scaleY = scaleX;
                if (scaleX > 1) {
                    scaleX = 1f; // do not scale up
                    scaleY = 1f;
                }
            }
            if (isHScaleAuto) {
                // scale based on row count (pagesDown / fullChartHeight)
                if (hasTable) {
                    scaleY = (float)(bodyHeight * numPagesDown / fullChartHeight);
                    // redo, truncate page height down to even rows
                    double rowScr = scaleY * rowHeight;
                    double bHeight = bodyHeight - rowScr;
                    scaleY = (float)(bHeight * numPagesDown / fullChartHeight);
                    if (verbose) {
                        scaleY = (float)(bodyHeight * numPagesDown /
                            contentHeight);
                    }
                } else {
                    scaleY = (float)(bodyHeight * numPagesDown /
                        contentHeight);
                }
                scaleX = scaleY; // keep it square
                if (scaleX > 1) {
                    scaleX = scaleY = 1f; // do not scale up
                    if (verbose) {
                        // fit down
                        if (fullChartHeight > usableHeight) {
                            scaleY = (float)(usableHeight / fullChartHeight);
                            // do not allow zero scaling
                            scaleY = Math.max(0f, scaleY);
                        }
                    }
                }
            }
        } else if (fullChartHeight > usableHeight) {
            // scale down table length
            scaleY = (float)(usableHeight / fullChartHeight);
            // do not allow negative scaling
            scaleY = Math.max(0f, scaleY);
        }
        updateScaledSizes();
        if (zeroWidthPage) {
            pagesDown = 1;
            pagesAcross = 1;
            usableWidth = tableWidth + contentWidth;
        }
        if (!zeroWidthPage || verbose) {
            if (hasTable) {
                pagesDown = (int)Math.max(1, Math.ceil(
                    (double)table.getRowCount()/rowsPerPage));
            }
            if (!hasTable || verbose) {
                if (hasContent) {
                    pagesDown = (int)Math.ceil(
                        scaleY * contentComponent.getHeight()/bodyHeight);
                    if (verbose) {
                        pagesDown = 1;
                    }
                } else {
                    // force one page
                    pagesDown = 1;
                }
            }
            pagesAcross =
                (int)Math.ceil((scaledTableWidth + scaledContentWidth) / usableWidth);
        }
        // make sure page counts are within range
        if (!zeroWidthPage) {
            if (isWScaleAuto) {
                // keep it within limits
                if (pagesAcross > numPagesAcross) {
                    pagesAcross = numPagesAcross;
                    scaleX = (float)(scaleX * .999); // shrink slightly
                    scaleY = scaleX;
                    // re-layout pages across at new size
                    updateScaledSizes();
                }
            }
            if (isHScaleAuto) {
                // keep it within limits
                if (pagesDown > numPagesDown) {
                    pagesDown = numPagesDown;
                    scaleY = (float)(scaleY * .999); // shrink slightly
                    scaleX = scaleY;
                    // re-layout pages down at new size
                    updateScaledSizes();
                }
            }
        }
        totalPages = pagesDown * pagesAcross;
        leftPageCount = (int)scaledTableWidth/(int)usableWidth;
        columnOffset = (int)(scaledTableWidth - leftPageCount * usableWidth);
        pageColumn = pageIndex / pagesDown;
        pageRow = (pageIndex % pagesDown);
        if (null != headerFooter) {
            headerFooter.setPage(totalPages, pageIndex);
        }
    }

    /**
     * Updates the scaled sizes from the current scale.
     */
    private void updateScaledSizes() {
        scaledTableWidth = scaleX * tableWidth;
        scaledContentWidth = scaleX * contentWidth;
        scaledHeaderHeight = scaleY * tableHeaderHeight;
        scaledRowHeight = scaleY * rowHeight;
        if (hasTable) {
            rowsPerPage = (int)Math.max(1, Math.floor(
                (bodyHeight - scaledHeaderHeight - 10.0) / scaledRowHeight));
            pageRowBlockHeight = rowsPerPage * scaledRowHeight;
            if (PrintSetupPanel.verbose) {
                rowsPerPage = 0;
                pageRowBlockHeight = 0;
            }
        } else {
            rowsPerPage = 0;
            pageRowBlockHeight = 0;
        }
    }

    /** Close print preview dialog box. */
    public void hidePreview() {
        if (null != MainWindow.previewDialog) {
            MainWindow.previewDialog.setVisible(false);
        }
        MainWindow.getMenuManager().setMenusEnabled(true);
    }

    /**
     * Configure the printerJob page.
     * @param page the swing page
     */
    public void configurePage(PageFormat page) {
        double pageHeight;
        double pageWidth;
        double px;
        double py;
        double ih;
        double iw;
        boolean verbose = PrintSetupPanel.verbose;
        int orientation = printSettings.getOrientation();
        page.setOrientation(orientation);
        Paper paper = new Paper();
        switch (orientation) {
            case PageFormat.LANDSCAPE:
                pageWidth = printSettings.getPageHeight();
                pageHeight = printSettings.getPageWidth();
                px = printSettings.getTopMargin();
                py = printSettings.getLeftMargin();
                iw = printSettings.getImageableHeight();
                ih = printSettings.getImageableWidth();
                if (verbose) {
                    pageWidth = printSettings.getPageWidth();
                    pageHeight = printSettings.getPageHeight();
                    px = printSettings.getLeftMargin();
                    py = printSettings.getTopMargin();
                    iw = printSettings.getImageableWidth();
                    ih = printSettings.getImageableHeight();
                }
                break;
            default:
                pageWidth = printSettings.getPageWidth();
                pageHeight = printSettings.getPageHeight();
                px = printSettings.getLeftMargin();
                py = printSettings.getTopMargin();
                iw = printSettings.getImageableWidth();
                ih = printSettings.getImageableHeight();
                break;
        }
        if (zeroWidthPage) {
            // One page for entire width
            iw = tableWidth + contentWidth;
            pageWidth = iw + px + px;
        }
        paper.setSize(pageWidth, pageHeight);
        paper.setImageableArea(px, py, iw, ih);
        page.setPaper(paper);
    }

    /**
     * Draws the header and footer bands if they are configured.
     *
     * @param graphics printer graphics
     */
    private void drawBands(Graphics2D graphics) {
        if (null == headerFooter) {
            return;
        }
        topBandHeight = headerFooter.hasTopBand()
                        ? headerFooter.getTopBandHeight() : 0;
        bottomBandHeight = headerFooter.hasBottomBand()
                           ? headerFooter.getBottomBandHeight() : 0;
        middleBandHeight = headerFooter.hasMiddleBand()
                           ? headerFooter.getMiddleBandHeight() : 0;
        int thirdOfWidth = (int)usableWidth / 3;
        if (topBandHeight > 0) {
            graphics.drawRect(0, 0, (int)usableWidth, topBandHeight - 1);
            drawBandCell(
                graphics, headerFooter.getTopLeft(), thirdOfWidth, 0);
            graphics.translate(thirdOfWidth, 0);
            drawBandCell(
                graphics, headerFooter.getTopCenter(), thirdOfWidth, 1);
            graphics.translate(thirdOfWidth, 0);
            drawBandCell(
                graphics, headerFooter.getTopRight(), thirdOfWidth, 2);
            // translate back
            graphics.translate((-thirdOfWidth * 2), topBandHeight);
        }
        if (middleBandHeight > 0) {
            // nothing is drawn for the middle band
        }
        if (bottomBandHeight > 0) {
            double ypos = bodyHeight + scaledHeaderHeight;
            graphics.translate(0, ypos);
            graphics.drawRect(0, 0, (int)usableWidth, bottomBandHeight);
            drawBandText(graphics, headerFooter.getBottomLeft1(), 1, thirdOfWidth, 0);
            drawBandText(graphics, headerFooter.getBottomLeft2(), 2, thirdOfWidth, 0);
            drawBandText(graphics, headerFooter.getBottomLeft3(), 3, thirdOfWidth, 0);
            graphics.translate(thirdOfWidth, 0);
            drawBandText(graphics, headerFooter.getBottomCenter1(), 1, thirdOfWidth, 1);
            drawBandText(graphics, headerFooter.getBottomCenter2(), 2, thirdOfWidth, 1);
            drawBandText(graphics, headerFooter.getBottomCenter3(), 3, thirdOfWidth, 1);
            graphics.translate(thirdOfWidth, 0);
            drawBandText(graphics, headerFooter.getBottomRight1(), 1, thirdOfWidth, 2);
            drawBandText(graphics, headerFooter.getBottomRight2(), 2, thirdOfWidth, 2);
            drawBandText(graphics, headerFooter.getBottomRight3(), 3, thirdOfWidth, 2);
            graphics.translate(-(thirdOfWidth * 2), -ypos);
        }
    }

    /**
     * Draws the text or picture of a band cell.
     *
     * @param g2d the band graphics for the current block to draw on
     * @param cell content of the block to draw
     * @param width width of the block
     * @param col the column index, 0, 1, or 2 for left, center, or right.
     */
    private void drawBandCell(Graphics2D g2d,
                              BandCell cell,
                              int width, int col) {
        boolean verbose = PrintSetupPanel.verbose;
        switch (cell.getType()) {
            case 1: // text
                int xPos = alignOffset(g2d.getFontMetrics()
                                       .stringWidth(cell.getText()), width, col);
                g2d.drawString(cell.getText(), xPos, lineHeight);
                if (!verbose) {
                    return;
                }
            case 2: // picture
                ImageIcon icon = new ImageIcon(cell.getPicture());
                if (icon.getIconHeight() < 1) {
                    g2d.drawString(strings[17], 4, lineHeight);
                    if (!verbose) {
                        return;
                    }
                }
                // size sanity check
                if (icon.getIconHeight() > 24 ||
                    icon.getIconWidth() > 120) {
                    g2d.drawString(strings[16], 4, lineHeight);
                    if (!verbose) {
                        return;
                    }
                }
                g2d.drawImage(icon.getImage(), 4, 4, icon.getImageObserver());
            default:
                return;
        }
    }

    /**
     * Draw the user selected band items on the left, center, and right. The
     * widths of the three blocks would be equal for three columns.
     *
     * @param g2d the band graphics for the current block to draw on
     * @param text object with text to draw
     * @param iteration line number within the band, 1-based.
     * @param width width of the block to draw in.
     * @param col - the column index, 0, 1, or 2 for left, center, or right
     */
    private void drawBandText(Graphics2D g2d,
                              BandText text, int iteration,
                              int width, int col) {
        String result = text.getLabel();
        if (result.length() > 0) {
            result += strings[18];
        }
        result = result + text.getValue();
        int xPos = alignOffset(g2d.getFontMetrics().stringWidth(result), width, col);
        g2d.drawString(result, xPos, lineHeight * iteration);
    }

    /** Convenience function that takes care of three way justification offsets.
     * @param stringWidth width of the string to place
     * @param width width of space
     * @param col justification type code
     * @return starting x position based on justification type
     */
    private int alignOffset(int stringWidth, int width, int col) {
        switch(col) {
            case 1:
                if (stringWidth > 0 && stringWidth <= width) {
                    return (width - stringWidth) / 2;
                }
                return 4;
            case 2:
                if (stringWidth > 0 && stringWidth <= width) {
                    return width - 4 - stringWidth;
                }
                return 4;
            default:
                return 4;
        }
    }

    /**
     * Paints a component with double buffering turned off, then restores
     * the repaint manager's former double buffering setting.
     *
     * @param aComponent the swing component to print
     * @param aGraphics graphics context to paint on
     */
    public static void paintDoubleBuffered(final Component aComponent,
                                   final Graphics2D aGraphics) {
        final boolean isDoubleBuffered = RepaintManager.currentManager(aComponent).isDoubleBufferingEnabled();
        RepaintManager currentManager = RepaintManager.currentManager(aComponent);
        currentManager.setDoubleBufferingEnabled(false);
        try {
            aComponent.paint(aGraphics);
        } finally {
            currentManager.setDoubleBufferingEnabled(isDoubleBuffered);
        }
    }

    /**
     * Space reserved at the page bottom for the page number, always 30.
     *
     * @return default margin
     */
    public static int getDefaultMargin() {
        return 30;
    }

    /** String table, stored encoded and decoded on class load. */
    private static final String[] strings;

    static {
        String[] encoded = {
            "", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "", "",
        };
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            strings[index] = decode(encoded[index]);
        }
    }

    /**
     * XOR-decodes a stored string.
     * @param text encoded string
     * @return decoded string
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 42;
                    break;
                case 2:
                    mask = 77;
                    break;
                case 3:
                    mask = 122;
                    break;
                default:
                    mask = 14;
                    break;
            }
            chars[index] = (char)(chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

}
