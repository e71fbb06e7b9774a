package com.brabeza.ribbon;

/**
 * The searches kept from earlier runs, most recent first.
 */
public class SearchHistory {
    private static final Settings.ListItem<String> searches = Settings.searches();

    public String getLast() {
        return searches.getValues().isEmpty() ? "" : searches.getValues().get(0);
    }
}
