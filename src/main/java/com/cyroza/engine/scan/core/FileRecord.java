package com.cyroza.engine.scan.core;

/**
 * One scanned file or app, keyed by its fast hash, with the verdict and the columns the cache
 * tables keep.
 */
public class FileRecord {
    public final AppInfo appInfo = new AppInfo();
    private final String fastHash;

    public String hash;
    public String virusName;
    public String newKeyHash;
    public String signBlockHash;
    public String keysetHash;
    public String mfMd5;
    /** scan_cache matches a row only while scanHash, engineVer and libVer are all equal. */
    public String scanHash;
    public String libVer;
    public String engineVer;
    public String cachedLibVer;
    public String fileId;
    public String appName;
    public String signature;
    public String installSource;
    public String extra;

    public int category;
    public int state;
    public int dangerLevel;
    public int resultFlag;
    /** 1 while the record holds changes not yet written to its store. */
    public int dirtyFlag;
    public int cloudStatus;

    public long modifyTime;
    public long apkSize;
    public long cloudCost;

    public Object cloudResult;
    public Object cloudDetail;

    public FileRecord() {
        this(null);
    }

    public FileRecord(String fastHash) {
        this.fastHash = fastHash;
    }

    public String getFastHash() {
        return fastHash;
    }

    /**
     * Copies a cached verdict into the record being looked up: virus name, state, category,
     * danger level and risk label always, the other hashes only where the query has none.
     */
    public static void merge(FileRecord query, FileRecord cached) {
        if (query == null || cached == null || query == cached) {
            return;
        }
        query.virusName = cached.virusName;
        query.state = cached.state;
        query.category = cached.category;
        query.dangerLevel = cached.dangerLevel;
        query.appInfo.riskLabel = cached.appInfo.riskLabel;
        if (query.hash == null) {
            query.hash = cached.hash;
        }
        if (query.mfMd5 == null) {
            query.mfMd5 = cached.mfMd5;
        }
        if (query.appInfo.getAppName() == null) {
            query.appInfo.setAppName(cached.appInfo.getAppName());
        }
        if (query.appInfo.certHash == null) {
            query.appInfo.certHash = cached.appInfo.certHash;
        }
    }
}
