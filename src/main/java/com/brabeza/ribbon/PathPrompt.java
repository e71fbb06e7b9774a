package com.brabeza.ribbon;

import javax.swing.JFileChooser;

/** Asks for the companion file of a protected document; an empty path means cancelled. */
public class PathPrompt implements Runnable {

    private final MainWindow window;

    public PathPrompt(MainWindow window) {
        this.window = window;
    }

    public void run() {
        JFileChooser chooser = new JFileChooser(MainWindow.lastFilePath);
        chooser.setFileFilter(window.fileFilter);
        if (chooser.showOpenDialog(window) == JFileChooser.APPROVE_OPTION)
            MainWindow.pendingPath = chooser.getSelectedFile().getAbsolutePath();
        else
            MainWindow.pendingPath = "";
    }
}
