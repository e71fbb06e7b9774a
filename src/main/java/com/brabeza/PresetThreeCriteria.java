/*
 * The completed column is true once percent complete reaches 100, so this keeps exactly those
 * tasks.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Completed tasks.
 */
public class PresetThreeCriteria {

    public static LinkedList<Criterion> create() {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(189, Operator.EQUALS, Boolean.TRUE, null, true));
        return criteria;
    }
}
