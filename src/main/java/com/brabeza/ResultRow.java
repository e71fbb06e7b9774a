package com.brabeza;

import java.util.Vector;

/**
 * A record found by a search, with the terms and the columns it matched.
 */
public class ResultRow {

    private final RecordBase record;
    private final Vector<Object> terms;
    private final int[] columns;

    /**
     * @param terms   the String or Date terms that matched
     * @param columns the columns that matched, the first one leading
     */
    public ResultRow(RecordBase record, Vector<Object> terms, int[] columns) {
        this.record = record;
        this.terms = terms;
        this.columns = columns;
    }

    public RecordBase getRecord() {
        return record;
    }

    public Vector<Object> getTerms() {
        return terms;
    }

    public int[] getColumns() {
        return columns;
    }
}
