package com.brabeza.ribbon;

/** The listener handed to the file-association hook; the stand-in never calls it back. */
public class FileOpenHandler {
}
