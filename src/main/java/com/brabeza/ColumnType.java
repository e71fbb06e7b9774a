package com.brabeza;

/**
 * Kind of value a task column holds.
 */
public enum ColumnType {
    TEXT, INTEGER, NUMBER, DATE, BOOLEAN, TIMESPAN, OTHER;

    /** durations are shown as time spans */
    public static final ColumnType DURATION = TIMESPAN;
}
