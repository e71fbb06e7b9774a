/*
 * Keeps every user setting as text in one shared Properties table, loaded from a file in the
 * folder AppPaths gives for the vendor and product names. Each Item reads its key from that table
 * on every call and falls back to its default when the key is missing or does not parse; each
 * setValue or reset rewrites the whole file. ListItem stores a list as one Item string joined with
 * the platform path separator, and Format reads a date pattern through an Item. A write made
 * before load() stores a file holding only the keys set so far.
 */
package com.brabeza.ribbon;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;
import java.util.function.Function;

/**
 * The user's settings, kept in a file in the user's configuration folder:
 * read by load(), and each change is written back.
 */
public class Settings {

    /**
     * One setting with its default value.
     */
    public static class Item<T> {
        /**
         * Property name under which this setting is stored in the shared table.
         */
        private final String key;
        private final T defaultValue;
        /**
         * Turns the stored text back into a value; its exceptions are caught by getValue.
         */
        private final Function<String, T> parser;

        Item(String key, T defaultValue, Function<String, T> parser) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.parser = parser;
        }

        public T getValue() {
            // Reads the shared table on every call, so a later load() or setValue is seen at once.
            String text = values.getProperty(key);
            if (text == null) {
                return defaultValue;
            }
            // A text that does not parse falls back to the default, e.g. windowWidth stored as
            // "abc" makes Double.valueOf throw and 1024.0 is returned.
            try {
                return parser.apply(text);
            } catch (RuntimeException ex) {
                return defaultValue;
            }
        }

        public void setValue(T value) {
            // String.valueOf stores a null value as the text "null", which a numeric parser then
            // rejects, giving the default.
            values.setProperty(key, String.valueOf(value));
            // Each change rewrites the whole file, with every key the table holds.
            save();
        }

        public T getDefaultValue() {
            return defaultValue;
        }

        public boolean isDefault() {
            // Compares the parsed value, so a stored text equal to the default also counts as
            // default.
            return getValue().equals(defaultValue);
        }

        public void reset() {
            // Removing the key, rather than storing the default, makes later reads follow the
            // default.
            values.remove(key);
            save();
        }
    }

    /**
     * A setting that holds a list, most recent first where it is a history.
     */
    public static class ListItem<T> {
        /**
         * Longest list that add() keeps; older entries beyond it are dropped.
         */
        private static final int MAX_ENTRIES = 10;
        private final Item<String> item;
        private final Function<String, T> parser;

        ListItem(String key, String defaultValue, Function<String, T> parser) {
            // The whole list lives in one string setting, so its default is the joined text, such
            // as DEFAULT_COLUMNS.
            this.item = new Item<String>(key, defaultValue, Function.identity());
            this.parser = parser;
        }

        public ArrayList<T> getValues() {
            ArrayList<T> list = new ArrayList<T>();
            // Splits on the path separator (":" on Unix, ";" on Windows), e.g. "0:1:2" gives [0,
            // 1, 2]; empty parts are skipped, so an empty string gives an empty list.
            for (String part : item.getValue().split(File.pathSeparator)) {
                if (part.length() > 0) {
                    // Parser exceptions are not caught here, so a bad part such as "x" in an
                    // Integer list throws.
                    list.add(parser.apply(part));
                }
            }
            return list;
        }

        public void setValues(ArrayList<T> list) {
            StringBuilder text = new StringBuilder();
            for (T value : list) {
                // Puts the separator only between entries, so [3, 5] becomes "3:5" on Unix and an
                // empty list becomes "".
                text.append(text.length() > 0 ? File.pathSeparator : "").append(value);
            }
            // An empty list is stored as "", not removed, so getValues then returns an empty list
            // even when the default is not empty.
            item.setValue(text.toString());
        }

        public void add(T value) {
            ArrayList<T> list = getValues();
            // Drops an equal entry first, so adding an existing value moves it to the front
            // instead of duplicating it.
            list.remove(value);
            list.add(0, value);
            // With ten entries and a new value, the list grows to eleven and the last (oldest) one
            // is removed.
            while (list.size() > MAX_ENTRIES) {
                list.remove(list.size() - 1);
            }
            setValues(list);
        }
    }

    /**
     * A date pattern taken from a setting.
     */
    public static class Format {
        private final Item<String> item;

        Format(Item<String> item) {
            this.item = item;
        }

        public String getPattern() {
            // Reads the item on each call, so a changed date setting shows here without a new
            // Format.
            return item.getValue();
        }
    }

    /**
     * These names pick the settings folder in getFile and are also returned by getVendor and
     * getProduct.
     */
    private static final String VENDOR = "brabeza";
    private static final String PRODUCT = "ribbon";
    private static final String FILE_NAME = "settings.properties";
    /**
     * The one table every Item reads and writes; it is declared before the items so it exists when
     * they are used.
     */
    private static final Properties values = new Properties();
    private static final Settings instance = new Settings();

    private static final Item<Double> windowX = new Item<Double>("windowX", 0.0, Double::valueOf);
    private static final Item<Double> windowY = new Item<Double>("windowY", 0.0, Double::valueOf);
    private static final Item<Double> windowWidth = new Item<Double>("windowWidth", 1024.0, Double::valueOf);
    private static final Item<Double> windowHeight = new Item<Double>("windowHeight", 768.0, Double::valueOf);
    private static final Item<Integer> dividerLocation = new Item<Integer>("dividerLocation", 0, Integer::valueOf);
    private static final Item<Integer> lastView = new Item<Integer>("lastView", 0, Integer::valueOf);
    private static final Item<Boolean> tabZoom = new Item<Boolean>("tabZoom", false, Boolean::valueOf);
    private static final ListItem<String> recentFiles = new ListItem<String>("recentFiles", "", Function.identity());
    private static final Item<String> lastPath = new Item<String>("lastPath", "", Function.identity());
    /**
     * Nine column indexes 0 to 8; visibleColumns uses the same default, so all nine columns show
     * at first.
     */
    private static final String DEFAULT_COLUMNS = String.join(File.pathSeparator, "0", "1", "2", "3", "4", "5", "6", "7", "8");
    /**
     * Nine widths, matched by position to the nine default columns.
     */
    private static final String DEFAULT_WIDTHS = String.join(File.pathSeparator, "25", "280", "60", "60", "60", "60", "210", "60", "60");
    private static final ListItem<Integer> columnOrder = new ListItem<Integer>("columnOrder", DEFAULT_COLUMNS, Integer::valueOf);
    private static final ListItem<Integer> columnWidths = new ListItem<Integer>("columnWidths", DEFAULT_WIDTHS, Integer::valueOf);
    private static final ListItem<Integer> visibleColumns = new ListItem<Integer>("visibleColumns", DEFAULT_COLUMNS, Integer::valueOf);
    private static final ListItem<String> searches = new ListItem<String>("searches", "", Function.identity());
    private static final Item<Boolean> typedFilterMode = new Item<Boolean>("typedFilterMode", false, Boolean::valueOf);

    private static final Item<String> dateFormat = new Item<String>("dateFormat", "dd/MM/yy", Function.identity());
    private static final Item<String> dateSeparator = new Item<String>("dateSeparator", "/", Function.identity());
    private static final Item<String> dateOrder = new Item<String>("dateOrder", "", Function.identity());
    private static final Item<String> timeFormat = new Item<String>("timeFormat", "", Function.identity());
    private static final Item<Boolean> useFormat = new Item<Boolean>("useFormat", false, Boolean::valueOf);
    private static final Item<String> mode = new Item<String>("mode", "", Function.identity());
    private static final Item<Integer> count = new Item<Integer>("count", 0, Integer::valueOf);
    private static final Item<Integer> secondCount = new Item<Integer>("secondCount", 0, Integer::valueOf);
    private static final Item<Integer> altCount = new Item<Integer>("altCount", 0, Integer::valueOf);
    private static final Item<String> comboValue = new Item<String>("comboValue", "", Function.identity());
    private static final Item<Boolean> flagOne = new Item<Boolean>("flagOne", false, Boolean::valueOf);
    private static final Item<Boolean> flagTwo = new Item<Boolean>("flagTwo", false, Boolean::valueOf);
    private static final Item<String> choiceValue = new Item<String>("choiceValue", "", Function.identity());
    private static final Item<Boolean> checkOptionTwo = new Item<Boolean>("checkOptionTwo", false, Boolean::valueOf);
    private static final Item<Boolean> checkOptionThree = new Item<Boolean>("checkOptionThree", false, Boolean::valueOf);
    private static final Item<String> name = new Item<String>("name", "", Function.identity());
    private static final Item<String> code = new Item<String>("code", "", Function.identity());
    private static final Item<Integer> number = new Item<Integer>("number", 0, Integer::valueOf);
    private static final Item<String> password = new Item<String>("password", "", Function.identity());

    private Settings() {
    }

    public static String getVendor() {
        return VENDOR;
    }

    public static String getProduct() {
        return PRODUCT;
    }

    /**
     * Builds the path on each call from AppPaths, so load and save always use the same file.
     */
    private static File getFile() {
        return new File(new AppPaths(VENDOR, PRODUCT).getDirectory(), FILE_NAME);
    }

    /**
     * Reads the settings file; settings that it lacks keep their defaults.
     */
    public static void load() {
        // Clearing first means keys missing from the file read as defaults after a reload.
        values.clear();
        File file = getFile();
        // No file yet leaves the table empty, so every setting reads its default.
        if (!file.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException ex) {
            // Read errors are logged and not thrown, so start-up goes on with whatever the table
            // holds.
            Log.error(ex.getMessage());
        }
    }

    private static void save() {
        File file = getFile();
        // Creates the settings folder when absent, so the first save can write the file.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException ex) {
            Log.error(ex.getMessage());
        }
    }

    /**
     * This and the four getters below all return the same single instance.
     */
    public static Settings getInstance() {
        return instance;
    }

    public static Settings getPreferences() {
        return instance;
    }

    public static Settings getGeneralSettings() {
        return instance;
    }

    public static Settings getOptionsSettings() {
        return instance;
    }

    public static Settings getColumnSettings() {
        return instance;
    }

    public static Format getDisplayFormat() {
        // A new Format each call, wrapping the dateFormat item.
        return new Format(dateFormat);
    }

    public static Format getInputFormat() {
        // Wraps the dateOrder item, not dateFormat, so input and display patterns are set apart.
        return new Format(dateOrder);
    }

    /** Registration stays in force: no code can be made for it. */
    public boolean isUnregistered() {
        return true;
    }

    public String getRegisteredName() {
        return name.getValue();
    }

    public boolean isTypedFilterMode() {
        return typedFilterMode.getValue();
    }

    public String getDatePattern() {
        return dateFormat.getValue();
    }

    public String getDateFormatKey() {
        return String.valueOf(DateFormats.selectedFormatId());
    }

    public Double getWidth() {
        return windowWidth.getValue();
    }

    public ArrayList<Integer> getVisibleColumns() {
        return visibleColumns.getValues();
    }

    public String getLastPath() {
        return lastPath.getValue();
    }

    public void setLastPath(String path) {
        lastPath.setValue(path);
    }

    /**
     * Hands out the Item objects themselves, so callers read and write each setting directly and
     * every write saves the file.
     */
    public static Item<Double> windowX() { return windowX; }
    public static Item<Double> windowY() { return windowY; }
    public static Item<Double> windowWidth() { return windowWidth; }
    public static Item<Double> windowHeight() { return windowHeight; }
    public static Item<Integer> dividerLocation() { return dividerLocation; }
    public static Item<Integer> lastView() { return lastView; }
    public static Item<Boolean> tabZoom() { return tabZoom; }
    public static ListItem<String> recentFiles() { return recentFiles; }
    public static ListItem<String> searches() { return searches; }
    public static ListItem<Integer> getColumnOrder() { return columnOrder; }
    public static ListItem<Integer> getColumnWidths() { return columnWidths; }
    public static Item<String> dateFormat() { return dateFormat; }
    public static Item<String> dateSeparator() { return dateSeparator; }
    public static Item<String> dateOrder() { return dateOrder; }
    public static Item<String> timeFormat() { return timeFormat; }
    public static Item<Boolean> useFormat() { return useFormat; }
    public static Item<String> mode() { return mode; }
    public static Item<Integer> count() { return count; }
    public static Item<Integer> secondCount() { return secondCount; }
    public static Item<Integer> altCount() { return altCount; }
    public static Item<String> comboValue() { return comboValue; }
    public static Item<Boolean> flagOne() { return flagOne; }
    public static Item<Boolean> flagTwo() { return flagTwo; }
    public static Item<String> choiceValue() { return choiceValue; }
    public static Item<Boolean> checkOptionTwo() { return checkOptionTwo; }
    public static Item<Boolean> checkOptionThree() { return checkOptionThree; }
    public static Item<String> name() { return name; }
    public static Item<String> code() { return code; }
    public static Item<Integer> number() { return number; }
    public static Item<String> password() { return password; }
}
