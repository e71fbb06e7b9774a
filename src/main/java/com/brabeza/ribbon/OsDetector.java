/*
 * Lower-cases the os.name property and picks an OsType by substring in the order linux, mac,
 * windows (DOS_COMMAND); any other name, or a missing property, gives UNIX.
 */
package com.brabeza.ribbon;

import java.util.Locale;

/**
 * Tells the kind of system the program runs on.
 */
public class OsDetector {

    public OsType getOs() {
        String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (name.contains("linux")) {
            return OsType.LINUX;
        } else if (name.contains("mac")) {
            return OsType.MAC_OS;
        } else if (name.contains("windows")) {
            return OsType.DOS_COMMAND;
        }
        return OsType.UNIX;
    }
}
