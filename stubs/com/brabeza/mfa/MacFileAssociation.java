package com.brabeza.mfa;

/**
 * Stand-in for the operating system's file-association hook, which can't be had here:
 * it takes the listener and never hands back a file.
 */
public class MacFileAssociation {

    public void addFileOpenListener(Object listener) {
    }

    /** @return the file the system asked the program to open: none */
    public String getFileName() {
        return null;
    }
}
