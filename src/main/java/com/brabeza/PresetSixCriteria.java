/*
 * Matches tasks whose critical column reads true. The comparison is by text, so Boolean.TRUE
 * matches "true".
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Critical tasks.
 */
public class PresetSixCriteria {

    public static LinkedList<Criterion> create() {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(94, Operator.EQUALS, Boolean.TRUE, null, true));
        return criteria;
    }
}
