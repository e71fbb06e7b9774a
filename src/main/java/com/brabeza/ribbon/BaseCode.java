package com.brabeza.ribbon;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A named code; every code made is registered, so that it can be found by its name.
 */
public class BaseCode {
    private static final ArrayList<BaseCode> registry = new ArrayList<BaseCode>();

    public final String name;
    private final int code;
    private final int index;
    private final HashMap<Integer, Integer> options = new HashMap<Integer, Integer>();
    private int width;

    public BaseCode(String name, int code, int index, int kind) {
        this.name = name;
        this.code = code;
        this.index = index;
        registry.add(this);
    }

    protected void setOption(int kind, int option) {
        options.put(kind, option);
    }

    protected void setWidth(int type, int width) {
        this.width = width;
    }

    private static BaseCode find(String name) {
        for (BaseCode entry : registry) {
            if (entry.name.equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /** @return the code registered under the name, or -1 */
    public static int codeOf(String name) {
        BaseCode entry = find(name);
        return entry == null ? -1 : entry.code;
    }

    /** @return the index registered under the name, or -1 */
    public static int indexOf(String name) {
        BaseCode entry = find(name);
        return entry == null ? -1 : entry.index;
    }

    /** @return the name registered for the code written in the text, or the text itself */
    public static String decodeString(CharSequence codeText) {
        for (BaseCode entry : registry) {
            if (String.valueOf(entry.code).contentEquals(codeText)) {
                return entry.name;
            }
        }
        return codeText.toString();
    }

    /** @return whether a code has an action option, so that its cells can be clicked */
    public static boolean isClickable(int code) {
        for (BaseCode entry : registry) {
            if (entry.code == code && !entry.options.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
