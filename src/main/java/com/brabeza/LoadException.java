package com.brabeza;

/**
 * A schedule document could not be read.
 */
public class LoadException extends Exception {

    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
