/*
 * Wraps each DetailRecord of the given records in a SubTaskRef, keeping iteration order; an empty
 * iterable leaves the list empty.
 */
package com.brabeza;

import java.util.LinkedList;

/**
 * The sub-tasks of a task.
 */
public class SubTaskList {

    private final LinkedList<SubTaskRef> items = new LinkedList<SubTaskRef>();

    public SubTaskList(Iterable<DetailRecord> records) {
        for (DetailRecord record : records) {
            items.add(new SubTaskRef(record));
        }
    }

    public LinkedList<SubTaskRef> getItems() {
        // Returns the field itself, so callers' changes alter this object's list.
        return items;
    }
}
