package com.facebook.internal;

import app.junk.JunkCleaner;

import java.io.File;
import java.io.FileFilter;

/**
 * The junk scan's directory filter (kind 5): it lets only directories through and counts them in
 * JunkCleaner.pendingCount.
 */
public final class e0 implements FileFilter {

    private final int kind;

    public e0(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        if (!file.isDirectory()) {
            return false;
        }
        synchronized (JunkCleaner.class) {
            JunkCleaner.pendingCount++;
        }
        return true;
    }
}
