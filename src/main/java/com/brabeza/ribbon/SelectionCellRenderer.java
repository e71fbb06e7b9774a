package com.brabeza.ribbon;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centres the short columns of the record chooser.
 */
public class SelectionCellRenderer extends DefaultTableCellRenderer {

    public SelectionCellRenderer(RecordSelectionDialog dialog) {
        setHorizontalAlignment(JLabel.CENTER);
    }
}
