/*
 * Builds two criteria joined by and, so both the finish date and the start date must lie inside
 * the range, ends included.
 */
package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Tasks that start and finish in a range.
 */
public class CustomRangeCriteria {

    public static LinkedList<Criterion> create(Date start, Date end) {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(3, Operator.IS_WITHIN, start, end, true));
        criteria.add(new Criterion(2, Operator.IS_WITHIN, start, end, true));
        return criteria;
    }
}
