package com.brabeza.ribbon;

/**
 * Marks a view that shows a report, which can be printed or saved.
 */
public interface ReportView {
}
