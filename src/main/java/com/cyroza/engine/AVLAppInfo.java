package com.cyroza.engine;

/** Result of scanning one file. */
public final class AVLAppInfo {
    private final String path;
    private final String virusName;
    private final String hash;

    public AVLAppInfo(String path, String virusName, String hash) {
        this.path = path;
        this.virusName = virusName;
        this.hash = hash;
    }

    public String getPath() {
        return path;
    }

    /**
     * The virus name as written in the signature table (the built-in table writes
     * "<category>.<family>"); null when the file is clean.
     */
    public String getVirusName() {
        return virusName;
    }

    /** The file's SHA-256 in lower-case hex. */
    public String getHash() {
        return hash;
    }
}
