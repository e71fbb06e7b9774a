package com.brabeza;

/**
 * A record of a document that a search can find: a task or a resource.
 */
public abstract class RecordBase {

    /** @return the record's unique id in its document */
    public abstract Integer getId();
}
