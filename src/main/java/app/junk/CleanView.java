package app.junk;

/**
 * The screen a junk scan reports to (JunkCleanActivity); the scan parts cast it back to that
 * screen.
 */
public interface CleanView {
}
