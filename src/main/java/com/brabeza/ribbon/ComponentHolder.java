package com.brabeza.ribbon;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import com.brabeza.TaskSource;

/**
 * The report view: holds the report pane of the latest search.
 */
public class ComponentHolder implements PrintSource, Loadable, ReportView, Searchable {

    private JScrollPane scrollPane = null;
    private ReportPane reportPane = null;
    private ComparisonItem item = null;

    public void init() {
        scrollPane = new JScrollPane();
    }

    @Override
    public int getType() {
        return MainWindow.M_REPORT;
    }

    @Override
    public JComponent getComponent() {
        return scrollPane;
    }

    //a new document drops the report of the old one
    @Override
    public void load(TaskSource document) {
        reportPane = null;
        item = null;
        scrollPane.setViewportView(null);
    }

    //show the report of the item; another query's rows get a new report
    public void select(ComparisonItem item) {
        if (reportPane == null || this.item.getRows() != item.getRows()) {
            reportPane = new ReportPane(item);
            scrollPane.setViewportView(reportPane);
        } else {
            reportPane.refresh(item);
        }
        this.item = item;
    }

    public ComparisonItem getItem() {
        return item;
    }
}
