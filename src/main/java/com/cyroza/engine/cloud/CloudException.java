package com.cyroza.engine.cloud;

/** A failed cloud request; the cause tells timeouts apart. */
public class CloudException extends Exception {
    public CloudException(String message) {
        super(message);
    }

    public CloudException(String message, Throwable cause) {
        super(message, cause);
    }
}
