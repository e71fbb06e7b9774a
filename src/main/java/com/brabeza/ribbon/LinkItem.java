package com.brabeza.ribbon;

/**
 * A link of a report: its target description and its place in the document.
 */
public class LinkItem {

    private final String description;
    private final int start;
    private final int end;

    public LinkItem(String description, int start, int end) {
        this.description = description;
        this.start = start;
        this.end = end;
    }

    public String getDescription() {
        return description;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
