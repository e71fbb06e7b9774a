/*
 * Plain store of page, scaling, range, copy and output settings, with one getter and setter per
 * value and no checks, kept only in memory. The three scale setters share one rule: each stores
 * its value and marks itself in scaleKind as the last chosen, so the newest call wins. Several
 * getters read the same field under a second name. Three getters return fixed values and have no
 * setter.
 */
package com.brabeza.ribbon;

import java.awt.print.PageFormat;

/**
 * The user's page and print settings, in points (1/72 inch). The print
 * setup panel and the table printer read the same values under two sets
 * of names: the paper size is the page size, and the imageable origin is
 * the left and top margin.
 */
public class PrintPreferences {

    /**
     * Holds a PageFormat orientation constant; setOrientation stores any int without checking it.
     */
    private int orientation = PageFormat.PORTRAIT;
    /**
     * The defaults are US Letter, 8.5 by 11 inches, which is 612 by 792 points.
     */
    private double paperWidth = 8.5 * 72;
    private double paperHeight = 11 * 72;
    /**
     * These are one-inch margins of 72 points. With the imageable size below, 72 + 468 + 72 = 612
     * across and 72 + 648 + 72 = 792 down.
     */
    private double imageableX = 72;
    private double imageableY = 72;
    private double imageableWidth = 6.5 * 72;
    private double imageableHeight = 9 * 72;
    /**
     * Stored as given; nothing in this class ties it to scaleKind.
     */
    private String scalingMode = "";
    /** How the scaling mode was last chosen: 0 percent, 1 pages across, 2 pages down. */
    private int scaleKind = 0;
    private int scalePercent = 100;
    /**
     * sheetRange holds the pages-across count and specificPages holds the pages-down count, as
     * their alias getters show.
     */
    private int sheetRange = 1;
    private int specificPages = 1;
    /**
     * Read back through getFromPage and getToPage. Both default to 0, and neither is checked
     * against the other.
     */
    private int startPage = 0;
    private int endPage = 0;
    private int copies = 1;
    private boolean collate = false;
    private boolean autoRotate = false;
    private boolean printBackground = false;
    private String colorMode = "";

    /**
     * Confirms the settings chosen. Each value applies as soon as it is set,
     * for the preview and the next print jobs of this run, so none waits here.
     */
    public void commit() {
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public double getPaperWidth() {
        return paperWidth;
    }

    public void setPaperWidth(double paperWidth) {
        this.paperWidth = paperWidth;
    }

    public double getPaperHeight() {
        return paperHeight;
    }

    public void setPaperHeight(double paperHeight) {
        this.paperHeight = paperHeight;
    }

    /**
     * Reads the same field as getPaperWidth, so setPaperWidth changes both; there is no separate
     * page size to set.
     */
    public double getPageWidth() {
        return paperWidth;
    }

    public double getPageHeight() {
        return paperHeight;
    }

    public double getImageableX() {
        return imageableX;
    }

    public void setImageableX(double imageableX) {
        this.imageableX = imageableX;
    }

    public double getImageableY() {
        return imageableY;
    }

    public void setImageableY(double imageableY) {
        this.imageableY = imageableY;
    }

    public double getLeftMargin() {
        return imageableX;
    }

    public double getTopMargin() {
        return imageableY;
    }

    public double getImageableWidth() {
        return imageableWidth;
    }

    public void setImageableWidth(double imageableWidth) {
        this.imageableWidth = imageableWidth;
    }

    public double getImageableHeight() {
        return imageableHeight;
    }

    public void setImageableHeight(double imageableHeight) {
        this.imageableHeight = imageableHeight;
    }

    public String getScalingMode() {
        return scalingMode;
    }

    public void setScalingMode(String scalingMode) {
        this.scalingMode = scalingMode;
    }

    public int getScaleKind() {
        return scaleKind;
    }

    public int getScalePercent() {
        return scalePercent;
    }

    public void setScalePercent(int scalePercent) {
        // Call order matters. setSheetRange(2) followed by setScalePercent(80) leaves scaleKind at
        // 0, so the percent is the active choice while sheetRange still holds 2.
        this.scalePercent = scalePercent;
        scaleKind = 0;
    }

    public int getSheetRange() {
        return sheetRange;
    }

    public void setSheetRange(int sheetRange) {
        this.sheetRange = sheetRange;
        scaleKind = 1;
    }

    public int getPagesAcross() {
        return sheetRange;
    }

    public int getSpecificPages() {
        return specificPages;
    }

    public void setSpecificPages(int specificPages) {
        this.specificPages = specificPages;
        scaleKind = 2;
    }

    public int getPagesDown() {
        return specificPages;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public int getFromPage() {
        return startPage;
    }

    public void setEndPage(int endPage) {
        this.endPage = endPage;
    }

    public int getToPage() {
        return endPage;
    }

    public int getCopies() {
        return copies;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public boolean isCollate() {
        return collate;
    }

    public void setCollate(boolean collate) {
        this.collate = collate;
    }

    public boolean isAutoRotate() {
        return autoRotate;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public boolean isPrintBackground() {
        return printBackground;
    }

    public void setPrintBackground(boolean printBackground) {
        this.printBackground = printBackground;
    }

    public String getColorMode() {
        return colorMode;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    /**
     * These three are fixed: page numbering is always on, content is never separate, and the
     * header repeat is a constant. No setter changes them.
     */
    public boolean isPageNumbering() {
        return true;
    }

    public boolean isContentSeparate() {
        return false;
    }

    public String getHeaderRepeat() {
        return "";
    }
}
