package com.ixvenex.antivirus.scan;

public abstract interface ScanCallback
{
    /**
     * Receives scan lifecycle events: start, progress, pause, resume, cancellation, finish, errors
     * and each detection.
     */
    public abstract void onDbUpdated(int count);

    public default void onError() {
    }

    public abstract void onProgress(int max);

    public abstract void onScanCancelled();

    public abstract void onScanFinished();

    public abstract void onScanPaused();

    public abstract void onScanResumed();

    public abstract void onScanStarted(int total);

    public abstract void onSubFileHandled();

    public abstract void onVirusFound(int processed, String filePath, String virusName, boolean isWarning);

    /** The scan could not run (the engine did not start); only the app scan screen reacts. */
    public default void onAbort() {
    }
}
