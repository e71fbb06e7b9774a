package com.brabeza;

/**
 * Unit of a duration, in the order the unit choices list them.
 */
public enum TimeUnit {
    HOURS, DAYS, WEEKS, MONTHS, YEARS, QUARTERS;

    /** @return the unit at the given choice index */
    public static TimeUnit getInstance(int index) {
        return values()[index];
    }

    /** @return the unit matching a unit of the schedule reader */
    static TimeUnit of(net.sf.mpxj.TimeUnit unit) {
        switch (unit) {
            case DAYS:
            case ELAPSED_DAYS:
                return DAYS;
            case WEEKS:
            case ELAPSED_WEEKS:
                return WEEKS;
            case MONTHS:
            case ELAPSED_MONTHS:
                return MONTHS;
            case YEARS:
            case ELAPSED_YEARS:
                return YEARS;
            default:
                return HOURS;
        }
    }
}
