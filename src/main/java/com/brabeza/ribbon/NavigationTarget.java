package com.brabeza.ribbon;

/** A view whose selection moves from record to record, told to the navigation listeners. */
public interface NavigationTarget {
}
