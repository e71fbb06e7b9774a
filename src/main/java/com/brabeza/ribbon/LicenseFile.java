package com.brabeza.ribbon;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The licence file. Stand-in for the licence validation: no key can be made here,
 * so every licence is refused.
 */
public class LicenseFile {

    public static boolean exists(String path) {
        return new File(path).isFile();
    }

    public static String read(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    public static boolean isValid(String licenseInfo, int checksum) {
        return false;
    }

    public static boolean isExpired(String licenseInfo) {
        return true;
    }

    public static boolean isLimitReached(String licenseInfo) {
        return true;
    }
}
