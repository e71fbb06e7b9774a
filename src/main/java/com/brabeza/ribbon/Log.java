/*
 * Routes messages to a java.util.logging logger named after this package. The String-only methods
 * log at a fixed level and show nothing. The methods taking an int level all go through log(int,
 * String), which maps the number to a logging level and, unless the graphics environment is
 * headless, also shows a non-modal message dialog. Most of the other methods are plain aliases for
 * one of these two paths.
 */
package com.brabeza.ribbon;

import java.awt.GraphicsEnvironment;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The program's log. The forms with a level (10 information, 20 warning, 30 error)
 * also show the message to the user.
 */
public class Log {
    private static final Logger logger = Logger.getLogger(Log.class.getPackage().getName());

    public static void log(String message, Level level) {
        logger.log(level, message);
    }

    public static void info(String message) {
        log(message, Level.INFO);
    }

    public static void error(String message) {
        log(message, Level.SEVERE);
    }

    public static void warning(String message) {
        log(message, Level.WARNING);
    }

    public static void warn(String message) {
        warning(message);
    }

    public static void trace(String message) {
        log(message, Level.FINER);
    }

    public static void debug(String message) {
        log(message, Level.FINE);
    }

    public static void write(String message) {
        info(message);
    }

    public static void elapsed(long start, String task) {
        // The task text is joined straight to the number, so "load " with a start 250 ms ago logs
        // "load 250 ms" at FINE.
        log(task + (System.currentTimeMillis() - start) + " ms", Level.FINE);
    }

    public static void log(int level, String message) {
        // 30 or more logs as SEVERE, 20 to 29 as WARNING, and anything lower, zero and negatives
        // included, as INFO; the dialog type below uses the same thresholds, so 25 logs and shows
        // as a warning.
        log(message, level >= 30 ? Level.SEVERE : level >= 20 ? Level.WARNING : Level.INFO);
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        int type = level >= 30 ? JOptionPane.ERROR_MESSAGE
                : level >= 20 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        // The dialog is built on the event thread whatever thread logs, and because it is
        // non-modal neither that thread nor the caller waits for the user.
        SwingUtilities.invokeLater(() -> {
            JDialog dialog = new JOptionPane(message, type).createDialog(null, null);
            dialog.setModal(false);
            dialog.setVisible(true);
        });
    }

    public static void write(int level, String message) {
        log(level, message);
    }

    public static void errorDialog(int level, String message) {
        log(level, message);
    }

    public static void warningDialog(int level, String message) {
        log(level, message);
    }

    public static void notice(int level, String message) {
        log(level, message);
    }

    public static void post(int level, String message) {
        log(level, message);
    }

    public static void report(int level, String message) {
        log(level, message);
    }

    public static void status(int level, String message) {
        log(level, message);
    }

    public static void status(String message) {
        // status and showMessage use level 10, so they log at INFO and show an information dialog.
        log(10, message);
    }

    public static void showMessage(String message) {
        log(10, message);
    }
}
