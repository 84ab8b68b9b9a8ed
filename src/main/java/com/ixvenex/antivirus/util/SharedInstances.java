package com.ixvenex.antivirus.util;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

/**
 * Values handed from one screen to the next without an intent extra: the folder the junk cleaner
 * opens in the file manager, and the file manager's current document.
 */
public final class SharedInstances {
    /**
     * Created once at class load and shared by every caller.
     */
    public static final SharedInstances sharedInstance = new SharedInstances();

    public File targetDir;
    public DocumentFile cachedDocument;
}
