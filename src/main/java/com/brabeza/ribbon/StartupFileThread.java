/*
 * Closes the given reader on its own thread, then, for a non-null path, validates it through the
 * window and starts an asynchronous open when validation gives a path.
 */
package com.brabeza.ribbon;

import java.io.BufferedReader;
import java.io.IOException;

/** Opens the file named by the startup file, when there is one. */
public class StartupFileThread extends Thread {

    private final MainWindow window;
    private final BufferedReader reader;
    private final String path;

    public StartupFileThread(MainWindow window, BufferedReader reader, String path) {
        this.window = window;
        this.reader = reader;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // A null reader is skipped and a failure to close is ignored, so the open still goes
            // ahead.
            if (reader != null)
                reader.close();
        } catch (IOException x) {
        }
        if (path == null)
            return;
        // filePath is overwritten even when validation returns null; the open starts only for a
        // non-null result.
        MainWindow.filePath = window.validateFileName(path);
        if (MainWindow.filePath != null)
            window.openFileAsync();
    }
}
