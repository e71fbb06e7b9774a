/*
 * Search view panel: a query field above a list of recent queries taken from
 * MainWindow.getSearcher(). Pressing Enter in the field, or double-clicking a list entry, puts the
 * query into the menu's search field and fires the action of the menu's search button. init must
 * run before the panel is used, because it builds the layout, the scroll pane and both listeners.
 * load clears the field and the selection, then lists the queries again.
 */
package com.brabeza.ribbon;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import com.brabeza.TaskSource;

/**
 * The search view: a query field over the list of recent queries; a query runs the menu's search.
 */
public class ComponentSource extends JPanel implements PrintSource, Loadable, Searchable {

    private final JTextField queryField = new JTextField();
    private final DefaultListModel<String> recentModel = new DefaultListModel<String>();
    private final JList<String> recentList = new JList<String>(recentModel);
    /**
     * Stays null until init creates it, so getScrollPane returns null before init.
     */
    private JScrollPane scrollPane = null;

    public void init() {
        setLayout(new BorderLayout());
        scrollPane = new JScrollPane(recentList);
        add(queryField, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        queryField.addActionListener(event -> run(queryField.getText()));
        recentList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                // Reacts only to double clicks, and only when an entry is selected, because
                // getSelectedValue returns null when nothing is selected.
                if (event.getClickCount() == 2 && recentList.getSelectedValue() != null) {
                    run(recentList.getSelectedValue());
                }
            }
        });
    }

    @Override
    public int getType() {
        return MainWindow.M_SEARCH;
    }

    public ComponentSource getView() {
        return this;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    //select a recent query and put it in the field
    public void select(int index) {
        // An index at or past the size is ignored; for example, index 3 with three queries does
        // nothing.
        if (index < recentModel.size()) {
            recentList.setSelectedIndex(index);
            queryField.setText(recentModel.get(index));
        }
    }

    public void reset() {
        queryField.setText("");
        recentList.clearSelection();
    }

    //list the recent queries again
    public void refresh() {
        // Clearing first keeps repeated refreshes from adding the same queries twice.
        recentModel.clear();
        for (String query : MainWindow.getSearcher().getRecentQueries()) {
            recentModel.addElement(query);
        }
    }

    public void setActive(boolean active) {
        queryField.setEnabled(active);
        // Focus is requested only when the field is enabled; disabling just turns the field off.
        if (active) {
            queryField.requestFocusInWindow();
        }
    }

    @Override
    public void load(TaskSource document) {
        // The field and selection are cleared before the list is rebuilt, so no old selection
        // points into the new list.
        reset();
        refresh();
    }

    //run the search of the menu with the query
    private void run(String query) {
        MenuManager menus = MainWindow.getMenuManager();
        // The menu's search action is fired here, so it runs the same path as a search started
        // from the menu.
        menus.searchField.setText(query);
        menus.searchButton.getAction().actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, query));
    }
}
