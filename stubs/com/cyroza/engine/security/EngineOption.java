// Stand-in for the size-limit option object of the engine's native core (not in this tree).
// -1 means "not configured". The Java stand-in AVLA uses only topLimit (largest file it hashes).
package com.cyroza.engine.security;

public final class EngineOption {
    private long topLimit = -1;
    private long apkSize = -1;
    private long dexSize = -1;
    private long dexApiLength = -1;
    private long dexApiCount = -1;
    private long dexStringLength = -1;
    private long dexStringCount = -1;
    private long opDexSize = -1;
    private long opDexApiCount = -1;
    private long mapleSize = -1;
    private long zipApkSize = -1;
    private long nonApkSize = -1;
    private long apkHashSize = -1;

    public EngineOption setTopLimit(long v) { topLimit = v; return this; }
    public EngineOption setApkSize(long v) { apkSize = v; return this; }
    public EngineOption setDexSize(long v) { dexSize = v; return this; }
    public EngineOption setDexApiLength(long v) { dexApiLength = v; return this; }
    public EngineOption setDexApiCount(long v) { dexApiCount = v; return this; }
    public EngineOption setDexStringLength(long v) { dexStringLength = v; return this; }
    public EngineOption setDexStringCount(long v) { dexStringCount = v; return this; }
    public EngineOption setOpDexSize(long v) { opDexSize = v; return this; }
    public EngineOption setOpDexApiCount(long v) { opDexApiCount = v; return this; }
    public EngineOption setMapleSize(long v) { mapleSize = v; return this; }
    public EngineOption setZipApkSize(long v) { zipApkSize = v; return this; }
    public EngineOption setNonApkSize(long v) { nonApkSize = v; return this; }
    public EngineOption setApkHashSize(long v) { apkHashSize = v; return this; }

    public long getTopLimit() { return topLimit; }
    public long getApkSize() { return apkSize; }
    public long getDexSize() { return dexSize; }
    public long getDexApiLength() { return dexApiLength; }
    public long getDexApiCount() { return dexApiCount; }
    public long getDexStringLength() { return dexStringLength; }
    public long getDexStringCount() { return dexStringCount; }
    public long getOpDexSize() { return opDexSize; }
    public long getOpDexApiCount() { return opDexApiCount; }
    public long getMapleSize() { return mapleSize; }
    public long getZipApkSize() { return zipApkSize; }
    public long getNonApkSize() { return nonApkSize; }
    public long getApkHashSize() { return apkHashSize; }
}
