/*
 * Builds the path of a per-user configuration folder under the home directory's .config folder,
 * nested first by vendor and then by product.
 */
package com.brabeza.ribbon;

import java.io.File;

/**
 * The user's configuration folder of a product.
 */
public class AppPaths {
    private final String vendor;
    private final String product;

    public AppPaths(String vendor, String product) {
        this.vendor = vendor;
        this.product = product;
    }

    public String getDirectory() {
        // Only the text of the path is built; nothing on disk is created or checked.
        return System.getProperty("user.home") + File.separator + ".config" + File.separator + vendor + File.separator + product;
    }
}
