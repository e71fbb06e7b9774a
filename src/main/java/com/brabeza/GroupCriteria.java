/*
 * Adds one contains criterion on the resource names column for each group member. The first joins
 * by and and the rest by or, so any member matches. A group with no members gives an empty list.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * Tasks assigned to any resource of a group.
 */
public class GroupCriteria {

    public static LinkedList<Criterion> parse(String group, TaskSource document) {
        LinkedList<Criterion> criteria = new LinkedList<Criterion>();
        for (TaskFilter resource : document.getResources()) {
            if (group.equals(resource.resource.getGroup())) {
                criteria.add(new Criterion(6, Operator.CONTAINS, resource.getName(), null, criteria.isEmpty()));
            }
        }
        return criteria;
    }
}
