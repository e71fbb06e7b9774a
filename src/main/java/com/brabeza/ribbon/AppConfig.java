/*
 * Serves named configuration values that are read lazily from a properties file, with a per-key
 * default filled in for any value the file lacks. lookup calls resolve, which first rejects names
 * not accepted by isKnownKey, then loads the file once through loadProperties and getConfigPath,
 * and finally stores defaultValue for a missing key before returning it. Keys, defaults, path
 * pieces and messages all come from the strings table, which toCharsXor and decodeString build at
 * class initialisation. The static block then derives the remaining constants from that table. All
 * state is static and shared by every caller.
 */
package com.brabeza.ribbon;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class AppConfig {
    /**
     * Created on the first resolve and kept afterwards, even when loading fails, so the file is
     * read at most once per class load.
     */
    private static Properties properties = null;
    private static boolean ready = false;
    private static String profile;
    private static String fileSuffix;
    public static final String separator;
    public static final String[] defaultKeys;
    public static final String dataDir;
    public static final String tempDir;
    public static final String cacheDir;
    /**
     * The value "0", returned by defaultValue for the key strings[60].
     */
    public static final String defaultCount = Integer.toString(0);
    private static final Vector<ConfigItem> pending = new Vector<>();
    private static final Map<String, Vector<ConfigItem>> pendingByName = new HashMap<>();
    public static boolean enabled = false;
    /**
     * The table holds 82 entries, indexed 0 to 81 below. It must be declared above the static
     * block, because static initialisers run in textual order and the block reads this array
     * through se.
     */
    private static final String[] strings = new String[]{
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")), decodeString(toCharsXor("")),
            decodeString(toCharsXor("")), decodeString(toCharsXor(""))};

    /**
     * Never throws. Any exception from resolve, including the NullPointerException a null key
     * raises in isKnownKey, is logged together with the key, and "" is returned.
     */
    public static String lookup(String key) {
        try {
            return resolve(key);
        } catch (Exception e) {
            Log.error(Messages.localize(strings[2]) + strings[3] + key);
            return "";
        }
    }

    /**
     * An unknown key fails before any file access, so a bad name never triggers loading.
     */
    private static String resolve(String key) throws Exception {
        if (!isKnownKey(key)) {
            StringBuffer sb = new StringBuffer(Messages.localize(strings[1]));
            sb.append(key);
            throw new Exception(sb.toString());
        }
        // Properties is assigned before loading. A failed load therefore leaves it empty rather
        // than null, and every later key falls back to its default instead of retrying the read.
        if (properties == null) {
            properties = new Properties();
            try {
                loadProperties();
            } catch (IOException ignored) {
            }
        }
        // The default is cached with setProperty, so later lookups of the same key skip
        // defaultValue. The change lives only in memory and is not written to the file.
        if (!properties.containsKey(key)) {
            storeDefault(key);
        }
        return properties.getProperty(key);
    }

    /**
     * A linear whitelist of 55 table entries. A new key must be added here or resolve rejects it;
     * defaultValue is optional and yields "" for keys it does not list.
     */
    private static boolean isKnownKey(String key) {
        return key.equals(strings[17])
                || key.equals(strings[22])
                || key.equals(strings[27])
                || key.equals(strings[60])
                || key.equals(strings[24])
                || key.equals(strings[26])
                || key.equals(strings[20])
                || key.equals(strings[21])
                || key.equals(strings[14])
                || key.equals(strings[28])
                || key.equals(strings[30])
                || key.equals(strings[41])
                || key.equals(strings[53])
                || key.equals(strings[63])
                || key.equals(strings[25])
                || key.equals(strings[31])
                || key.equals(strings[16])
                || key.equals(strings[61])
                || key.equals(strings[52])
                || key.equals(strings[10])
                || key.equals(strings[48])
                || key.equals(strings[37])
                || key.equals(strings[62])
                || key.equals(strings[59])
                || key.equals(strings[9])
                || key.equals(strings[57])
                || key.equals(strings[38])
                || key.equals(strings[44])
                || key.equals(strings[34])
                || key.equals(strings[13])
                || key.equals(strings[47])
                || key.equals(strings[51])
                || key.equals(strings[23])
                || key.equals(strings[15])
                || key.equals(strings[58])
                || key.equals(strings[43])
                || key.equals(strings[50])
                || key.equals(strings[56])
                || key.equals(strings[18])
                || key.equals(strings[12])
                || key.equals(strings[42])
                || key.equals(strings[36])
                || key.equals(strings[40])
                || key.equals(strings[39])
                || key.equals(strings[29])
                || key.equals(strings[55])
                || key.equals(strings[32])
                || key.equals(strings[54])
                || key.equals(strings[49])
                || key.equals(strings[35])
                || key.equals(strings[33])
                || key.equals(strings[19])
                || key.equals(strings[11])
                || key.equals(strings[45])
                || key.equals(strings[46]);
    }

    /**
     * Branches are tested top to bottom and the first match wins. For example, strings[60] returns
     * defaultCount ("0"), strings[61] returns tempDir, and any key with no branch, such as
     * strings[17], returns "". The strings[26] branch calls LocalizedFormats.translate on every
     * call.
     */
    public static String defaultValue(String key) {
        return key.equals(strings[24]) || key.equals(strings[53]) ? ""
                : key.equals(strings[32]) ? strings[64]
                : key.equals(strings[19]) ? ""
                : key.equals(strings[60]) ? defaultCount
                : key.equals(strings[20]) ? strings[75]
                : key.equals(strings[26]) ? LocalizedFormats.translate(strings[75])
                : key.equals(strings[63])
                || key.equals(strings[52])
                || key.equals(strings[11])
                || key.equals(strings[45]) ? ""
                : key.equals(strings[25]) ? strings[74]
                : key.equals(strings[61]) ? tempDir
                : key.equals(strings[48]) ? cacheDir
                : key.equals(strings[31]) || key.equals(strings[16]) ? ""
                : key.equals(strings[37]) ? dataDir
                : key.equals(strings[15]) ? strings[78]
                : key.equals(strings[58]) ? strings[77]
                : key.equals(strings[43]) ? strings[78]
                : key.equals(strings[50]) ? strings[77]
                : key.equals(strings[56]) ? strings[78]
                : key.equals(strings[18]) ? strings[77]
                : key.equals(strings[38]) ? strings[80]
                : key.equals(strings[44]) ? strings[66]
                : key.equals(strings[34]) ? strings[67]
                : key.equals(strings[13]) ? strings[67]
                : key.equals(strings[47]) ? strings[69]
                : key.equals(strings[51]) ? strings[65]
                : key.equals(strings[23]) ? ""
                : key.equals(strings[12]) ? strings[81]
                : key.equals(strings[42]) ? strings[71]
                : key.equals(strings[36]) ? strings[79]
                : key.equals(strings[40]) ? strings[72]
                : key.equals(strings[39]) ? strings[76]
                : key.equals(strings[29]) ? strings[73]
                : key.equals(strings[10]) ? ""
                : key.equals(strings[55]) ? ""
                : key.equals(strings[49]) ? strings[68]
                : key.equals(strings[46]) ? strings[70]
                : "";
    }

    /**
     * The caller must have created properties first; resolve does this before calling.
     */
    static void storeDefault(String key) {
        properties.setProperty(key, defaultValue(key));
    }

    /**
     * With getConfigPath(true), the path is the named file, else the profile file, else "".
     */
    private static void loadProperties() throws IOException {
        String path = getConfigPath(true);
        File config = new File(path);
        // When no current file is found but the file at strings[0] exists, it is moved to the
        // name-based path without an existence check, and that path is then loaded.
        if (!config.exists()) {
            File legacy = new File(strings[0]);
            if (legacy.exists()) {
                path = getConfigPath(false);
                legacy.renameTo(new File(path));
            }
        }
        // Opening "" or a missing path throws an IOException, which resolve swallows, leaving
        // properties empty.
        try (FileInputStream in = new FileInputStream(path)) {
            properties.load(in);
        }
    }

    /**
     * Only U+0020 is dropped; tabs and other whitespace stay. For example, "a b c" becomes "abc".
     */
    private static String stripSpaces(String s) {
        StringBuffer ret = new StringBuffer();
        int len = s.length();

        for (int i = 0; i < len; ++i) {
            char c = s.charAt(i);
            if (c != ' ') {
                ret.append(c);
            }
        }

        return ret.toString();
    }

    /**
     * Builds base + name + fileSuffix, where name comes from the system property strings[6] with
     * spaces removed. When mustExist is true and that file is absent, it tries defaultBase +
     * profile + fileSuffix, and returns "" if that is absent too.
     */
    public static String getConfigPath(boolean mustExist) {
        String name = strings[8];

        try {
            // If the system property lookup throws, name keeps its initial value strings[8].
            name = System.getProperty(strings[6]);
        } catch (Exception ignored) {
        }

        String base = getBasePath();
        String defaultBase = strings[7] + separator;
        name = stripSpaces(name) + fileSuffix;
        String path = base.equals("") ? defaultBase + name : base + name;
        File file = new File(path);
        // When mustExist is false, the path is returned whether or not the file exists.
        // loadProperties relies on this to pick a rename target.
        if (mustExist && !file.exists()) {
            path = defaultBase + profile + fileSuffix;
            file = new File(path);
            if (!file.exists()) {
                return "";
            }
        }

        return path;
    }

    /**
     * Joins the system property strings[4] (empty if unset), then strings[5], each followed by the
     * platform separator. For example, a property value "/home/u" yields "/home/u/" + strings[5] +
     * "/".
     */
    public static String getBasePath() {
        return System.getProperties().getProperty(strings[4], "") + separator + strings[5] + separator;
    }

    // Single-character encoded strings carry an extra mask on their only char.
    private static char[] toCharsXor(String string) {
        // toCharArray gives a new array, so decodeString may change it in place. Arrays of any
        // length other than 1 pass through unchanged.
        char[] chars = string.toCharArray();
        // A lone char is XORed with 0x75 here and then with 16 in decodeString, a combined mask of
        // 0x65.
        if (chars.length == 1) {
            chars[0] ^= 0x75;
        }
        return chars;
    }

    // Removes the rotating five-value XOR mask from an encoded string.
    private static String decodeString(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int ki;
            // The mask repeats every five positions, so index 5 reuses 16 and index 7 uses 98.
            // Because XOR undoes itself, running the same routine on plain text encodes it.
            switch (i % 5) {
                case 0:
                    ki = 16;
                    break;
                case 1:
                    ki = 11;
                    break;
                case 2:
                    ki = 98;
                    break;
                case 3:
                    ki = 28;
                    break;
                default:
                    ki = 117;
            }
            chars[i] = (char) (chars[i] ^ ki);
        }
        // intern returns the pooled canonical instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

    static {
        // This block runs after the strings field initialiser, so se already holds the full table.
        String[] se = strings;
        profile = decodeString(toCharsXor(""));
        fileSuffix = decodeString(toCharsXor(""));
        separator = File.separator;
        // These four entries are all accepted by isKnownKey.
        defaultKeys = new String[]{se[62], se[59], se[9], se[57]};
        // The three directory defaults pass through Messages.localize once, at class
        // initialisation. defaultValue then returns them unchanged.
        dataDir = Messages.localize(decodeString(toCharsXor("")));
        tempDir = Messages.localize(decodeString(toCharsXor("")));
        cacheDir = Messages.localize(decodeString(toCharsXor("")));
    }

}
