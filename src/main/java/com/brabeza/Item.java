package com.brabeza;

/**
 * An assignment of a resource to a task.
 */
public class Item {

    private final ChartItem chart;

    public Item(ChartItem chart) {
        this.chart = chart;
    }

    /** @return the id of the assigned resource */
    public Integer getId() {
        return chart.getId();
    }

    public ChartItem getChart() {
        return chart;
    }
}
