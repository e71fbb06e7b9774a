package com.brabeza.ribbon;

/**
 * The documents opened, most recent first; kept in the settings.
 */
public class FileHistory {

    public static void add(String path) {
        Settings.recentFiles().add(path);
    }
}
