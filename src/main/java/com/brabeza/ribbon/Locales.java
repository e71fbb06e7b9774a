/*
 * Holds fixed Locale constants: a base language, three European languages with their country or
 * region forms, four groups of further locales with their country forms, a root default and a
 * legacy alias.
 */
package com.brabeza.ribbon;

import java.util.Locale;

/**
 * The locales that the program knows: its languages, and those that need their own fonts.
 */
public class Locales {
    public static final Locale BASE_LANGUAGE = Locale.ENGLISH;
    /**
     * Locale.ROOT, the language-neutral locale, not the JVM's default locale.
     */
    public static final Locale defaultLocale = Locale.ROOT;
    public static final Locale FIRST_LANGUAGE = Locale.GERMAN;
    public static final Locale FIRST_LANGUAGE_VARIANT = Locale.GERMANY;
    public static final Locale FIRST_LANGUAGE_REGION = new Locale("de", "AT");
    public static final Locale SECOND_LANGUAGE = Locale.FRENCH;
    public static final Locale SECOND_LANGUAGE_VARIANT = Locale.FRANCE;
    public static final Locale THIRD_LANGUAGE = Locale.ITALIAN;
    public static final Locale GLYPH_SET_ONE = Locale.JAPANESE;
    public static final Locale GLYPH_SET_ONE_VARIANT = Locale.JAPAN;
    public static final Locale GLYPH_SET_TWO = Locale.CHINESE;
    public static final Locale GLYPH_SET_TWO_VARIANT = Locale.SIMPLIFIED_CHINESE;
    /**
     * Locale.TRADITIONAL_CHINESE is the zh_TW locale, the Chinese language for Taiwan.
     */
    public static final Locale GLYPH_SET_TWO_REGION = Locale.TRADITIONAL_CHINESE;
    public static final Locale GLYPH_SET_THREE = Locale.KOREAN;
    public static final Locale GLYPH_SET_THREE_VARIANT = Locale.KOREA;
    public static final Locale GLYPH_SET_FOUR = new Locale("th");
    public static final Locale GLYPH_SET_FOUR_VARIANT = new Locale("th", "TH");
    /**
     * Points to the same object as GLYPH_SET_ONE_VARIANT, so the two are both equal and identical.
     */
    public static final Locale legacy = GLYPH_SET_ONE_VARIANT;
}
