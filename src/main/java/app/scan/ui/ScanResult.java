package app.scan.ui;

/**
 * One app shown in the icon grid of the scan screen: its package and whether the scan flagged it.
 */
public final class ScanResult {
    public boolean selected;
    public boolean virus;
    public String packageName;
}
