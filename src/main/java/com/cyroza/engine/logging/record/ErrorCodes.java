package com.cyroza.engine.logging.record;

public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** An error code: the area digit followed by the code, e.g. "3" and "0201" give "30201". */
    public static String compose(String area, String code) {
        return (area == null ? "" : area) + (code == null ? "" : code);
    }
}
