package com.brabeza;

import java.util.Locale;

/**
 * The language in which the document model names its columns.
 */
public class LanguageHelper {

    private static Locale locale = Locale.getDefault();

    /** takes the language of the program's locale */
    public static void init() {
        locale = Locale.getDefault();
    }

    public static Locale getLocale() {
        return locale;
    }
}
