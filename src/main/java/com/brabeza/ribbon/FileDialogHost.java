/*
 * Timer task that, when run, shows the shared open-file chooser over the window.
 */
package com.brabeza.ribbon;

import java.util.TimerTask;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/** Shows the open-file chooser; the chosen file is opened by FileChooserAction. */
public class FileDialogHost extends TimerTask {

    final MainWindow window;

    public FileDialogHost(MainWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        // A TimerTask runs on the timer's own thread, and Swing components must be used on the
        // event dispatch thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                // The chooser is created once and kept in MainWindow.fileChooser, so the filter
                // and the FileChooserAction listener are added only on the first run; later runs
                // reuse it.
                if (MainWindow.fileChooser == null) {
                    MainWindow.fileChooser = new JFileChooser();
                    MainWindow.fileChooser.setFileFilter(window.fileFilter);
                    MainWindow.fileChooser.addActionListener(new FileChooserAction(FileDialogHost.this));
                }
                MainWindow.fileChooser.showOpenDialog(window);
            }
        });
    }
}
