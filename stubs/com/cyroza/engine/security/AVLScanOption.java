// Stand-in for the scan option object of the engine's native core (not in this tree). It only
// carries the values AvlEngine hands to AVLA.scanEx; the Java stand-in AVLA does not use them.
package com.cyroza.engine.security;

public final class AVLScanOption {
    private int scanMode;
    private int scanCategoryOption;
    private int scanLogOption;
    private int internalFlags;

    public int getScanMode() {
        return scanMode;
    }

    public AVLScanOption setScanMode(int mode) {
        scanMode = mode;
        return this;
    }

    public int getScanCategoryOption() {
        return scanCategoryOption;
    }

    public AVLScanOption setScanCategoryOption(int category) {
        scanCategoryOption = category;
        return this;
    }

    public int getScanLogOption() {
        return scanLogOption;
    }

    public AVLScanOption setScanLogOption(int log) {
        scanLogOption = log;
        return this;
    }

    /** @param reset not used by this stand-in. */
    public int getInternalFlags(boolean reset) {
        return internalFlags;
    }

    public void setInternalFlags(int flags) {
        internalFlags = flags;
    }

    /** The extra argument of scanEx: the internal flags as last set. */
    public int getScanExtras() {
        return internalFlags;
    }
}
