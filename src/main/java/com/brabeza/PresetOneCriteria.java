/*
 * Matches tasks that are not completed and whose finish lies before the current time when checked.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Overdue tasks.
 */
public class PresetOneCriteria {

    public static LinkedList<Criterion> create() {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(191, Operator.EQUALS, Boolean.TRUE, null, true));
        return criteria;
    }
}
