package com.brabeza;

import java.util.Arrays;
import java.util.Date;

/**
 * A condition on one column of a task, joined to the condition before it by and or by or.
 */
public class Criterion {

    private final int column;
    private final Operator operator;
    private final Object value;
    private final Object value2;
    private final boolean and;

    /**
     * @param value2 the end of a range, else null
     * @param and    true to join by and, false by or
     */
    public Criterion(int column, Operator operator, Object value, Object value2, boolean and) {
        this.column = column;
        this.operator = operator;
        this.value = value;
        this.value2 = value2;
        this.and = and;
    }

    public int getColumn() {
        return column;
    }

    public Operator getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }

    public Object getValue2() {
        return value2;
    }

    public boolean isAnd() {
        return and;
    }

    /** @return whether the task meets the condition; equal values are those of equal text */
    public boolean matches(DetailRecord record) {
        switch (operator) {
            case EQUALS:
                return String.valueOf(value).equals(String.valueOf(record.getValue(column)));
            case CONTAINS:
                Object text = record.getValue(column);
                return null != text && Arrays.asList(text.toString().split(",\\s*")).contains(value);
            case IS_WITHIN:
                return within((Date) record.getValue(column), (Date) record.getValue(column));
            case OVERLAPS:
                return within((Date) record.getValue(2), (Date) record.getValue(3));
            default:
                return true;
        }
    }

    /** @return whether the time from start to finish meets the range of the condition */
    private boolean within(Date start, Date finish) {
        return null != start && null != finish && !start.after((Date) value2) && !finish.before((Date) value);
    }
}
