/*
 * One criterion: the milestone column must read true. An unset flag reads false, so it never
 * matches.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Milestones.
 */
public class PresetFiveCriteria {

    public static LinkedList<Criterion> create() {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(60, Operator.EQUALS, Boolean.TRUE, null, true));
        return criteria;
    }
}
