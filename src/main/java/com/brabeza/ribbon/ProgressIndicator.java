/*
 * Keeps one borderless, non-modal progress window for the whole program, built on the first show
 * and reused after that. show sets the bar, and a step of zero or less switches it to the
 * indeterminate animation. hide is queued on the event thread and does nothing before the first
 * show.
 */
package com.brabeza.ribbon;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/** A small window with the progress of a long load. */
public class ProgressIndicator {

    private static JDialog dialog = null;
    private static JProgressBar bar = null;

    public static void show(JFrame owner, int step) {
        if (dialog == null) {
            bar = new JProgressBar(0, 100);
            dialog = new JDialog(owner, false);
            dialog.setUndecorated(true);
            dialog.add(bar);
            dialog.pack();
            dialog.setLocationRelativeTo(owner);
        }
        bar.setIndeterminate(step <= 0);
        bar.setValue(step);
        dialog.setVisible(true);
    }

    public static void hide() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (dialog != null)
                    dialog.setVisible(false);
            }
        });
    }
}
