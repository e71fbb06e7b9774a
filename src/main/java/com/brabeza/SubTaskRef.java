package com.brabeza;

/**
 * A reference from a task to one of its sub-tasks.
 */
public class SubTaskRef {

    private final DetailRecord record;

    public SubTaskRef(DetailRecord record) {
        this.record = record;
    }

    public DetailRecord getRecord() {
        return record;
    }
}
