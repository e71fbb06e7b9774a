package com.brabeza.ribbon;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** The list of resources: a title when shown alone, and a table of the resources listed. */
public class ListPanel extends JPanel {

    final JPanel headerPanel = new JPanel(new BorderLayout());
    final JLabel title = new JLabel();
    final DefaultTableModel model = new DefaultTableModel(new Object[] {"Id", "Resource", "Tasks"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    final JTable table = new JTable(model);

    public ListPanel() {
        super(new BorderLayout());
        headerPanel.add(title, BorderLayout.CENTER);
        add(headerPanel, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    //alone the list shows its title; below another view it doesn't
    public void setStandalone(boolean standalone) {
        headerPanel.setVisible(standalone);
    }
}
