/*
 * Shows a document's items as a JTree outline whose root is labelled with the document name. load
 * stores the document and empties the tree; refresh rebuilds the tree from records that are not
 * placeholders and have no parent ids, recursing into each one's children. getComponent returns
 * null until init has wrapped the tree in its scroll pane.
 */
package com.brabeza.ribbon;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import com.brabeza.DetailRecord;
import com.brabeza.TaskSource;

/** The tree view: the document's tasks by their outline. */
public class ResultsPanel implements PrintSource, Loadable {

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private final JTree tree = new JTree(new DefaultTreeModel(root));
    private JScrollPane scrollPane = null;
    private TaskSource document = null;

    public void init() {
        scrollPane = new JScrollPane(tree);
    }

    @Override
    public int getType() {
        return MainWindow.M_TREE;
    }

    @Override
    public JComponent getComponent() {
        return scrollPane;
    }

    public JComponent getContentComponent() {
        return tree;
    }

    @Override
    public void load(TaskSource document) {
        this.document = document;
        // Clears the nodes and reloads the model so the previous document's outline disappears;
        // the new document shows only after refresh.
        root.removeAllChildren();
        ((DefaultTreeModel) tree.getModel()).reload();
    }

    //build the outline of the document's tasks
    public void refresh() {
        root.removeAllChildren();
        if (document != null) {
            root.setUserObject(document.getName());
            for (DetailRecord record : document.getAllItems()) {
                // Only top-level records become children of the root; their children are added
                // through createNode whatever their placeholder flag.
                if (!record.isPlaceholder() && record.getParentIds().isEmpty())
                    root.add(createNode(record));
            }
        }
        ((DefaultTreeModel) tree.getModel()).reload();
    }

    private DefaultMutableTreeNode createNode(DetailRecord record) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(record.getValue(1));
        if (record.hasChildren())
            for (DetailRecord child : record.getChildren())
                node.add(createNode(child));
        return node;
    }
}
