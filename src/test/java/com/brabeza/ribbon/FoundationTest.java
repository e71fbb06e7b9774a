/*
 * Checks class loading, the settings store and the licence check with user.home pointed at a fresh
 * temporary folder for each test. Before each test the property is redirected and Settings.load
 * runs, and after each test the property is put back and the settings are loaded again, so the
 * loaded settings always follow the current home folder.
 */
package com.brabeza.ribbon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FoundationTest {

    @TempDir
    Path home;
    /**
     * Holds the real home folder so that it can be restored after each test.
     */
    private String savedHome;

    @BeforeEach
    void pointHomeAtTempFolder() {
        savedHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
        Settings.load();
    }

    @AfterEach
    void restoreHome() {
        System.setProperty("user.home", savedHome);
        Settings.load();
    }

    @Test
    void classesWithHiddenStringsLoad() {
        // Loading each named class runs its static initialisers; a failure or a hang beyond 30
        // seconds fails the test.
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            for (String name : new String[] {"UiHelper", "TaskTableModel", "LocalizedFormats", "DateFormats",
                    "TimeSpan", "FileChooserAction", "ScheduleRibbonPanel", "SettingsDialog", "RecordSelectionDialog",
                    "ClipboardTable", "TextStyle", "Messages", "AppConfig"}) {
                Class.forName(getClass().getPackageName() + "." + name);
            }
        });
    }

    @Test
    void settingsSurviveASaveAndANewLoad() {
        // Adding a.xml again does not add a second entry, so after reloading the recent list is a,
        // b. The password was reset after being set, so it loads as default.
        Settings.windowWidth().setValue(640.0);
        Settings.recentFiles().add("a.xml");
        Settings.recentFiles().add("b.xml");
        Settings.recentFiles().add("a.xml");
        Settings.getColumnOrder().setValues(new ArrayList<Integer>(Arrays.asList(2, 0, 1)));
        Settings.password().setValue("secret");
        Settings.password().reset();

        Settings.load();

        assertEquals(640.0, Settings.windowWidth().getValue());
        assertEquals(Arrays.asList("a.xml", "b.xml"), Settings.recentFiles().getValues());
        assertEquals(Arrays.asList(2, 0, 1), Settings.getColumnOrder().getValues());
        assertTrue(Settings.password().isDefault());
        assertTrue(Settings.getInstance().isUnregistered());
        assertTrue(new File(new AppPaths(Settings.getVendor(), Settings.getProduct()).getDirectory()).isDirectory());
    }

    @Test
    void licenceCheckRefusesWithoutAndWithALicenceFile() throws Exception {
        // With no licence file the check refuses.
        assertFalse(LicenseFile.exists(UiHelper.locateDataFile()));
        assertFalse(UiHelper.checkLicense(false, 0, false));

        // Writes a file at the AppPaths location; locateDataFile then finds it, yet the check
        // still refuses with arguments 0 and 2.
        Path licence = Path.of(new AppPaths(Settings.getVendor(), Settings.getProduct()).getDirectory());
        Files.createDirectories(licence.getParent());
        Files.writeString(licence, "licence");
        assertTrue(LicenseFile.exists(UiHelper.locateDataFile()));
        assertFalse(UiHelper.checkLicense(false, 0, false));
        assertFalse(UiHelper.checkLicense(false, 2, false));

        // with the dialog, as main calls it: the status is shown, and the answer is still no
        CompletableFuture<Boolean> answer = CompletableFuture.supplyAsync(() -> UiHelper.checkLicense(false, 0, true));
        boolean[] shown = {false};
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            while (!answer.isDone()) {
                SwingUtilities.invokeAndWait(() -> {
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            shown[0] = true;
                            window.dispose();
                        }
                    }
                });
                Thread.sleep(100);
            }
        });
        assertTrue(shown[0]);
        assertFalse(answer.get());
    }
}
