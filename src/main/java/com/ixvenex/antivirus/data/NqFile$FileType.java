/*
 * Four categories a file can be tagged with: APK, large, download or cache.
 */
package com.ixvenex.antivirus.data;

public enum NqFile$FileType {
        APKFILE, LARGEFILE, DOWNLOADFILE, CACHEFILE
}
