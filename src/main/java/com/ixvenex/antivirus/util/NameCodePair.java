package com.ixvenex.antivirus.util;

/**
 * A file type: its MIME type (name) and the drawable of its icon (code).
 */
public final class NameCodePair {
    public final String name;
    public final int code;

    public NameCodePair(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
