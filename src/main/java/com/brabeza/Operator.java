package com.brabeza;

/**
 * Comparison of a filter criterion.
 */
public enum Operator {
    IS_ANY_VALUE, EQUALS, CONTAINS, IS_WITHIN, OVERLAPS
}
