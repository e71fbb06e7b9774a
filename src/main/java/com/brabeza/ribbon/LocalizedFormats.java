/*
 * Builds, once at class initialisation, a table of short and long label texts for each DateFormat
 * value. Each text is decoded from char data by xorToChars and then decodeChars. Multi-part texts
 * are joined with a separator read from AppConfig, so the separator must be loaded before any of
 * them. The registry maps each format's integer value to a LabelSet built from the finished
 * fields. translate reads only the LabelSet registered under defaultKey.
 */
package com.brabeza.ribbon;

import java.util.HashMap;

import com.brabeza.DateFormat;

public class LocalizedFormats {

    /**
     * Each key is the getValue() of one DateFormat constant, assigned once in the static block and
     * used as a registry key.
     */
    static public final int ddMmYyHhMmKey, ddMmYyKey, dMmmmmYyyyHhMmKey, dMmmmmYyyyKey,
            ddMmmHhMmKey,ddMmmYyKey, ddMmmmmKey,ddMmmKey,
            eeeDdMmYyHhMmKey, eeeDdMmYyKey, eeeDdMmmYyKey, eeeHhMmKey, ddMmKey, ddKey,
            hhMmKey, eeeDdMmmKey, eeeDdMmKey, eeeDdKey, ddMmYyyyKey, yyyyMmDdKey;

    /**
     * Short/Long pairs become the two texts of one LabelSet; a later assignment to these public
     * fields does not change the String references already passed to a LabelSet.
     */
    static public String ddMmYyHhMmShortText;
    static public String ddMmYyHhMmLongText;
    static public String ddMmYyShortText;
    static public String ddMmYyLongText;

    static public String dMmmmmYyyyHhMmShortText;
    static public String dMmmmmYyyyHhMmLongText;
    static public String dMmmmmYyyyShortText;
    static public String dMmmmmYyyyLongText;

    static public String ddMmmHhMmShortText;
    static public String ddMmmHhMmLongText;
    static public String ddMmmShortText;
    static public String ddMmmLongText;

    static public String ddMmmmmShortText;
    static public String ddMmmmmLongText;
    static public String ddMmShortText;
    static public String ddMmLongText;

    static public String eeeDdMmYyHhMmShortText;
    static public String eeeDdMmYyHhMmLongText;
    static public String eeeDdMmYyShortText;
    static public String eeeDdMmYyLongText;

    static public String eeeDdMmmYyShortText;
    static public String eeeDdMmmYyLongText;

    static public String eeeHhMmText;
    static public String ddText;
    static public String hhMmShortText;

    static public String eeeDdMmmShortText;
    static public String eeeDdMmmLongText;
    static public String eeeDdMmShortText;
    static public String eeeDdMmLongText;
    static public String eeeDdText;
    static public String yyyyMmDdShortText;
    static public String yyyyMmDdLongText;
    /**
     * Built like the other three-part texts but never put in the registry.
     */
    static public String dateFormatTail;
    static public String ddMmmYyShortText;
    static public String ddMmmYyLongText;


    /**
     * Keyed by DateFormat value; if two values were equal, the later put would replace the earlier
     * LabelSet.
     */
    private static HashMap<Integer, LabelSet> registry = new HashMap<>();
    private static String separator;


    // xor to chars (only a single-char string has its char flipped)
    private static char[] xorToChars(String in) {
        char[] out = in.toCharArray();
        // The loop runs at most once because of the unconditional break. Only a one-char array is
        // changed, XORed with 0x15; arrays of two or more chars come back untouched. A one-char
        // input then meets mask[0] in decodeChars, so its total XOR is 0x15 ^ 0x6b = 0x7e.
        while (out.length<2) {if (out.length!=0) {out[0] ^= 0x15;} break;}
        return out;
    }
    // xor to string
    private static String decodeChars(char[] in) {
        // The passed array itself is overwritten, not copied; each caller hands in a fresh array
        // from toCharArray.
        char[] out = in;
        int out_len = out.length;
        if (out_len == 0) return "";
        char[] mask = {0x6b,0x15,0x5a,0x16,0x15};
        int i1 = 0;
        // The mask cycles every five chars, so index 6 uses mask[1].
        do {
            out[i1] = (char)(out[i1] ^ (char)
                    mask[i1%mask.length]);
            i1++;
        } while (i1 < out_len);
        return new String(out).intern();
    }

    static String translate(String format) {
        // The format argument goes to the default LabelSet's lookup whatever format it names; the
        // entry exists because defaultKey is registered at class initialisation.
        return registry.get(defaultKey).lookup(format);
    }

    /**
     * A blank final, so it must be assigned exactly once in the static block (done just before the
     * registry is filled).
     */
    private static final int defaultKey;
    static {

        String string1 = "";
        // The separator is fetched first because every multi-part append below uses it; if
        // AppConfig returned null, StringBuilder would append the four characters "null".
        separator = AppConfig.lookup(decodeChars(xorToChars(string1)));
        ddMmYyHhMmKey = DateFormat.DD_MM_YY_HH_MM.getValue();

        // multi-part texts are joined with the separator
        StringBuilder builder = new StringBuilder();
        // For three parts A, B, C this yields A + separator + B + separator + C, with no trailing
        // separator because the last append omits it.
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        ddMmYyHhMmShortText = builder.append(decodeChars(xorToChars(string1))).toString();

        // A fresh builder is needed for each text; reusing one would prefix the previous text.
        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        ddMmYyHhMmLongText = builder.append(decodeChars(xorToChars(string1))).toString();
        ddMmYyKey =  DateFormat.DD_MM_YY.getValue();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        ddMmYyShortText = builder.append(decodeChars(xorToChars(string1))).toString();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        ddMmYyLongText = builder.append(decodeChars(xorToChars(string1))).toString();
        dMmmmmYyyyHhMmKey = DateFormat.DD_MMMMM_YYYY_HH_MM.getValue();

        string1 = "";
        // Single-part texts are decoded directly, with no separator.
        dMmmmmYyyyHhMmShortText = decodeChars(xorToChars(string1));

        string1 = "";
        dMmmmmYyyyHhMmLongText = decodeChars(xorToChars(string1));
        dMmmmmYyyyKey = DateFormat.DD_MMMMM_YYYY.getValue();

        string1 = "";
        dMmmmmYyyyShortText = decodeChars(xorToChars(string1));

        string1 = "";
        dMmmmmYyyyLongText = decodeChars(xorToChars(string1));
        ddMmmHhMmKey = DateFormat.DD_MMM_HH_MM.getValue();

        string1 = "";
        ddMmmHhMmShortText = decodeChars(xorToChars(string1));

        string1 = "";
        ddMmmHhMmLongText = decodeChars(xorToChars(string1));
        ddMmmYyKey = DateFormat.DD_MMM_YY.getValue();

        string1 = "";
        ddMmmYyShortText = decodeChars(xorToChars(string1));

        string1 = "";
        ddMmmYyLongText = decodeChars(xorToChars(string1));

        ddMmmmmKey = DateFormat.DD_MMMMM.getValue();

        string1 = "";
        ddMmmmmShortText = decodeChars(xorToChars(string1));

        string1 = "";
        ddMmmmmLongText = decodeChars(xorToChars(string1));
        ddMmmKey = DateFormat.DD_MMM.getValue();

        string1 = "";
        ddMmmShortText = decodeChars(xorToChars(string1));

        string1 = "";
        ddMmmLongText = decodeChars(xorToChars(string1));
        eeeDdMmYyHhMmKey = DateFormat.EEE_DD_MM_YY_HH_MM.getValue();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        eeeDdMmYyHhMmShortText = builder.append(decodeChars(xorToChars(string1))).toString();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        eeeDdMmYyHhMmLongText = builder.append(decodeChars(xorToChars(string1))).toString();

        eeeDdMmYyKey = DateFormat.EEE_DD_MM_YY.getValue();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        eeeDdMmYyShortText = builder.append(decodeChars(xorToChars(string1))).toString();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        eeeDdMmYyLongText = builder.append(decodeChars(xorToChars(string1))).toString();

        eeeDdMmmYyKey = DateFormat.EEE_DD_MMM_YY.getValue();

        string1 = "";
        eeeDdMmmYyShortText = decodeChars(xorToChars(string1));

        string1 = "";
        eeeDdMmmYyLongText = decodeChars(xorToChars(string1));
        eeeHhMmKey = DateFormat.EEE_HH_MM.getValue();

        string1 = "";
        eeeHhMmText = decodeChars(xorToChars(string1));

        ddMmKey = DateFormat.DD_MM.getValue();

        builder = new StringBuilder();
        // Two-part texts carry exactly one separator between the parts.
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        ddMmShortText = builder.append(decodeChars(xorToChars(string1))).toString();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        ddMmLongText = builder.append(decodeChars(xorToChars(string1))).toString();
        ddKey = DateFormat.DD.getValue();

        string1 = "";
        ddText = decodeChars(xorToChars(string1));

        hhMmKey = DateFormat.HH_MM.getValue();

        string1 = "";
        hhMmShortText = decodeChars(xorToChars(string1));

        eeeDdMmmKey= DateFormat.EEE_DD_MMM.getValue();

        string1 = "";
        eeeDdMmmShortText = decodeChars(xorToChars(string1));

        string1 = "";
        eeeDdMmmLongText = decodeChars(xorToChars(string1));
        eeeDdMmKey = DateFormat.EEE_DD_MM.getValue();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        eeeDdMmShortText = builder.append(decodeChars(xorToChars(string1))).toString();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        eeeDdMmLongText = builder.append(decodeChars(xorToChars(string1))).toString();
        eeeDdKey = DateFormat.EEE_DD.getValue();

        string1 = "";
        eeeDdText = decodeChars(xorToChars(string1));
        ddMmYyyyKey = DateFormat.DD_MM_YYYY.getValue();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        yyyyMmDdShortText = builder.append(decodeChars(xorToChars(string1))).toString();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        yyyyMmDdLongText = builder.append(decodeChars(xorToChars(string1))).toString();
        // Every key field is final and must be definitely assigned before the static block ends,
        // or the class will not compile.
        yyyyMmDdKey = DateFormat.YYYY_MM_DD.getValue();

        builder = new StringBuilder();
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        builder.append(decodeChars(xorToChars(string1))).append(separator);
        string1 = "";
        // Same three-part scheme as the labelled texts.
        dateFormatTail = builder.append(decodeChars(xorToChars(string1))).toString();

        // translate always resolves through this key's LabelSet.
        defaultKey = ddMmYyKey;
        // Registration comes after all texts are built, because each LabelSet receives the field
        // values current at this point.
        registry.put(ddMmYyHhMmKey, new LabelSet(ddMmYyHhMmShortText,ddMmYyHhMmLongText, ddMmYyHhMmKey));
        registry.put(ddMmYyKey, new LabelSet(ddMmYyShortText,ddMmYyLongText, ddMmYyKey));
        registry.put(dMmmmmYyyyHhMmKey, new LabelSet(dMmmmmYyyyHhMmShortText,dMmmmmYyyyHhMmLongText, dMmmmmYyyyHhMmKey));
        registry.put(dMmmmmYyyyKey, new LabelSet(dMmmmmYyyyShortText,dMmmmmYyyyLongText, dMmmmmYyyyKey));
        registry.put(ddMmmHhMmKey, new LabelSet(ddMmmHhMmShortText,ddMmmHhMmLongText, ddMmmHhMmKey));
        registry.put(ddMmmYyKey, new LabelSet(ddMmmYyShortText,ddMmmYyLongText, ddMmmYyKey));
        registry.put(ddMmmmmKey, new LabelSet(ddMmmmmShortText,ddMmmmmLongText, ddMmmmmKey));
        registry.put(ddMmmKey, new LabelSet(ddMmmShortText,ddMmmLongText, ddMmmKey));
        registry.put(eeeDdMmYyHhMmKey, new LabelSet(eeeDdMmYyHhMmShortText,eeeDdMmYyHhMmLongText, eeeDdMmYyHhMmKey));
        registry.put(eeeDdMmYyKey, new LabelSet(eeeDdMmYyShortText,eeeDdMmYyLongText, eeeDdMmYyKey));
        registry.put(eeeDdMmmYyKey, new LabelSet(eeeDdMmmYyShortText,eeeDdMmmYyLongText, eeeDdMmmYyKey));
        // Formats with a single text pass it as both the short and the long label.
        registry.put(eeeHhMmKey, new LabelSet(eeeHhMmText,eeeHhMmText, eeeHhMmKey));
        registry.put(ddMmKey, new LabelSet(ddMmShortText,ddMmLongText, ddMmKey));
        registry.put(ddKey, new LabelSet(ddText,ddText, ddKey));
        registry.put(hhMmKey, new LabelSet(hhMmShortText,hhMmShortText, hhMmKey));
        registry.put(eeeDdMmmKey, new LabelSet(eeeDdMmmShortText,eeeDdMmmLongText, eeeDdMmmKey));
        registry.put(eeeDdMmKey, new LabelSet(eeeDdMmShortText,eeeDdMmLongText, eeeDdMmKey));
        registry.put(eeeDdKey, new LabelSet(eeeDdText,eeeDdText, eeeDdKey));
        registry.put(ddMmYyyyKey, new LabelSet(yyyyMmDdShortText,yyyyMmDdLongText, ddMmYyyyKey));
        registry.put(yyyyMmDdKey, new LabelSet(yyyyMmDdShortText,yyyyMmDdLongText, yyyyMmDdKey));

    }
}
