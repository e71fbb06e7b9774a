package com.brabeza.ribbon;

/** Opens a file that the system hands to the running program. */
public class FileOpenHandler {

    public void openFile(String path) {
        MainWindow window = MainWindow.instance;
        if (window == null || path == null)
            return;
        MainWindow.setFilePath(window.validateFileName(path));
        if (MainWindow.filePath != null)
            window.openFileAsync();
    }
}
