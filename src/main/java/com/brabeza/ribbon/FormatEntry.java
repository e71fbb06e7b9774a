package com.brabeza.ribbon;

import com.brabeza.DateOrder;

/**
 * A date format in day-first and month-first order.
 */
public class FormatEntry {
    private final String dayFirstPattern;
    private final String monthFirstPattern;
    private final int id;

    public FormatEntry(String dayFirstPattern, String monthFirstPattern, int id) {
        this.dayFirstPattern = dayFirstPattern;
        this.monthFirstPattern = monthFirstPattern;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** @return the pattern in the given date order */
    public String getPattern(String dateOrder) {
        return DateFormats.dateOrderOf(dateOrder) == DateOrder.MDY ? monthFirstPattern : dayFirstPattern;
    }
}
