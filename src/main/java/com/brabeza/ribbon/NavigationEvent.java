package com.brabeza.ribbon;

/** Asks for the properties of a record: who asks, and what names the record. */
public class NavigationEvent {

    private final Object source;
    private final Object value;

    public NavigationEvent(Object source, Object value) {
        this.source = source;
        this.value = value;
    }

    public Object getSource() {
        return source;
    }

    public Object getValue() {
        return value;
    }
}
