package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Unfinished tasks that run at some time in a range.
 */
public class CurrentRangeCriteria {

    public static LinkedList<Criterion> create(Date start, Date end) {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(3, Operator.OVERLAPS, start, end, true));
        criteria.add(new Criterion(189, Operator.EQUALS, Boolean.FALSE, null, true));
        return criteria;
    }
}
