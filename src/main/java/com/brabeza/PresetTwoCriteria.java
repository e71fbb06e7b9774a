/*
 * Both criteria join by and: the task has an actual start and its percent complete is still below
 * 100.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Tasks in progress.
 */
public class PresetTwoCriteria {

    public static LinkedList<Criterion> create() {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(11, Operator.EQUALS, Boolean.TRUE, null, true));
        criteria.add(new Criterion(189, Operator.EQUALS, Boolean.FALSE, null, true));
        return criteria;
    }
}
