package com.brabeza;

/**
 * A schedule document could not be written.
 */
public class SaveException extends Exception {

    public SaveException(String message, Throwable cause) {
        super(message, cause);
    }
}
