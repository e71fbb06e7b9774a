/*
 * The names column is split at commas, so the name must equal a whole entry: "Ann, Bob" matches
 * Bob but not Bo.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Tasks assigned to a resource.
 */
public class ResourceCriteria {

    public static LinkedList<Criterion> parse(String name) {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        criteria.add(new Criterion(6, Operator.CONTAINS, name, null, true));
        return criteria;
    }
}
