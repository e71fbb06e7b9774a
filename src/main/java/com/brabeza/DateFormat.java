/*
 * Describes a document's date format as a numeric code plus a separator and a time order. The
 * twenty shared constants use codes 0 to 19 with "/" and hours before minutes, and the public
 * constructor builds any other combination. The class does not override equals, so two instances
 * with the same code are equal only when they are the same object.
 */
package com.brabeza;

/**
 * Date format of a document, with its separator and time order.
 */
public class DateFormat {

    /** which of hours and minutes the time shows first */
    public enum FormatFirst {
        HOURS_BEFORE_MINUTES, MINUTES_BEFORE_HOURS
    }

    /**
     * Each constant's code matches its place in this list, from 0 here to 19 for YYYY_MM_DD.
     */
    public static final DateFormat DD_MM_YY_HH_MM = new DateFormat(0);
    public static final DateFormat DD_MM_YY = new DateFormat(1);
    public static final DateFormat DD_MMMMM_YYYY_HH_MM = new DateFormat(2);
    public static final DateFormat DD_MMMMM_YYYY = new DateFormat(3);
    public static final DateFormat DD_MMM_HH_MM = new DateFormat(4);
    public static final DateFormat DD_MMM_YY = new DateFormat(5);
    public static final DateFormat DD_MMMMM = new DateFormat(6);
    public static final DateFormat DD_MMM = new DateFormat(7);
    public static final DateFormat EEE_DD_MM_YY_HH_MM = new DateFormat(8);
    public static final DateFormat EEE_DD_MM_YY = new DateFormat(9);
    public static final DateFormat EEE_DD_MMM_YY = new DateFormat(10);
    public static final DateFormat EEE_HH_MM = new DateFormat(11);
    public static final DateFormat DD_MM = new DateFormat(12);
    public static final DateFormat DD = new DateFormat(13);
    public static final DateFormat HH_MM = new DateFormat(14);
    public static final DateFormat EEE_DD_MMM = new DateFormat(15);
    public static final DateFormat EEE_DD_MM = new DateFormat(16);
    public static final DateFormat EEE_DD = new DateFormat(17);
    public static final DateFormat DD_MM_YYYY = new DateFormat(18);
    public static final DateFormat YYYY_MM_DD = new DateFormat(19);

    private final int value;
    private final String dateSeparator;
    private final FormatFirst formatFirst;

    /**
     * Gives the shared constants their default separator and time order.
     */
    private DateFormat(int value) {
        this(value, "/", FormatFirst.HOURS_BEFORE_MINUTES);
    }

    /**
     * No argument is checked, so a null separator or order is kept as given.
     */
    public DateFormat(int value, String dateSeparator, FormatFirst formatFirst) {
        this.value = value;
        this.dateSeparator = dateSeparator;
        this.formatFirst = formatFirst;
    }

    public int getValue() {
        return value;
    }

    public String getDateSeparator() {
        return dateSeparator;
    }

    public FormatFirst getFormatFirst() {
        return formatFirst;
    }
}
