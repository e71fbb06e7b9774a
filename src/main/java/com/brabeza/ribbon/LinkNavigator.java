package com.brabeza.ribbon;

import java.util.Vector;

import javax.swing.text.Highlighter;

/**
 * Walks the links of a report pane: keeps the selected link, marks it and moves the caret to it.
 */
public class LinkNavigator {

    private final Vector<LinkItem> links;
    private int selectedIndex = -1;

    public LinkNavigator(Vector<LinkItem> links) {
        this.links = links;
    }

    public Vector<LinkItem> getLinks() {
        return links;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    //select the link at the document offset, or the first one after it
    public void select(ReportPane pane, int offset) {
        for (int i = 0; i < links.size(); i++) {
            if (links.get(i).getEnd() > offset) {
                show(pane, i);
                return;
            }
        }
    }

    public void selectNext(ReportPane pane) {
        if (links.size() > 0) {
            show(pane, (selectedIndex + 1) % links.size());
        }
    }

    public void selectPrevious(ReportPane pane) {
        if (links.size() > 0) {
            show(pane, (selectedIndex + links.size() - 1) % links.size());
        }
    }

    //mark the selected link again after the pane was redrawn
    public void update(ReportPane pane) {
        if (selectedIndex >= 0 && selectedIndex < links.size()) {
            show(pane, selectedIndex);
        }
    }

    private void show(ReportPane pane, int index) {
        selectedIndex = index;
        LinkItem link = links.get(index);
        Highlighter highlighter = pane.getHighlighter();
        if (highlighter instanceof ColorHighlighter) {
            ((ColorHighlighter) highlighter).mark(link.getStart(), link.getEnd());
        }
        pane.setCaretPosition(link.getStart());
    }
}
