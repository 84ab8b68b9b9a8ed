// Stand-in for the "fs"/"fr" threshold object of the engine's native core (not in this tree).
// It only carries the values; the Java stand-in AVLA does not use them. -1 means "not set".
package com.cyroza.engine.security;

public final class ScanLimits {
    private int fsFirst = -1;
    private int fsSecond = -1;
    private double frFirst = -1.0;
    private double frSecond = -1.0;
    private double frThird = -1.0;

    public void setFsFirst(int v) { fsFirst = v; }
    public void setFsSecond(int v) { fsSecond = v; }
    public void setFrFirst(double v) { frFirst = v; }
    public void setFrSecond(double v) { frSecond = v; }
    public void setFrThird(double v) { frThird = v; }

    public int getFsFirst() { return fsFirst; }
    public int getFsSecond() { return fsSecond; }
    public double getFrFirst() { return frFirst; }
    public double getFrSecond() { return frSecond; }
    public double getFrThird() { return frThird; }
}
