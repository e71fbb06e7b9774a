/*
 * Builds a stats panel: init lays out a title header and an HTML label, load stores a document and
 * calls refresh, and refresh counts the document's tasks by status and by overdue flag and writes
 * the counts into the label. The highlighted flag and description returned by the getters change
 * only in refresh, so they stay false and empty until a document is loaded. init must run before
 * the panel is shown, because the constructor adds no components.
 */
package com.brabeza.ribbon;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.brabeza.DetailRecord;
import com.brabeza.Status;
import com.brabeza.TaskSource;

/** The stats view: how many tasks the document holds in each state; overdue tasks are highlighted. */
public class InfoSource extends JPanel implements PrintSource, Loadable {

    private final JPanel headerPanel = new JPanel(new BorderLayout());
    private final JLabel title = new JLabel();
    private final JLabel content = new JLabel();
    private TaskSource document = null;
    private String description = "";
    private boolean highlighted = false;

    public void init() {
        setLayout(new BorderLayout());
        headerPanel.add(title, BorderLayout.CENTER);
        add(headerPanel, BorderLayout.NORTH);
        add(content, BorderLayout.CENTER);
        content.setFocusable(true);
    }

    @Override
    public int getType() {
        return MainWindow.M_STATS;
    }

    public JPanel getHeaderPanel() {
        return headerPanel;
    }

    public JComponent getContentComponent() {
        return content;
    }

    public JComponent getFocusComponent() {
        return content;
    }

    public InfoSource getInfo() {
        return this;
    }

    public String getDescription() {
        return description;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public void load(TaskSource document) {
        this.document = document;
        refresh();
    }

    //count the tasks by status, and the overdue ones
    public void refresh() {
        // With no document loaded nothing changes, so the labels keep the text they had.
        if (document == null)
            return;
        int[] counts = new int[Status.values().length];
        int tasks = 0;
        int overdue = 0;
        for (DetailRecord record : document.getAllItems()) {
            // Placeholder and group rows are left out of every count, the total included.
            if (record.isPlaceholder() || record.isGroup())
                continue;
            tasks++;
            counts[((Status) record.getValue(180)).ordinal()]++;
            if ((Boolean) record.getValue(191))
                overdue++;
        }
        // The label shows the task total, then one "status: count" line for each Status in
        // declaration order, then the overdue count, each on its own line.
        StringBuilder text = new StringBuilder("<html>").append(tasks);
        for (Status status : Status.values())
            text.append("<br>").append(status).append(": ").append(counts[status.ordinal()]);
        text.append("<br>").append(overdue).append("</html>");
        highlighted = overdue > 0;
        description = document.getName() + ": " + tasks;
        title.setText(document.getName());
        content.setText(text.toString());
    }
}
