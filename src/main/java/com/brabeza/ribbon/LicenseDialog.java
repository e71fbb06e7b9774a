package com.brabeza.ribbon;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/**
 * Shows the licence status to the user.
 */
public class LicenseDialog {

    /**
     * @return false: the status shown is never a valid licence
     */
    public static boolean showStatus(int statusCode) {
        String message = "No valid licence (status " + statusCode + ").";
        Log.warning(message);
        if (!GraphicsEnvironment.isHeadless()) {
            JOptionPane.showMessageDialog(null, message, null, JOptionPane.WARNING_MESSAGE);
        }
        return false;
    }
}
