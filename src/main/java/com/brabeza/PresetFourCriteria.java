/*
 * Not started and not completed together leave only tasks with no actual start, since started is
 * already false for any completed task.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Tasks not started.
 */
public class PresetFourCriteria {

    public static LinkedList<Criterion> create() {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(11, Operator.EQUALS, Boolean.FALSE, null, true));
        criteria.add(new Criterion(189, Operator.EQUALS, Boolean.FALSE, null, true));
        return criteria;
    }
}
