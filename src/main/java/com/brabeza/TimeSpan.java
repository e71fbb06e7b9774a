package com.brabeza;

/**
 * An amount of time entered for a document.
 */
public class TimeSpan {

    private final double amount;
    private final TimeUnit unit;

    /**
     * @param document the document whose calendar the caller counts the span in
     */
    public TimeSpan(double amount, TimeUnit unit, TaskSource document) {
        this.amount = amount;
        this.unit = unit;
    }

    /** @return the span as a duration of the schedule reader, quarters as months */
    public net.sf.mpxj.Duration toDuration() {
        switch (unit) {
            case HOURS:
                return net.sf.mpxj.Duration.getInstance(amount, net.sf.mpxj.TimeUnit.HOURS);
            case WEEKS:
                return net.sf.mpxj.Duration.getInstance(amount, net.sf.mpxj.TimeUnit.WEEKS);
            case MONTHS:
                return net.sf.mpxj.Duration.getInstance(amount, net.sf.mpxj.TimeUnit.MONTHS);
            case QUARTERS:
                return net.sf.mpxj.Duration.getInstance(amount * 3, net.sf.mpxj.TimeUnit.MONTHS);
            case YEARS:
                return net.sf.mpxj.Duration.getInstance(amount, net.sf.mpxj.TimeUnit.YEARS);
            default:
                return net.sf.mpxj.Duration.getInstance(amount, net.sf.mpxj.TimeUnit.DAYS);
        }
    }
}
