package com.brabeza;

/**
 * A task's duration, with the document whose calendar it is counted in.
 */
public class Duration {

    private final net.sf.mpxj.Duration duration;
    private final TaskSource calendar;

    public Duration(net.sf.mpxj.Duration duration, TaskSource calendar) {
        net.sf.mpxj.TimeUnit units = duration.getUnits();
        if (units == net.sf.mpxj.TimeUnit.MINUTES || units == net.sf.mpxj.TimeUnit.ELAPSED_MINUTES) {
            duration = net.sf.mpxj.Duration.getInstance(duration.getDuration() / 60d, net.sf.mpxj.TimeUnit.HOURS);
        }
        this.duration = duration;
        this.calendar = calendar;
    }

    /** @return the amount in {@link #getUnit()} */
    public double getAmount() {
        return duration.getDuration();
    }

    public TimeUnit getUnit() {
        return TimeUnit.of(duration.getUnits());
    }

    public TaskSource getCalendar() {
        return calendar;
    }

    /** @return the duration as the document writes it */
    public String toText() {
        return duration.toString();
    }
}
