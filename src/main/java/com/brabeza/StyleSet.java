package com.brabeza;

import java.awt.Color;

/**
 * Styles of the task lines of a tab: by state, and for critical tasks.
 */
public class StyleSet {

    public static final CellStyle DEFAULT_SUMMARY_STYLE = new CellStyle(null, 12, true, false, false, Color.BLACK);
    public static final CellStyle DEFAULT_TASK_STYLE = new CellStyle(null, 12, false, false, false, Color.BLACK);

    private final CellStyle overdueStyle = new CellStyle(null, 12, false, false, false, Color.RED);
    private final CellStyle startedStyle = new CellStyle(null, 12, false, false, false, Color.BLUE.darker());
    private final CellStyle completedStyle = new CellStyle(null, 12, false, false, false, Color.GRAY);
    private final CellStyle criticalStyle = new CellStyle(null, 12, false, false, true, Color.RED.darker());

    /**
     * @param category the record's category, {@link DetailRecord#getCategory()}
     * @return the style of that category, or null when it has none
     */
    public CellStyle getStyle(int column, Object category) {
        return Boolean.TRUE.equals(category) ? criticalStyle : null;
    }

    public CellStyle getOverdueStyle() {
        return overdueStyle;
    }

    public CellStyle getSummaryStyle() {
        return DEFAULT_SUMMARY_STYLE;
    }

    public CellStyle getStartedStyle() {
        return startedStyle;
    }

    public CellStyle getCompletedStyle() {
        return completedStyle;
    }

    public CellStyle getDefaultStyle() {
        return DEFAULT_TASK_STYLE;
    }
}
