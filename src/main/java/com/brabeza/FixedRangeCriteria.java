package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Tasks that run at some time in a range.
 */
public class FixedRangeCriteria {

    public static LinkedList<Criterion> create(Date start, Date end) {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(3, Operator.OVERLAPS, start, end, true));
        return criteria;
    }
}
