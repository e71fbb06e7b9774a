package com.brabeza;

import java.util.Date;
import java.util.LinkedList;

/**
 * Tasks whose date in a column falls in a period.
 */
public class PeriodCriteria {

    public static LinkedList<Criterion> create(int column, Date start, Date end) {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(column, Operator.IS_WITHIN, start, end, true));
        return criteria;
    }
}
