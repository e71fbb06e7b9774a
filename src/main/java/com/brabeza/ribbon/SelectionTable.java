/*
 * Table whose row height is the default height times UiHelper's font scale, cut to a whole number.
 */
package com.brabeza.ribbon;

import javax.swing.JTable;

/**
 * Table of the record chooser.
 */
public class SelectionTable extends JTable {

    public SelectionTable(RecordSelectionDialog dialog) {
        setRowHeight((int) (getRowHeight() * UiHelper.getFontScale()));
    }
}
