/*
 * The end is the day plus 86399999 milliseconds, one millisecond short of 24 hours, so tasks
 * overlapping that span, ends included, match.
 */
package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Tasks that run on a day.
 */
public class SingleDateCriteria {

    public static LinkedList<Criterion> create(Date day) {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(3, Operator.OVERLAPS, day, new Date(day.getTime() + 86399999L), true));
        return criteria;
    }
}
