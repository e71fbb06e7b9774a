package com.brabeza;

import java.util.LinkedList;

/**
 * A tab of the window: its name, whether it has a button, its filter text, rows and zoom.
 */
public class TabDefinition {

    private final String name;
    private final boolean visible;
    private final String content = "";
    private final LinkedList<Integer> entries = new LinkedList<Integer>();
    private final int zoom = 1;

    /**
     * @param filtered whether the tab opens with its filter text
     */
    public TabDefinition(String name, boolean visible, boolean filtered) {
        this.name = name;
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visible;
    }

    /** @return the tab's filter text */
    public String getContent() {
        return content;
    }

    /** @return the ids of the rows the tab lists */
    public LinkedList<Integer> getEntries() {
        return entries;
    }

    public int getZoom() {
        return zoom;
    }
}
