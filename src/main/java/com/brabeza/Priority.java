package com.brabeza;

/**
 * Priority of a task, with the steps between levels.
 */
public enum Priority {
    Low, Normal, High, Normal2Low, Normal2High, High2Normal, High2Low, Low2Normal
}
