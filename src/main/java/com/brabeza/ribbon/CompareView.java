package com.brabeza.ribbon;

/** The compare view: the report in the grouping, page or query that a report link asks for. */
public class CompareView extends ComponentHolder {

    @Override
    public int getType() {
        return MainWindow.M_COMPARE;
    }
}
