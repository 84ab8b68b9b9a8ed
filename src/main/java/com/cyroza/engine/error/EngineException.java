package com.cyroza.engine.error;

/**
 * Checked exception that can carry an additional detail string.
 */
public final class EngineException extends Exception {

    /**
     * Kept apart from the constructor message; stays null until setDetail is called, so callers
     * must handle a missing detail.
     */
    private String detail;

    /**
     * Retrieves the additional detail supplied for this exception.
     *
     * @return descriptive detail string, possibly {@code null}
     */
    public final String getDetail() {
        return detail;
    }

    /**
     * Sets the additional detail for this exception.
     *
     * @param detail textual description of the fault, may be {@code null}
     */
    public final void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Constructs a new {@code EngineException} with the provided message.
     *
     * @param message human readable description of the failure
     */
    public EngineException(String message) {
        super(message);
    }
}
