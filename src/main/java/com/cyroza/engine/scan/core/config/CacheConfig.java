/*
 * Mutable holder of cache and cloud-lookup settings whose setters return this object, so calls
 * chain, e.g. new CacheConfig().setCacheSize(100).setBatchSize(20). No setter checks its value, so
 * keeping cacheSize positive is left to callers.
 */
package com.cyroza.engine.scan.core.config;

import com.cyroza.engine.scan.core.config.model.ScanDetail;

/** Settings of the verdict caches and of the cloud lookup. */
public final class CacheConfig {
    /**
     * Defaults hold until a setter runs: 200 entries, three retries, a delay of 1000 and batches
     * of 50.
     */
    private int cacheSize = 200;
    /**
     * digest, label and detail stay null, and fileType 0 and system false, until set.
     */
    private String digest;
    private String label;
    private int fileType;
    private ScanDetail detail;
    private boolean system;
    private int retryCount = 3;
    private long retryDelay = 1000L;
    private int batchSize = 50;

    /** Entries held in memory per tier; must be positive. */
    public int getCacheSize() { return cacheSize; }
    /**
     * Any int is accepted here, including zero or a negative number.
     */
    public CacheConfig setCacheSize(int v) { cacheSize = v; return this; }
    public String getDigest() { return digest; }
    public CacheConfig setDigest(String v) { digest = v; return this; }
    public String getLabel() { return label; }
    public CacheConfig setLabel(String v) { label = v; return this; }
    public int getFileType() { return fileType; }
    public CacheConfig setFileType(int v) { fileType = v; return this; }
    public ScanDetail getDetail() { return detail; }
    public CacheConfig setDetail(ScanDetail v) { detail = v; return this; }
    public boolean isSystem() { return system; }
    public CacheConfig setSystem(boolean v) { system = v; return this; }
    public int getRetryCount() { return retryCount; }
    public CacheConfig setRetryCount(int v) { retryCount = v; return this; }
    public long getRetryDelay() { return retryDelay; }
    /**
     * The delay is a long and is returned exactly as set.
     */
    public CacheConfig setRetryDelay(long v) { retryDelay = v; return this; }
    public int getBatchSize() { return batchSize; }
    public CacheConfig setBatchSize(int v) { batchSize = v; return this; }
}
