package com.brabeza;

/**
 * Progress state of a task.
 */
public enum Status {
    NotStarted, InProgress, Completed, WaitingOnOthers
}
