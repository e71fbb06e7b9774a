/*
 * Holds at most one linked record until the window loads its document. setPending stores it,
 * hasPending and getPending read it, and clear drops it; null means none is waiting.
 */
package com.brabeza.ribbon;

import com.brabeza.DetailRecord;

/** The linked record whose document the window loads next. */
public class PendingDocument {

    private DetailRecord pending = null;

    public PendingDocument(MainWindow window) {
    }

    public void setPending(DetailRecord record) {
        pending = record;
    }

    public boolean hasPending() {
        return pending != null;
    }

    public DetailRecord getPending() {
        return pending;
    }

    public void clear() {
        pending = null;
    }
}
