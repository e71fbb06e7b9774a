/*
 * Calls refresh(true) on the shown view when MainWindow.currentView holds a TaskTab, and then
 * repaints the main window whatever the view is.
 */
package com.brabeza.ribbon;

/** Refreshes the current view on the event thread. */
public class RefreshTask implements Runnable {

    private final MainWindow window;

    public RefreshTask(MainWindow window) {
        this.window = window;
    }

    public void run() {
        if (MainWindow.currentView.getView() instanceof TaskTab)
            ((TaskTab) MainWindow.currentView.getView()).refresh(true);
        window.repaint();
    }
}
