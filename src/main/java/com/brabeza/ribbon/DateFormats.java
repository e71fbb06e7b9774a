/*
 * Keeps a static table of date patterns, keyed by integer format ids taken from the DateFormat
 * enum, with each id holding a FormatEntry of two pattern variants, mostly a day-first and a
 * month-first one. The static initializer sets the ids, decodes the shared label pieces, builds
 * the patterns (many by joining label pieces with the separator from Settings) and registers one
 * entry per id in formatsByKey. refreshFormats rebuilds only the separator-based patterns and
 * replaces their entries, and formatAllDates runs it before formatting. Lookups go through
 * patternFor, defaultFormat and selectedFormatId, which choose a variant with
 * FormatEntry.getPattern and a date-order string, and the format helpers wrap the chosen pattern
 * in a new SimpleDateFormat on each call.
 */
package com.brabeza.ribbon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import com.brabeza.DateFormat;
import com.brabeza.DateOrder;

/**
 * Date format patterns in day-first and month-first order, keyed by format id
 */
@SuppressWarnings("squid:S1192")
public class DateFormats {

    /**
     * Id-to-entry table; a put on an existing id replaces its entry, which lets refreshFormats
     * swap entries in place, and iteration in formatAllDates and selectedFormatId follows HashMap
     * order, not id order.
     */
    private static HashMap<Integer,FormatEntry> formatsByKey;
    /**
     * Separator last read from Settings; only the patterns built by concatenation include it,
     * while patterns decoded whole do not change with it.
     */
    private static String dateSeparator;

    /**
     * dd/MM/yy HH:mm
     */
    public static final int dmyShortDateTimeId;
    /**
     * These two fields and the other separator-based pattern fields are reassigned by
     * refreshFormats, so a value read and kept before a separator change still holds the old
     * separator.
     */
    public static String dayFirstShortDateTime;
    public static String monthFirstShortDateTime;

    /**
     * dd/MM/yy
     */
    public static final int dmyShortDateId;
    public static String dayFirstShortDate;
    public static String monthFirstShortDate;

    /**
     * dd MMMMM yyyy HH:mm
     */
    public static final int dmyLongDateTimeId;
    /**
     * For this id both variants are decoded whole, so neither is built from labels and neither
     * follows the separator.
     */
    public static String dmyLongDateTime;
    public static String dmyLongDateTimePattern;

    /**
     * dd MMMMM yyyy
     */
    public static final int dmyLongDateId;
    public static String dayFirstLongDate;
    public static String monthFirstLongDate;

    /**
     * dd MMM HH:mm
     */
    public static final int dMmmTimeId;
    public static String dayFirstMmmTime;
    public static String monthFirstMmmTime;

    /**
     * dd MMM yy
     */
    public static final int dMmmYyId;
    public static String dayFirstMmmYy;
    public static String monthFirstMmmYy;

    /**
     * dd MMMMM
     */
    public static final int dLongMonthId;
    public static String dayFirstLongMonth;
    public static String monthFirstLongMonth;

    /**
     * dd MMM
     */
    public static final int dMonthId;
    public static String dayFirstMonth;
    public static String monthFirstMonth;

    /**
     * EEE dd/MM/yy HH:mm
     */
    public static final int weekdayDmyShortDateTimeId;
    public static String weekdayDayFirstShortDateTime;
    public static String weekdayMonthFirstShortDateTime;

    /**
     * EEE dd/MM/yy
     */
    public static final int weekdayDmyShortDateId;
    public static String weekdayDayFirstShortDate;
    public static String weekdayMonthFirstShortDate;


    /**
     * EEE dd MMM yy
     */
    public static final int weekdayDmyMmmYyId;
    public static String weekdayDayFirstMmmYy;
    public static String weekdayMonthFirstMmmYy;

    /**
     * EEE HH:mm
     */
    public static final int weekdayTimeId;
    /**
     * Only one pattern exists for this id; it is registered as both variants, so the date order
     * has no effect on it.
     */
    public static String weekdayTime;

    /**
     * dd/MM
     */
    public static final int dmId;
    public static String dayFirstDayMonth;
    public static String monthFirstDayMonth;

    /**
     * dd
     */
    public static final int dayId;
    /**
     * Label entry 6 on its own, with no separator, so refreshFormats leaves it as it is.
     */
    public static String dayPattern;

    /**
     * HH:mm
     */
    public static final int timeId;
    public static String timePattern;

    /**
     * EEE dd MMM
     */
    public static final int weekdayDmMmmId;
    public static String weekdayDayFirstDayMmm;
    public static String weekdayMonthFirstDayMmm;

    /**
     * EEE dd/MM
     */
    public static final int weekdayDmId;
    public static String weekdayDayFirstDayMonth;
    public static String weekdayMonthFirstDayMonth;

    /**
     * EEE dd
     */
    public static final int weekdayDayId;
    public static String weekdayDayPattern;

    /**
     * dd/MM/yyyy
     */
    public static final int dmyLongDateTimeFullId;
    /**
     * Built from label entries 6, 5 and 3 joined by the separator; the month-first variant swaps
     * entries 6 and 5.
     */
    public static String dayFirstLongFullDateTime;
    public static String monthFirstLongFullDateTime;

    /**
     * yyyy/MM/dd
     */
    public static final int isoDateId;
    /**
     * Year-first pattern from label entries 3, 5 and 6; the same string serves as both variants.
     */
    public static String isoDateTime;

    /**
     * dd/MM/yy is the default format
     * @see #defaultFormat
     */
    private final static int defaultFormatKey;

    /**
     * Shared label pieces, decoded once; entries 3 to 9 are the building blocks of the
     * separator-based patterns, while entries 0 to 2 are compared as date-order strings in
     * selectedFormatId and dateOrderOf.
     */
    private static final String[] labels;

    static {
        // dd/MM/yy HH:mm
        dmyShortDateTimeId = DateFormat.DD_MM_YY_HH_MM.getValue();

        // dd/MM/yy
        dmyShortDateId = DateFormat.DD_MM_YY.getValue();

        // dd MMMMM yyyy HH:mm
        dmyLongDateTimeId = DateFormat.DD_MMMMM_YYYY_HH_MM.getValue();

        // dd MMMMM yyyy
        dmyLongDateId = DateFormat.DD_MMMMM_YYYY.getValue();

        // dd MMM HH:mm
        dMmmTimeId = DateFormat.DD_MMM_HH_MM.getValue();

        // dd MMM yy
        dMmmYyId= DateFormat.DD_MMM_YY.getValue();

        // dd MMMMM
        dLongMonthId= DateFormat.DD_MMMMM.getValue();

        // dd MMM
        dMonthId= DateFormat.DD_MMM.getValue();

        // EEE dd/MM/yy HH:mm
        weekdayDmyShortDateTimeId= DateFormat.EEE_DD_MM_YY_HH_MM.getValue();

        // EEE dd/MM/yy
        weekdayDmyShortDateId = DateFormat.EEE_DD_MM_YY.getValue();

        // EEE dd MMM yy
        weekdayDmyMmmYyId= DateFormat.EEE_DD_MMM_YY.getValue();

        // EEE HH:mm
        weekdayTimeId= DateFormat.EEE_HH_MM.getValue();

        // dd/MM
        dmId= DateFormat.DD_MM.getValue();

        // dd
        dayId= DateFormat.DD.getValue();

        // HH:mm
        timeId= DateFormat.HH_MM.getValue();

        // EEE dd MMM
        weekdayDmMmmId= DateFormat.EEE_DD_MMM.getValue();

        // EEE dd/MM
        weekdayDmId= DateFormat.EEE_DD_MM.getValue();

        // EEE dd
        weekdayDayId = DateFormat.EEE_DD.getValue();

        // dd/MM/yyyy
        dmyLongDateTimeFullId = DateFormat.DD_MM_YYYY.getValue();

        // yyyy/MM/dd
        isoDateId = DateFormat.YYYY_MM_DD.getValue();

        // Position matters: every composite pattern below and in refreshFormats addresses pieces
        // by index, so inserting or reordering an entry changes all of them.
        final String[] labelStrings = new String[]{
            /* 0 */  decodeString(decodeChars("")), //$NON-NLS-1$
            /* 1 */  decodeString(decodeChars("")), //$NON-NLS-1$
            /* 2 */  decodeString(decodeChars("")), //$NON-NLS-1$
            /* 3 */  decodeString(decodeChars("")), //$NON-NLS-1$
            /* 4 */  decodeString(decodeChars("")), //$NON-NLS-1$
            /* 5 */  decodeString(decodeChars("")), //$NON-NLS-1$
            /* 6 */  decodeString(decodeChars("")), //$NON-NLS-1$
            /* 7 */  decodeString(decodeChars("")), //$NON-NLS-1$
            /* 8 */  decodeString(decodeChars("")), //$NON-NLS-1$
            /* 9 */  decodeString(decodeChars("")), //$NON-NLS-1$
        };

        labels = labelStrings;

        formatsByKey = new HashMap<>();
        // Read during class initialization, so Settings must be usable by the time this class is
        // first loaded.
        dateSeparator = Settings.dateSeparator().getValue();

        // dd/MM/yy HH:mm
        dayFirstShortDateTime = labels[6] + dateSeparator + labels[5] + dateSeparator + labels[4];
        // Month-first swaps the first two pieces: with separator "-", day-first is labels[6] + "-"
        // + labels[5] + "-" + labels[4] and month-first is labels[5] + "-" + labels[6] + "-" +
        // labels[4].
        monthFirstShortDateTime = labels[5] + dateSeparator + labels[6] + dateSeparator + labels[4];

        // dd/MM/yy
        dayFirstShortDate = labels[6] + dateSeparator + labels[5] + dateSeparator + labels[9];
        monthFirstShortDate = labels[5] + dateSeparator + labels[6] + dateSeparator + labels[9];

        // dd MMMMM yyyy HH:mm
        dmyLongDateTime = decodeString(decodeChars("")); //$NON-NLS-1$
        dmyLongDateTimePattern = decodeString(decodeChars("")); //$NON-NLS-1$

        // dd MMMMM yyyy
        dayFirstLongDate = decodeString(decodeChars("")); //$NON-NLS-1$
        monthFirstLongDate = decodeString(decodeChars("")); //$NON-NLS-1$

        // dd MMM HH:mm
        dayFirstMmmTime= decodeString(decodeChars("")); //$NON-NLS-1$
        monthFirstMmmTime= decodeString(decodeChars("")); //$NON-NLS-1$

        // dd MMM yy
        dayFirstMmmYy = decodeString(decodeChars("")); //$NON-NLS-1$
        monthFirstMmmYy = decodeString(decodeChars("")); //$NON-NLS-1$

        // dd MMMMM
        dayFirstLongMonth = decodeString(decodeChars("")); //$NON-NLS-1$
        monthFirstLongMonth = decodeString(decodeChars("")); //$NON-NLS-1$

        // dd MMM
        dayFirstMonth = decodeString(decodeChars("")); //$NON-NLS-1$
        monthFirstMonth = decodeString(decodeChars("")); //$NON-NLS-1$

        // EEE dd/MM/yy HH:mm
        weekdayDayFirstShortDateTime = labels[8] + dateSeparator + labels[5] + dateSeparator + labels[4];
        // The weekday variants start from different leading pieces: day-first joins entries 8 and
        // 5, month-first joins entries 7 and 6, and both end with entry 4.
        weekdayMonthFirstShortDateTime = labels[7] + dateSeparator + labels[6] + dateSeparator + labels[4];

        // EEE dd/MM/yy
        weekdayDayFirstShortDate = labels[8] + dateSeparator + labels[5] + dateSeparator + labels[9];
        weekdayMonthFirstShortDate = labels[7] + dateSeparator + labels[6] + dateSeparator + labels[9];


        // EEE dd MMM yy
        weekdayDayFirstMmmYy= decodeString(decodeChars("")); //$NON-NLS-1$
        weekdayMonthFirstMmmYy= decodeString(decodeChars("")); //$NON-NLS-1$

        // EEE HH:mm
        weekdayTime= decodeString(decodeChars("")); //$NON-NLS-1$

        // dd/MM
        dayFirstDayMonth = labels[6] + dateSeparator + labels[5];
        // No year piece, so this pattern has one separator between two pieces.
        monthFirstDayMonth = labels[5] + dateSeparator + labels[6];

        // dd
        dayPattern = labels[6];


        // HH:mm
        timePattern = decodeString(decodeChars("")); //$NON-NLS-1$


        // EEE dd MMM
        weekdayDayFirstDayMmm= decodeString(decodeChars("")); //$NON-NLS-1$
        weekdayMonthFirstDayMmm= decodeString(decodeChars("")); //$NON-NLS-1$


        // EEE dd/MM
        weekdayDayFirstDayMonth = labels[8] + dateSeparator + labels[5];
        weekdayMonthFirstDayMonth = labels[7] + dateSeparator + labels[6];

        // EEE dd
        weekdayDayPattern = labels[8];

        // dd/MM/yyyy
        dayFirstLongFullDateTime = labels[6] + dateSeparator + labels[5] + dateSeparator + labels[3];
        monthFirstLongFullDateTime = labels[5] + dateSeparator + labels[6] + dateSeparator + labels[3];


        // yyyy/MM/dd
        isoDateTime = labels[3] + dateSeparator + labels[5] + dateSeparator + labels[6];

        // dd/MM/yy is the default format
        defaultFormatKey = dmyShortDateId;

        // One entry per id; if two DateFormat values returned the same id, the later put would
        // replace the earlier one.
        formatsByKey.put(dmyShortDateTimeId, new FormatEntry(dayFirstShortDateTime, monthFirstShortDateTime, dmyShortDateTimeId));
        formatsByKey.put(dmyShortDateId, new FormatEntry(dayFirstShortDate, monthFirstShortDate, dmyShortDateId));
        formatsByKey.put(dmyLongDateTimeId, new FormatEntry(dmyLongDateTime, dmyLongDateTimePattern, dmyLongDateTimeId));
        formatsByKey.put(dmyLongDateId, new FormatEntry(dayFirstLongDate, monthFirstLongDate, dmyLongDateId));
        formatsByKey.put(dMmmTimeId, new FormatEntry(dayFirstMmmTime, monthFirstMmmTime, dMmmTimeId));
        formatsByKey.put(dMmmYyId, new FormatEntry(dayFirstMmmYy, monthFirstMmmYy, dMmmYyId));
        formatsByKey.put(dLongMonthId, new FormatEntry(dayFirstLongMonth, monthFirstLongMonth, dLongMonthId));
        formatsByKey.put(dMonthId, new FormatEntry(dayFirstMonth, monthFirstMonth, dMonthId));
        formatsByKey.put(weekdayDmyShortDateTimeId, new FormatEntry(weekdayDayFirstShortDateTime, weekdayMonthFirstShortDateTime, weekdayDmyShortDateTimeId));
        formatsByKey.put(weekdayDmyShortDateId, new FormatEntry(weekdayDayFirstShortDate, weekdayMonthFirstShortDate, weekdayDmyShortDateId));
        formatsByKey.put(weekdayDmyMmmYyId, new FormatEntry(weekdayDayFirstMmmYy, weekdayMonthFirstMmmYy, weekdayDmyMmmYyId));
        // The same pattern is passed for both variants, as for dayId, timeId, weekdayDayId and
        // isoDateId below.
        formatsByKey.put(weekdayTimeId, new FormatEntry(weekdayTime, weekdayTime, weekdayTimeId));
        formatsByKey.put(dmId, new FormatEntry(dayFirstDayMonth, monthFirstDayMonth, dmId));
        formatsByKey.put(dayId, new FormatEntry(dayPattern, dayPattern, dayId));
        formatsByKey.put(timeId, new FormatEntry(timePattern, timePattern, timeId));
        formatsByKey.put(weekdayDmMmmId, new FormatEntry(weekdayDayFirstDayMmm, weekdayMonthFirstDayMmm, weekdayDmMmmId));
        formatsByKey.put(weekdayDmId, new FormatEntry(weekdayDayFirstDayMonth, weekdayMonthFirstDayMonth, weekdayDmId));
        formatsByKey.put(weekdayDayId, new FormatEntry(weekdayDayPattern, weekdayDayPattern, weekdayDayId));

        formatsByKey.put(dmyLongDateTimeFullId, new FormatEntry(dayFirstLongFullDateTime, monthFirstLongFullDateTime, dmyLongDateTimeFullId));
        formatsByKey.put(isoDateId, new FormatEntry(isoDateTime, isoDateTime, isoDateId));
    }


    /**
     * Rebuilds the patterns that contain the date separator
     */
    static void refreshFormats(){
        // The flag value is captured on entry and used again at the end of the method.
        boolean flag = DebugFlags.flag;
        // Re-reads the separator, then rebuilds each separator-based pattern and replaces its map
        // entry; entries decoded whole keep what the static initializer gave them.
        dateSeparator = Settings.dateSeparator().getValue();
        // dd/MM/yy HH:mm
        dayFirstShortDateTime = labels[6] + dateSeparator + labels[5] + dateSeparator + labels[4];
        monthFirstShortDateTime = labels[5] + dateSeparator + labels[6] + dateSeparator + labels[4];
        formatsByKey.put(dmyShortDateTimeId, new FormatEntry(dayFirstShortDateTime, monthFirstShortDateTime, dmyShortDateTimeId));

        // dd/MM/yy
        dayFirstShortDate = labels[6] + dateSeparator + labels[5] + dateSeparator + labels[9];
        monthFirstShortDate = labels[5] + dateSeparator + labels[6] + dateSeparator + labels[9];
        formatsByKey.put(dmyShortDateId, new FormatEntry(dayFirstShortDate, monthFirstShortDate, dmyShortDateId));

        // EEE dd/MM/yy HH:mm
        weekdayDayFirstShortDateTime = labels[8] + dateSeparator + labels[5] + dateSeparator + labels[4];
        weekdayMonthFirstShortDateTime = labels[7] + dateSeparator + labels[6] + dateSeparator + labels[4];
        formatsByKey.put(weekdayDmyShortDateTimeId, new FormatEntry(weekdayDayFirstShortDateTime, weekdayMonthFirstShortDateTime, weekdayDmyShortDateTimeId));

        // EEE dd/MM/yy
        weekdayDayFirstShortDate = labels[8] + dateSeparator + labels[5] + dateSeparator + labels[9];
        weekdayMonthFirstShortDate = labels[7] + dateSeparator + labels[6] + dateSeparator + labels[9];
        formatsByKey.put(weekdayDmyShortDateId, new FormatEntry(weekdayDayFirstShortDate, weekdayMonthFirstShortDate, weekdayDmyShortDateId));

        // dd/MM
        dayFirstDayMonth = labels[6] + dateSeparator + labels[5];
        monthFirstDayMonth = labels[5] + dateSeparator + labels[6];
        formatsByKey.put(dmId, new FormatEntry(dayFirstDayMonth, monthFirstDayMonth, dmId));

        // EEE dd/MM
        weekdayDayFirstDayMonth = labels[8] + dateSeparator + labels[5];
        weekdayMonthFirstDayMonth = labels[7] + dateSeparator + labels[6];
        formatsByKey.put(weekdayDmId, new FormatEntry(weekdayDayFirstDayMonth, weekdayMonthFirstDayMonth, weekdayDmId));

        // dd/MM/yyyy
        dayFirstLongFullDateTime = labels[6] + dateSeparator + labels[5] + dateSeparator + labels[3];
        monthFirstLongFullDateTime = labels[5] + dateSeparator + labels[6] + dateSeparator + labels[3];
        formatsByKey.put(dmyLongDateTimeFullId, new FormatEntry(dayFirstLongFullDateTime, monthFirstLongFullDateTime, dmyLongDateTimeFullId));
        // The year-first pattern is rebuilt too and registered as both variants again.
        isoDateTime = labels[3] + dateSeparator + labels[5] + dateSeparator + labels[6];
        formatsByKey.put(isoDateId, new FormatEntry(isoDateTime, isoDateTime, isoDateId));

        // When MainWindow.flagToggle is set, DebugFlags.flag is set to the inverse of the value
        // captured on entry.
        if(MainWindow.flagToggle){
            DebugFlags.flag = !flag;
        }
    }
    /**
     * @param key - format unique id
     * @param datePatternOrder - date order setting
     * @return selected format pattern, or the day-first dd/MM/yy pattern for an unknown key
     */
    static String patternFor(int key, String datePatternOrder) {

        // The int key is boxed for the lookup; an id that was never registered gives null.
        final FormatEntry e = formatsByKey.get(key);
        final String pattern;

        if(null != e){

            pattern = e.getPattern(datePatternOrder);

        } else{

            // The fallback is the day-first short date field as it is, whatever datePatternOrder
            // says.
            pattern = dayFirstShortDate;
        }
        return pattern;
    }

    /**
     * Formats d once with each registered entry in map order, after rebuilding the separator-based
     * patterns; when the captured flag is true, the vector comes back empty.
     */
    static Vector<String> formatAllDates(Date d, String datePatternOrder){
        // the flag is read before refreshFormats() may toggle it
        boolean flag = DebugFlags.flag;
        refreshFormats();
        Vector<String> all = new Vector<String>();

        for (FormatEntry e: formatsByKey.values()) {
            if(flag){
                return all;
            }
            all.add(formatWith(d, e, datePatternOrder));
            if(flag){
                break;
            }
        }
        return all;
    }


    private static String formatWith(Date d, FormatEntry e, String datePatternOrder){
        // A new SimpleDateFormat in the default locale on each call; an invalid pattern makes its
        // constructor throw IllegalArgumentException.
        return new SimpleDateFormat(e.getPattern(datePatternOrder)).format(d);
    }

    /**
     * Looks for the entry whose variant for any of the order strings labels[2], labels[1] or
     * labels[0] equals the saved Settings.dateFormat pattern and returns its id, or -1 when none
     * matches.
     */
    static int selectedFormatId() {

        boolean flag = DebugFlags.flag;
        final String selectedDatePattern = Settings.dateFormat().getValue();

        for (FormatEntry e: formatsByKey.values()) {

            // The labels[2] match is tested first and its result reused below, so it is computed
            // only once for each entry.
            boolean isMatch = selectedDatePattern.equals(e.getPattern(labels[2]));
            // With the captured flag true, only the first entry in map order is checked, and the
            // result is 1 or 0 instead of an id.
            if(flag){
                return isMatch? 1 : 0;
            }
            if(isMatch || selectedDatePattern.equals(e.getPattern(labels[1]))
                || selectedDatePattern.equals(e.getPattern(labels[0]))){
                // If two entries produce the same pattern, the id returned depends on HashMap
                // iteration order.
                return e.getId();
            }
            if(flag){
                break;
            }
        }
        return -1;
    }

    /**
     * dd/MM/yy is the default format
     * @see #defaultFormatKey
     */
    static String defaultFormat(String datePatternOrder){
        // The default id is registered in the static initializer and again by refreshFormats, so
        // this lookup finds an entry.
        return formatsByKey.get(defaultFormatKey).getPattern(datePatternOrder);
    }


    public static String formatDate(Date date) {

        // Uses the saved pattern directly rather than the table, so refreshFormats and the date
        // order do not affect it.
        String pattern = Settings.dateFormat().getValue();
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * @param date - date to format
     * @return date formatted with {@link #dmyShortDateId} in the configured date order
     */
    public static String formatShortDate(Date date) {
        // The order string comes from Settings on each call, so a changed setting applies on the
        // next call.
        String patternOrder = Settings.dateOrder().getValue();
        return new SimpleDateFormat(DateFormats.patternFor(DateFormats.dmyShortDateId, patternOrder)).format(date);
    }


    /**
     * @param date date to format
     * @return date formatted with {@link #dmId}
     */
    public static String formatMediumDate(Date date) {
        String patternOrder = Settings.dateOrder().getValue();
        // Same pattern as formatShortDate, using the day-month id.
        return new SimpleDateFormat(DateFormats.patternFor(DateFormats.dmId, patternOrder)).format(date);
    }
    /**
     * @return simple date formatter with the {@link #dmyShortDateId} pattern in the configured date order
     */
    public static SimpleDateFormat shortDateFormatter() {
        String patternOrder = Settings.dateOrder().getValue();
        // A new formatter on each call, so callers never share one instance and may change or keep
        // the one they get.
        return new SimpleDateFormat(DateFormats.patternFor(DateFormats.dmyShortDateId, patternOrder));
    }

    /**
     * @param date date to be formatted with {@link #shortDateFormatter()}
     * @return formatted date
     */
    public static String formatWithShortDateFormatter(Date date) {
        // Builds a new formatter on every call; callers formatting many dates can call
        // shortDateFormatter once and reuse it.
        return shortDateFormatter().format(date);
    }

    /**
     * @param formatPattern - date format pattern
     * @return matching  {@link DateOrder}
     */
    public static DateOrder dateOrderOf(String formatPattern){

        // labels[1] maps to DMY and labels[0] to MDY; any other string, labels[2] included, falls
        // through to YMD, and a null argument throws NullPointerException at equals.
        if(formatPattern.equals(labels[1]))
            return DateOrder.DMY;
        else if (formatPattern.equals(labels[0])) {
            return DateOrder.MDY;
        }
        return DateOrder.YMD;
    }

    // first decoding step of an obfuscated string literal
    private static char[] decodeChars(String in){
        char[] src = in.toCharArray();

        // Only a one-character input is changed here; longer inputs pass through untouched to
        // decodeString.
        if(src.length == 1){
            src[0] = (char)(src[0] ^ 87);
        }
        return src;
    }

    // second decoding step: xor with a five-value key cycle
    private static String decodeString(char[] src){
        // Each character is XORed with a key chosen by its position modulo 5, so the character at
        // index 7 uses the key for position 2.
        for (int i = 0, nSrc = src.length; i < nSrc; i++) {
            char key = 0;
            switch (i%5){
                case 0: key = 117; break;
                case 1: key = 38; break;
                case 2: key = 83; break;
                case 3: key = 41; break;
                case 4: key = 87; break;
            }
            src[i] = (char)(src[i] ^ key);
        }
        // The result is interned, so equal decoded strings share one instance.
        return new String(src).intern();
    }
}
