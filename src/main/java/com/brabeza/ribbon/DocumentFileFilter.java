package com.brabeza.ribbon;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** A file filter by extension; the extensions keep their dot. */
public abstract class DocumentFileFilter extends FileFilter {

    protected String[] extensions = new String[0];

    //true if the path ends with one of the extensions
    public boolean hasExtension(String path) {
        String lowerPath = path.toLowerCase();
        for (String extension : extensions) {
            if (lowerPath.endsWith(extension.toLowerCase()))
                return true;
        }
        return false;
    }

    public boolean accepts(String path) {
        return hasExtension(path);
    }

    public String getExtension() {
        return extensions.length > 0 ? extensions[0] : "";
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || accepts(file.getName());
    }
}
