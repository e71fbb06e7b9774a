package com.brabeza.ribbon;

/** Shows a step of the load on the progress indicator, while the load lasts. */
public class ProgressUpdate implements Runnable {

    private final MainWindow window;
    private final int step;

    public ProgressUpdate(MainWindow window, int step) {
        this.window = window;
        this.step = step;
    }

    public void run() {
        if (window.loadPermit.availablePermits() > 0)
            return;
        ProgressIndicator.show(window, step);
    }
}
