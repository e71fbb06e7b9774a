/*
 * Static helpers for a Swing application: spacing and button factories scaled by a shared font
 * factor, path builders rooted at MainWindow.getLastSearch() or at system properties, readability
 * probes, OS-dependent URL opening, license checking, locale and font setup, and a save dialog.
 * File names, property keys and UIManager keys come from the strings table, which the static block
 * fills at class load by passing each entry through decodeChars and then decodeString. initialize
 * sets the default locale, the font scale and the supported-locale list, which isLocaleSupported,
 * applyFonts and createVerticalGap then read. applySettings refreshes the excluded ids and
 * restricted flag that isIdAllowed and isRestricted report.
 */
package com.brabeza.ribbon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import com.brabeza.SaveException;
import com.brabeza.TaskSource;

public class UiHelper implements SettingsListener {

    public final static Color defaultBackground = Color.lightGray;
    public final static Color accentColor = Color.blue;

    /**
     * Shared font chosen by applyFonts; getFont returns null until applyFonts has run once.
     */
    private static Font font = null;

    /**
     * Multiplier used by scale; starts at 1 and is set to 1.2 by initialize in the cases described
     * there.
     */
    private static float fontScale = 1;

    /**
     * Built with the same two decoding steps as the strings table, then joined with
     * Messages.separator; it is inserted between the code base and the help file name in
     * getLocalizedHelpPath.
     */
    private final static String baseDir = decodeString(decodeChars("")) + Messages.separator;

    /**
     * Filled by initialize and read by isLocaleSupported; each call to initialize appends the six
     * locales again, which does not change the result of contains.
     */
    private static Vector<Locale> supportedLocales = new Vector<Locale>();

    /**
     * Replaced by applySettings with the task source's list; isIdAllowed checks membership here.
     */
    private static ArrayList<Integer> excludedIds = new ArrayList<Integer>();

    private static boolean restricted = false;

    private static boolean verbose = false;

    protected static void setFontScale(float fontScale_) {
        fontScale = fontScale_;
    }

    public static float getFontScale() {
        return fontScale;
    }

    /**
     * Example: with the 1.2 scale set by initialize, scale(10) gives 12.0, so createVerticalGap
     * makes a 12-pixel gap instead of 10.
     */
    public static float scale(float num) {
        return fontScale * num;
    }

    /**
     * Cuts the string at the last Messages.separator, optionally keeping that separator. When no
     * separator is present lastIndexOf gives -1, substring(0, -1) throws, and the catch turns that
     * into ""; a null argument ends the same way.
     */
    public static String getParentPath(String s, boolean appendSeparatorChar) {
        try {
            int pos = s.lastIndexOf(Messages.separator);
            return s.substring(0, pos) + (appendSeparatorChar ? Messages.separator : "");
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Returns the text after the last Messages.separator, which is empty when the path ends with a
     * separator; a path without any separator yields "" rather than the whole string.
     */
    public static String getFileName(String path) {
        int pos = path.lastIndexOf(Messages.separator);
        if (pos > -1) {
            String fileName = path.substring(pos + 1, path.length());
            while (!"".isEmpty() && fileName.endsWith("")) {
                String trimmed = fileName.substring(0, fileName.length() - 1);
                if (Messages.controlFlag != 0) {
                    return trimmed;
                }
                fileName = trimmed;
            }
            return fileName;
        } else {
            return "";
        }
    }

    public static JButton createButton(String text, ActionListener listener) {
        JButton button = new JButton(text);
        // The button text doubles as its action command, so a shared listener can tell buttons
        // apart by getActionCommand.
        button.setActionCommand(text);
        button.addActionListener(listener);
        return button;
    }

    public static Component createHorizontalGap() {
        // Fixed at 5 pixels, unlike createVerticalGap, which follows the font scale.
        return createHorizontalSpace(5);
    }

    public static Component createHorizontalSpace(int size) {
        return Box.createRigidArea(new Dimension(size, 0));
    }

    public static Component createVerticalGap() {
        // The cast truncates the scaled value, so a scale of 1.25 turns 10 into 12.5 and then 12.
        return createVerticalSpace((int) scale(10));
    }

    public static Component createVerticalSpace(int size) {
        return Box.createRigidArea(new Dimension(0, size));
    }

    /**
     * Each path getter appends a table entry to a base directory, so MainWindow.getLastSearch()
     * decides where resource, data and config files are looked up.
     */
    public static String getResourcePath() {
        return MainWindow.getLastSearch() + strings[22];
    }

    public static String getDataPath() {
        return MainWindow.getLastSearch() + strings[12];
    }

    public static String getIconPath() {
        return getResourcePath() + strings[19];
    }

    public static String getConfigDir() {
        return MainWindow.getLastSearch() + strings[10];
    }

    /**
     * Picks the help file name from the default locale and joins it to a code base read from the
     * system property named by strings[38], defaulting to "".
     */
    public static String getLocalizedHelpPath() {
        String codeBase = System.getProperties().getProperty(strings[38], "");
        String defaultHelpFile = strings[39];
        Locale currentLocale = Locale.getDefault();
        // With Messages.controlFlag zero the first matching locale group wins and the block is
        // left; otherwise later groups are tested too and a later match overrides an earlier one.
        select:
        {
            if (currentLocale.equals(Locales.FIRST_LANGUAGE)
                    || currentLocale.equals(Locales.FIRST_LANGUAGE_VARIANT)
                    || currentLocale.equals(Locales.FIRST_LANGUAGE_REGION)) {
                defaultHelpFile = strings[41];
                if (Messages.controlFlag == 0) {
                    break select;
                }
            }
            if (currentLocale.equals(Locales.SECOND_LANGUAGE)
                    || currentLocale.equals(Locales.SECOND_LANGUAGE_VARIANT)) {
                defaultHelpFile = strings[37];
                if (Messages.controlFlag == 0) {
                    break select;
                }
            }
            if (currentLocale.equals(Locales.THIRD_LANGUAGE)) {
                defaultHelpFile = strings[36];
            }
        }
        // Inserts one separator only when the code base does not already end with
        // Messages.separator, so the code base and baseDir are never joined with a doubled
        // separator.
        String basePath = codeBase.endsWith(Messages.separator) ? "" : Messages.separator;
        return strings[35] + codeBase + basePath + baseDir + defaultHelpFile + Messages.separator + strings[40] + Messages.separator;
    }

    /**
     * Prefers a file in the per-user application directory given by AppPaths for the configured
     * vendor and product; if it is absent, it builds a path under the directory named by the
     * system property strings[23].
     */
    public static String locateDataFile() {
        // first check the application's own data directory
        AppPaths paths = new AppPaths(Settings.getVendor(), Settings.getProduct());
        // Uses File.separator here, while most other path builders in this class use
        // Messages.separator.
        String userDataPath = paths.getDirectory() + File.separator + strings[28];
        File file = new File(userDataPath);

        if (file.exists()) {
            Log.info(strings[24]);
            return file.getPath();
        }
        // otherwise fall back to a path below a directory taken from a system property
        String localPath = System.getProperties().getProperty(strings[23], "") + File.separator + strings[27] + File.separator + strings[28];
        file = new File(localPath);
        // A missing fallback file is logged as an error but its path is still returned, so callers
        // such as checkLicense must check existence themselves.
        if (!file.exists()) {
            Log.error(strings[25] + localPath);
            if (Messages.controlFlag == 0) {
                return localPath;
            }
        }
        Log.info(strings[26]);
        return localPath;
    }

    public static String getLogPath() {
        return getConfigDir() + strings[16];
    }

    public static String getCachePath() {
        return getConfigDir() + strings[20];
    }

    public static String getTempPath() {
        return getConfigDir() + strings[0];
    }

    public static String getIndexPath() {
        return getConfigDir() + strings[11];
    }

    /**
     * Probes by opening and closing a FileReader; any exception, such as a missing file, a
     * directory, or lack of permission, yields false. The three probes below work the same way on
     * other config files.
     */
    public static boolean isLogReadable() {
        boolean retval = false;
        try {
            FileReader reader = new FileReader(getLogPath());
            reader.close();
            retval = true;
        } catch (Exception ex) {
            retval = false;
        }
        return retval;
    }

    public static boolean isIndexReadable() {
        boolean retval = false;
        try {
            FileReader reader = new FileReader(getIndexPath());
            reader.close();
            retval = true;
        } catch (Exception ex) {
            retval = false;
        }
        return retval;
    }

    public static boolean isCacheReadable() {
        boolean retval = false;
        try {
            FileReader reader = new FileReader(getCachePath());
            reader.close();
            retval = true;
        } catch (Exception ex) {
            retval = false;
        }
        return retval;
    }

    public static boolean isTempReadable() {
        boolean retval = false;
        try {
            FileReader reader = new FileReader(getTempPath());
            reader.close();
            retval = true;
        } catch (Exception ex) {
            retval = false;
        }
        return retval;
    }

    /**
     * Autoboxing turns id into an Integer, so contains compares by value; an id is allowed unless
     * it appears in the excluded list.
     */
    public static boolean isIdAllowed(int id) {
        if (excludedIds.contains(id)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isRestricted() {
        return restricted;
    }

    @Override
    public void applySettings(TaskSource taskSource) {
        // With a null task source the list is emptied and restricted reset, so every id is allowed
        // and isRestricted reports false.
        excludedIds.clear();
        restricted = false;
        if (taskSource != null) {
            excludedIds = taskSource.getExcludedIds();
            restricted = taskSource.isRestricted();
        }
    }

    /**
     * Opens a save dialog starting in the last stored directory, records the chosen path in the
     * preferences, appends the report extension when missing, and saves the current document
     * there.
     */
    public static void chooseAndSave() {
        JFileChooser fc = new JFileChooser();
        final DocumentFileFilter descriptor = new ReportDescriptor();
        String settingsPath = Settings.getPreferences().getLastPath();
        if (settingsPath != null
                && settingsPath.length() > 0) {
            fc.setCurrentDirectory(new File(settingsPath));
        }

        fc.setFileFilter(descriptor);
        int retval = fc.showSaveDialog(null);
        if (retval == JFileChooser.APPROVE_OPTION) {
            String filePath = fc.getSelectedFile().getAbsolutePath();
            // The stored last path is the path as selected, before any extension is added below.
            Settings.getPreferences().setLastPath(fc.getSelectedFile().getPath());
            if (Messages.controlFlag != 0) {
                return;
            }
            // Example: a chosen name without the descriptor's extension gets
            // descriptor.getExtension() appended, so the saved file name always matches the report
            // filter.
            if (!descriptor.hasExtension(filePath)) {
                filePath += descriptor.getExtension();
            }
            if (MainWindow.getCurrentDocument() != null) {
                MainWindow.beginWait();
                try {
                    MainWindow.beginWait();
                    MainWindow.getCurrentDocument().saveTo(filePath);
                    Log.status(Messages.localize(strings[34]) + filePath);
                } catch (SaveException ex) {
                    Log.report(30, Messages.localize(strings[33]));
                }
                MainWindow.resetWait(true);
            }
        }
    }

    /**
     * Replaces each space with the table entry strings[1] and copies other characters unchanged;
     * an empty input returns "". When Messages.controlFlag is nonzero the input is returned as it
     * is.
     */
    public static String encodeSpaces(String input) {
        StringBuffer output = new StringBuffer();

        for (int i = 0, len = input.length(); i < len; i++) {
            if (Messages.controlFlag != 0) {
                return input;
            }
            char c = input.charAt(i);
            if (c == ' ') {
                output.append(strings[1]);
                if (Messages.controlFlag != 0) {
                    output.append(c);
                }
            } else {
                output.append(c);
            }
        }
        return output.toString();
    }

    /**
     * Chooses an opener by the detected OS; only the Linux/Unix branch receives documentPath. With
     * Messages.controlFlag zero each family uses its own opener, while a nonzero flag lets a case
     * fall through into the next opener. An OS type not listed leaves the result false.
     */
    public static boolean openUrl(String url, String documentPath) {
        boolean retval = false;
        OsDetector osDetector = new OsDetector();
        OsType osType = osDetector.getOs();
        switch (osType) {
            case LINUX:
            case UNIX:
                LinkOpener linkOpener = new LinkOpener();
                retval = linkOpener.openLink(url, documentPath);
                if (Messages.controlFlag == 0) {
                    break;
                }
            case MAC_OS:
                MethodInvoker methodInvoker = new MethodInvoker();
                retval = methodInvoker.invoke(url);
                if (Messages.controlFlag == 0) {
                    break;
                }
            case DOS_COMMAND:
            case POWERSHELL:
                CommandRunner commandRunner = new CommandRunner();
                retval = commandRunner.open(url);
                break;
            default:
                break;
        }
        return retval;
    }

    public static boolean openPath(String url) {
        return openUrlOrNotify(url, "");
    }

    /**
     * Tries the URL as given, then once more with the prefix strings[14]; only when both attempts
     * fail is a level-20 notice logged, and the result of the last attempt is returned.
     */
    public static boolean openUrlOrNotify(String url, String documentPath) {
        boolean retval = openUrl(url, documentPath);
        if (!retval) {
            retval = openUrl(strings[14] + url, documentPath);
        }
        if (!retval) {
            Log.notice(20, strings[13]);
        }
        return retval;
    }

    /**
     * Returns true only for a license file that exists, passes isValid with the given checksum, is
     * not expired and has not reached its limit. Each failure sets a status code, 4 for source, 1
     * for a missing file, 2 invalid, 3 expired, 7 limit reached, and shows it in a dialog when
     * showModalDialog is set, returning the dialog's result, otherwise false.
     */
    static boolean checkLicense(boolean isSource, int checksum16bit, boolean showModalDialog) {
        String licenseInfo = "";
        int licenseStatusCode = 0;

        if (isSource) {
            licenseStatusCode = 4;
            if (Messages.controlFlag == 0) {
                if (showModalDialog) {
                    return LicenseDialog.showStatus(licenseStatusCode);
                } else {
                    return false;
                }
            }
        }

        // locateDataFile returns a path even when no file exists there, so existence is checked
        // here before reading.
        if (!LicenseFile.exists(locateDataFile())) {
            licenseStatusCode = 1;
            if (Messages.controlFlag == 0) {
                if (showModalDialog) {
                    return LicenseDialog.showStatus(licenseStatusCode);
                } else {
                    return false;
                }
            }
        }

        // A read failure leaves licenseInfo empty, and the isValid check below then decides the
        // outcome.
        try {
            licenseInfo = LicenseFile.read(locateDataFile());
        } catch (Exception ex) {
            // empty on purpose
        }

        if (!LicenseFile.isValid(licenseInfo, checksum16bit)) {
            licenseStatusCode = 2;
        } else {
            if (LicenseFile.isExpired(licenseInfo)) {
                licenseStatusCode = 3;
                if (Messages.controlFlag == 0) {
                    if (showModalDialog) {
                        return LicenseDialog.showStatus(licenseStatusCode);
                    } else {
                        return false;
                    }
                }
            }
            // Example: a valid, unexpired license at its limit gets code 7 and falls through to
            // the dialog or false; below its limit it returns true at once.
            if (LicenseFile.isLimitReached(licenseInfo)) {
                licenseStatusCode = 7;
                if (Messages.controlFlag != 0) {
                    return true;
                }
            } else {
                return true;
            }
        }

        if (showModalDialog) {
            return LicenseDialog.showStatus(licenseStatusCode);
        }
        return false;
    }

    public static int getSessionType() {
        // Returns 0 when the system property named by strings[21] is unset or empty and 1
        // otherwise; initialize uses this to decide whether to load the look and feel and locale.
        return System.getProperties().getProperty(strings[21], "").equals("") ? 0 : 1;
    }

    public static boolean isWindows() {
        // Judges the platform by the file separator character, so isSystemLookAndFeel can only be
        // true where it is a backslash.
        return File.separatorChar == '\\';
    }

    public static boolean isSystemLookAndFeel() {
        return isWindows() && (UIManager.getSystemLookAndFeelClassName().equals(UIManager.getLookAndFeel().getClass().getName()));
    }

    /**
     * Reads up to 80 characters in a single read call and trims them; an open or read error, or an
     * end-of-stream result of -1, yields "".
     */
    static String readLocaleFile() {
        char[] fileContent = new char[80];
        int charsRead = 0;
        try (FileReader reader = new FileReader(strings[15])) {
            charsRead = reader.read(fileContent);
        } catch (Exception ex) {
            return "";
        }
        if (charsRead < 0) {
            return "";
        }
        return new String(fileContent, 0, charsRead).trim();
    }

    public static void initialize() {
        configure:
        {
            // With Messages.controlFlag zero every route through this branch leaves the block, so
            // the 1.2 font scale below applies only when getSessionType returns 1.
            if (getSessionType() == 0) {
                try {
                    UIManager.setLookAndFeel(MainWindow.getLookAndFeel());
                    String locale = readLocaleFile();
                    // Each known locale code from the file sets a matching default locale; text
                    // that matches none keeps the current default.
                    if (locale.compareTo(strings[4]) == 0) {
                        Locale.setDefault(Locales.BASE_LANGUAGE);
                        if (Messages.controlFlag == 0) {
                            break configure;
                        }
                    }
                    if (locale.compareTo(strings[7]) == 0) {
                        Locale.setDefault(Locales.FIRST_LANGUAGE);
                        if (Messages.controlFlag == 0) {
                            break configure;
                        }
                    }
                    if (locale.compareTo(strings[3]) == 0) {
                        Locale.setDefault(Locales.SECOND_LANGUAGE);
                        if (Messages.controlFlag == 0) {
                            break configure;
                        }
                    }
                    if (locale.compareTo(strings[6]) == 0) {
                        Locale.setDefault(Locales.THIRD_LANGUAGE);
                        if (Messages.controlFlag == 0) {
                            break configure;
                        }
                    }
                    Locale.setDefault(Locale.getDefault());
                    break configure;
                } catch (Exception ex) {
                    // A failing look-and-feel or locale step is logged, not thrown, so start-up
                    // continues with the current settings.
                    Log.error(ex.getMessage());
                    if (Messages.controlFlag == 0) {
                        break configure;
                    }
                }
            }
            setFontScale(1.2f);
        }
        // These six locales are the ones isLocaleSupported accepts, and they mirror the locale
        // groups tested in getLocalizedHelpPath.
        supportedLocales.add(Locales.FIRST_LANGUAGE_VARIANT);
        supportedLocales.add(Locales.FIRST_LANGUAGE);
        supportedLocales.add(Locales.FIRST_LANGUAGE_REGION);
        supportedLocales.add(Locales.SECOND_LANGUAGE);
        supportedLocales.add(Locales.SECOND_LANGUAGE_VARIANT);
        supportedLocales.add(Locales.THIRD_LANGUAGE);

    }

    public static boolean isLocaleSupported() {
        return supportedLocales.contains(Locale.getDefault());
    }

    /**
     * Builds a base font at the default label size from strings[75], falling back to strings[54]
     * if construction throws, then replaces it with the first locale-specific candidate family
     * installed on the system. The result is stored in the shared font, registered under each
     * UIManager key below, set on the container, and passed to TaskSource.
     */
    static void applyFonts(Container container) {
        Locale currentLocale = Locale.getDefault();
        String fontFamilies[] = null;

        Font originalFont = new JLabel().getFont();

        try {
            font = new Font(strings[75], Font.PLAIN, originalFont.getSize());
        } catch (Exception ex) {
            font = new Font(strings[54], Font.PLAIN, originalFont.getSize());
        }

        // Family names are requested in Locale.US, so the candidate names are compared against
        // their English forms whatever the default locale is.
        String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames(Locale.US);

        // Each locale group lists strings[75] first and then group-specific families; other
        // locales only try strings[75] and strings[54].
        if (currentLocale.equals(Locales.GLYPH_SET_ONE) || currentLocale.equals(Locales.GLYPH_SET_ONE_VARIANT)) {
            fontFamilies = new String[]{strings[75], strings[89], strings[91], strings[50]};
            if (Messages.controlFlag != 0) {
                fontFamilies = new String[]{strings[75], strings[54]};
            }
        } else if (currentLocale.equals(Locales.GLYPH_SET_TWO) || currentLocale.equals(Locales.GLYPH_SET_TWO_VARIANT) || currentLocale.equals(Locales.GLYPH_SET_TWO_REGION)) {
            fontFamilies = new String[]{strings[75], strings[73], strings[84], strings[62]};
            if (Messages.controlFlag != 0) {
                fontFamilies = new String[]{strings[75], strings[54]};
            }
        } else if (currentLocale.equals(Locales.GLYPH_SET_THREE) || currentLocale.equals(Locales.GLYPH_SET_THREE_VARIANT)) {
            fontFamilies = new String[]{strings[75], strings[53], strings[52], strings[64]};
            if (Messages.controlFlag != 0) {
                fontFamilies = new String[]{strings[75], strings[54]};
            }
        } else if (currentLocale.equals(Locales.GLYPH_SET_FOUR) || currentLocale.equals(Locales.GLYPH_SET_FOUR_VARIANT)) {
            fontFamilies = new String[]{strings[75], strings[83], strings[48], strings[47]};
            if (Messages.controlFlag != 0) {
                fontFamilies = new String[]{strings[75], strings[54]};
            }
        } else {
            fontFamilies = new String[] { strings[75], strings[54] };
        }
        // the first installed family of the list wins
        for (String fontFamily : fontFamilies) {
            if (Messages.controlFlag != 0) {
                break;
            }
            // A family counts as installed when Messages.indexOfString reports a position above -1
            // in the list of available names.
            if (Messages.indexOfString(fonts, fontFamily) > -1) {
                font = new Font(fontFamily, Font.PLAIN, originalFont.getSize());
                if (Messages.controlFlag == 0) {
                    break;
                }
            }
        }

        // The UIManager defaults are set only when Messages.controlFlag is zero; components
        // created afterwards pick up the font through these keys.
        if (Messages.controlFlag == 0) {
            UIManager.put(strings[92], font);
            UIManager.put(strings[88], font);
            UIManager.put(strings[66], font);
            UIManager.put(strings[60], font);
            UIManager.put(strings[56], font);
            UIManager.put(strings[93], font);
            UIManager.put(strings[76], font);
            UIManager.put(strings[57], font);
            UIManager.put(strings[46], font);
            UIManager.put(strings[81], font);
            UIManager.put(strings[70], font);
            UIManager.put(strings[68], font);
            UIManager.put(strings[59], font);
            UIManager.put(strings[58], font);
            UIManager.put(strings[55], font);
            UIManager.put(strings[72], font);
            UIManager.put(strings[67], font);
            UIManager.put(strings[42], font);
            UIManager.put(strings[77], font);
            UIManager.put(strings[85], font);
            UIManager.put(strings[90], font);
            UIManager.put(strings[87], font);
            UIManager.put(strings[61], font);
            UIManager.put(strings[51], font);
            UIManager.put(strings[65], font);
            UIManager.put(strings[69], font);
            UIManager.put(strings[80], font);
            UIManager.put(strings[86], font);
            UIManager.put(strings[74], font);
            UIManager.put(strings[82], font);
            UIManager.put(strings[94], font);
            UIManager.put(strings[71], font);
            UIManager.put(strings[45], font);
            UIManager.put(strings[44], font);
            UIManager.put(strings[79], font);
            UIManager.put(strings[63], font);
            UIManager.put(strings[78], font);
            UIManager.put(strings[49], font);
            UIManager.put(strings[43], font);
        }

        container.setFont(font);
        TaskSource.setFontName(font.getName());
    }

    public static Font getFont() {
        return font;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    /**
     * Logs the new state at level 10 using strings[30] when verbose is on and strings[29] when it
     * is off.
     */
    public static void setVerbose(boolean verbose_) {
        verbose = verbose_;
        Log.report(10, verbose ? strings[30] : strings[29]);
    }

    /**
     * Returns true only for the yes button; pressing no or closing the dialog returns false.
     */
    public static boolean confirm(String message, String title) {
        int result = JOptionPane.showOptionDialog(MainWindow.instance, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
        return result == JOptionPane.YES_OPTION;
    }

    public static Image getAppIcon() {
        // Ribbon mode and classic mode load different icon files from the resource directory.
        if (MainWindow.isRibbonMode()) {
            return new ImageIcon(getResourcePath() + strings[17]).getImage();
        } else {
            return new ImageIcon(getResourcePath() + strings[18]).getImage();
        }
    }

    /**
     * Text table indexed by the methods above; it is filled in the static block below, and no
     * initializer above it reads it.
     */
    private final static String[] strings;

    static {
        final String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", ""
        };
        // Each of the 95 encoded entries passes through decodeChars and then decodeString, and the
        // interned results become the table.
        final String[] decrypted = new String[95];
        for (int index = 0; index < decrypted.length; index++) {
            decrypted[index] = decodeString(decodeChars(encoded[index]));
        }
        strings = decrypted;
    }

    // strings shorter than two characters carry an extra mask on their first character
    private static char[] decodeChars(final String input) {
        // Only an input of exactly one character gets its first character xored with 0xa; longer
        // and empty inputs come back unchanged.
        final char[] chars = input.toCharArray();
        int length;
        do {
            length = chars.length;
            if (length != 1) {
                return chars;
            }
        } while (length == 0);
        chars[0] ^= 0xa;
        return chars;
    }

    // undoes the rotating five-value xor mask
    private static String decodeString(final char[] buffer) {
        // Xors each character with a mask chosen by its index modulo 5, cycling 76, 47, 51, 30,
        // 10; for example index 7 gives 7 % 5 = 2 and mask 51. The buffer is changed in place
        // before being turned into an interned string.
        if (buffer.length == 0) return "";
        int index = 0;
        do {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 76;
                    break;
                case 1:
                    mask = 47;
                    break;
                case 2:
                    mask = 51;
                    break;
                case 3:
                    mask = 30;
                    break;
                default:
                    mask = 10;
                    break;
            }
            buffer[index] = (char) (buffer[index] ^ mask);
            index++;
        } while (index < buffer.length);
        return new String(buffer).intern();
    }

}
