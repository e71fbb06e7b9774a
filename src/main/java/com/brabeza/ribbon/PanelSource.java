/*
 * Backs the list view with a ListPanel whose table model holds one row per resource: id, text and
 * count. init must run before anything else, since every getter and load reach through listPanel.
 * load takes the document's resources and name, then lists them all; setItems narrows the rows to
 * given ids.
 */
package com.brabeza.ribbon;

import java.awt.Component;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import com.brabeza.TaskFilter;
import com.brabeza.TaskSource;

/** The list view: the document's resources, all of them or those whose ids are given. */
public class PanelSource implements PrintSource, Loadable {

    private ListPanel listPanel = null;
    private LinkedList<TaskFilter> resources = new LinkedList<TaskFilter>();

    public void init() {
        listPanel = new ListPanel();
    }

    @Override
    public int getType() {
        return MainWindow.M_LIST;
    }

    @Override
    public JComponent getComponent() {
        return listPanel;
    }

    public Component getListPanel() {
        return listPanel;
    }

    public Component getPanel() {
        return listPanel;
    }

    public JTable getTable() {
        return listPanel.table;
    }

    public JPanel getHeaderPanel() {
        return listPanel.headerPanel;
    }

    public JComponent getContentComponent() {
        return listPanel;
    }

    @Override
    public void load(TaskSource document) {
        // The resource list replaces the previous one, so later setItems calls filter this
        // document's resources.
        resources = document.getResources();
        listPanel.title.setText(document.getName());
        clear();
    }

    //list the resources with these ids
    public void setItems(Vector ids) {
        // Rows are rebuilt from scratch each time; a null ids vector lists every resource, and an
        // empty one lists none.
        listPanel.model.setRowCount(0);
        for (TaskFilter resource : resources) {
            if (ids == null || ids.contains(resource.getId()))
                listPanel.model.addRow(new Object[] {resource.getId(), resource.getText(), resource.getCount()});
        }
    }

    //list every resource
    public void clear() {
        setItems(null);
    }
}
