package com.brabeza.ribbon;

import java.util.TimerTask;

/** Shows the progress indicator while a large file loads. */
public class LargeFileTask extends TimerTask {

    private final MainWindow window;

    public LargeFileTask(MainWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.showProgress(0);
    }
}
