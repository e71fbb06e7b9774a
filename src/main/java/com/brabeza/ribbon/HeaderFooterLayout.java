/*
 * Supplies the text cells of printed page bands: a top band with the window title at left and
 * empty centre and right cells, no middle band, and a bottom band with the print date at left and
 * a page counter at right. The title and date are fixed when the object is made, so a layout
 * printed across midnight keeps its first date. setPage must be called before each page is drawn;
 * until then the page cell is the shared empty text that fills every other cell.
 */
package com.brabeza.ribbon;

import java.util.Date;

/**
 * Header and footer bands of the printed pages: the window's title over
 * each page; under it, the print date and the page number out of the
 * page count.
 */
public class HeaderFooterLayout {

    private static final int LINE_HEIGHT = 16;
    private static final BandText EMPTY = new BandText("", "");

    private final BandCell title;
    private final BandCell none = new BandCell(0, "", null);
    private final BandText date;
    private BandText page = EMPTY;

    public HeaderFooterLayout() {
        title = new BandCell(1, MainWindow.instance.getTitleName(), null);
        date = new BandText("", DateFormats.formatDate(new Date()));
    }

    public boolean isEnabled() {
        return hasTopBand() || hasBottomBand();
    }

    /** Sets the page that the bands are drawn for. */
    public void setPage(int totalPages, int pageIndex) {
        // pageIndex is zero-based while the printed number is not: index 0 of 5 pages gives "1 /
        // 5".
        page = new BandText("", (pageIndex + 1) + " / " + totalPages);
    }

    public boolean hasTopBand() {
        return true;
    }

    public boolean hasMiddleBand() {
        return false;
    }

    public boolean hasBottomBand() {
        return true;
    }

    public int getTopBandHeight() {
        // One text line of 16 plus 8 pixels of padding, 24 in all; the bottom band has the same
        // height.
        return LINE_HEIGHT + 8;
    }

    public int getMiddleBandHeight() {
        return 0;
    }

    public int getBottomBandHeight() {
        return LINE_HEIGHT + 8;
    }

    public BandCell getTopLeft() {
        return title;
    }

    public BandCell getTopCenter() {
        return none;
    }

    public BandCell getTopRight() {
        return none;
    }

    public BandText getBottomLeft1() {
        return date;
    }

    public BandText getBottomLeft2() {
        return EMPTY;
    }

    public BandText getBottomLeft3() {
        return EMPTY;
    }

    public BandText getBottomCenter1() {
        return EMPTY;
    }

    public BandText getBottomCenter2() {
        return EMPTY;
    }

    public BandText getBottomCenter3() {
        return EMPTY;
    }

    public BandText getBottomRight1() {
        return page;
    }

    public BandText getBottomRight2() {
        return EMPTY;
    }

    public BandText getBottomRight3() {
        return EMPTY;
    }
}
