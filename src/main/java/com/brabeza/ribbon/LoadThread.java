package com.brabeza.ribbon;

/** Loads the window's current file, one load at a time. */
public class LoadThread extends Thread {

    private final MainWindow window;

    public LoadThread(MainWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        if (!window.loadPermit.tryAcquire())
            return;
        try {
            window.loadCurrentFile();
        } finally {
            window.loadPermit.release();
            window.stopWork();
        }
    }
}
