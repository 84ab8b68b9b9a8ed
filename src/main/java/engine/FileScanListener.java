package engine;

/**
 * The SD-card scan screen as ScanControl and the scan see it.
 */
public interface FileScanListener {

    /** The storage could not be sized in time; the screen shows an estimated progress. */
    void onScanError();

    /** Asks the screen to stop the scan and leave. */
    void onExitRequested();
}
