package com.brabeza.ribbon;

import java.util.ArrayList;

/** The views visited, for back and forward. */
public class NavigationHistory {

    private static final ArrayList<ViewState> states = new ArrayList<ViewState>();
    private static int position = -1;

    public static ViewState getCurrent() {
        return position < 0 ? null : states.get(position);
    }

    //a new view drops the views ahead of the current one
    public static void push(ViewState state) {
        if (state == getCurrent())
            return;
        trim();
        states.add(state);
        position++;
    }

    public static boolean canGoBack() {
        return position > 0;
    }

    public static boolean canGoForward() {
        return position < states.size() - 1;
    }

    public static ViewState back() {
        return canGoBack() ? states.get(--position) : null;
    }

    public static ViewState forward() {
        return canGoForward() ? states.get(++position) : null;
    }

    public static void clear() {
        states.clear();
        position = -1;
    }

    //drop the views ahead of the current one
    public static void trim() {
        while (states.size() > position + 1)
            states.remove(states.size() - 1);
    }
}
