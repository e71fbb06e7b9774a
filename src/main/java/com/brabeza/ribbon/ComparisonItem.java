/*
 * Holds one report state: the result rows, view mode, group column and page number, all fixed at
 * construction. The three-argument constructor starts at page 1.
 */
package com.brabeza.ribbon;

import java.util.Vector;

import com.brabeza.ResultRow;

/**
 * State of a report: its rows, view mode, group column and page.
 */
public class ComparisonItem {

    /**
     * The Vector is stored as passed and not copied, so ComponentHolder can tell another query's
     * rows apart by reference.
     */
    private final Vector<ResultRow> rows;
    private final int viewMode;
    private final int groupColumn;
    private final int pageNumber;

    public ComparisonItem(Vector<ResultRow> rows, int viewMode, int groupColumn) {
        this(rows, viewMode, groupColumn, 1);
    }

    public ComparisonItem(Vector<ResultRow> rows, int viewMode, int groupColumn, int pageNumber) {
        this.rows = rows;
        this.viewMode = viewMode;
        this.groupColumn = groupColumn;
        this.pageNumber = pageNumber;
    }

    public Vector<ResultRow> getRows() {
        return rows;
    }

    public int getViewMode() {
        return viewMode;
    }

    public int getGroupColumn() {
        return groupColumn;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
