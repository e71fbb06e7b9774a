package com.brabeza.ribbon;

/** The listener handed to the file-association hook. */
public class FileOpenHandler {
}
