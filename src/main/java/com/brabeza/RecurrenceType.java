package com.brabeza;

/**
 * Whether a task recurs.
 */
public enum RecurrenceType {
    None, Recurring
}
