/*
 * Combines in-memory LruCaches with persistent CacheStores in tiers chosen by an int. Tier 1 is
 * appStore with appLruCache, tier 2 is the DbCache with cloudLruCache, and tier 4 is a store with
 * no memory cache. Reads check the memory cache under its read lock, then fall back to the store
 * and cache any store hit. Writes update memory and, unless told otherwise, the store. Bulk
 * methods take bit masks of the same values, and flushCaches copies only dirty records from memory
 * to the stores.
 */
package com.cyroza.engine.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.cyroza.engine.scan.core.FileRecord;
import com.cyroza.engine.scan.core.config.CacheConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TieredCache {
    private final CacheStore appStore;
    private final CacheStore cloudStore;
    private final CacheStore localStore;
    /**
     * Each lock guards one LruCache field: gets and snapshots take the read lock, while puts and
     * replacement take the write lock.
     */
    private final ReadWriteLock appLock, cloudLock;
    /**
     * Not final because resize swaps in new instances; both start with the configured cache size
     * as capacity.
     */
    private LruCache appLruCache, cloudLruCache;

    /**
     * strings[0] and strings[1] become the app store's engine and siglib versions. The cloud
     * store's limit is the configured size raised to at least 100 by DbCacheHolder, while the
     * memory caches use the size as given.
     */
    public TieredCache(Context context, CacheConfig config, String[] strings) {
        int maxCount = config.getCacheSize();
        appStore = new ScanCacheBuilder(context).setEngineVer(strings[0]).setSiglibVer(strings[1]).build();
        cloudStore = new DbCacheHolder(context).setMaxCount(maxCount).getDiskCache();
        localStore = new ResultCache(context);
        cloudLruCache = new LruCache(maxCount);
        cloudLock = new ReentrantReadWriteLock();
        appLruCache = new LruCache(maxCount);
        appLock = new ReentrantReadWriteLock();
    }

    /**
     * Sets both version stamps of the app store: strings[0] as engine version, then strings[1] as
     * siglib version.
     */
    public final void evictBoth(String[] strings) {
        evictKey(strings[0]);
        evictPackage(strings[1]);
    }

    /**
     * Sizes below 100 are raised to 100, so resize(40) uses 100, and nothing happens when the
     * cloud cache already has that size. Otherwise the DbCache limit is updated and both memory
     * caches are replaced by empty ones of the new size, each under its own write lock. Cached
     * entries are dropped until later lookups, saves or loadFromStores refill them.
     */
    public final void resize(int i) {
        if (cloudLruCache.maxSize() == Math.max(i, 100)) {
            return;
        }
        int max = Math.max(i, 100);
        ((DbCache) cloudStore).setMaxCount(max);
        Lock appWriteLock = appLock.writeLock();
        appWriteLock.lock();
        try {
            appLruCache = new LruCache(max);
        } finally {
            appWriteLock.unlock();
        }
        Lock cloudWriteLock = cloudLock.writeLock();
        cloudWriteLock.lock();
        try {
            cloudLruCache = new LruCache(max);
        } finally {
            cloudWriteLock.unlock();
        }
    }

    /**
     * Bit 1 loads the app store and bit 2 the cloud store, so mask 3 fills both tiers; keys
     * already in memory keep their entries.
     */
    public final void loadFromStores(int i) {
        if ((i & 1) != 0) {
            fillMemory(appStore.loadAll().values(), 1);
        }
        if ((i & 2) != 0) {
            fillMemory(cloudStore.loadAll().values(), 2);
        }
    }

    /**
     * Uses the same masks as loadFromStores; only records with dirtyFlag 1 are written.
     */
    public final void flushCaches(int i) {
        if ((i & 1) != 0) {
            flushTo(appLruCache, appLock.readLock(), appStore);
        }
        if ((i & 2) != 0) {
            flushTo(cloudLruCache, cloudLock.readLock(), cloudStore);
        }
    }

    /**
     * Trims each store selected by bits 1, 2 and 4; the memory caches are left as they are.
     */
    public final void clearStores(int i) {
        if ((i & 1) != 0) {
            appStore.deleteOutdated();
        }
        if ((i & 2) != 0) {
            cloudStore.deleteOutdated();
        }
        if ((i & 4) != 0) {
            localStore.deleteOutdated();
        }
    }

    /**
     * Passes the value to the app store as its engine version; memory is not touched.
     */
    public final void evictKey(String str) {
        ((ScanCache) appStore).setEngineVer(str);
    }

    /**
     * Passes the value to the app store as its siglib version; memory is not touched.
     */
    public final void evictPackage(String str) {
        ((ScanCache) appStore).setSiglibVer(str);
    }

    /**
     * The memory caches are keyed only by fast hash, so this reads the cloud store directly with
     * its package lookup.
     */
    public final FileRecord findByPackage(FileRecord fileRecord) {
        if (fileRecord == null) {
            return null;
        }
        String packageName = fileRecord.appInfo.getPackageName();
        String newKeyHash = fileRecord.newKeyHash;
        String keysetHash = fileRecord.keysetHash;
        // A package lookup needs the package name plus at least one signing hash
        if (!TextUtils.isEmpty(packageName) && (!TextUtils.isEmpty(newKeyHash) || !TextUtils.isEmpty(keysetHash))) {
            return cloudStore.lookup(fileRecord, 1);
        }
        return null;
    }

    /**
     * Tier 3 tries the cloud tier first and uses the app tier only on a miss. A record without a
     * fast hash, or an unknown tier, gives null.
     */
    public final FileRecord findEntry(FileRecord fileRecord, int i) {
        if (fileRecord == null) {
            return null;
        }
        if (TextUtils.isEmpty(fileRecord.getFastHash())) {
            return null;
        }
        switch (i) {
            case 1:
                return lookupTier(fileRecord, 1);
            case 2:
                return lookupTier(fileRecord, 2);
            case 3:
                FileRecord cloudRecord = lookupTier(fileRecord, 2);
                return cloudRecord != null ? cloudRecord : lookupTier(fileRecord, 1);
            default:
                return null;
        }
    }

    /**
     * A cloud memory hit is always returned. An app memory hit is returned only if the stamps
     * check below passes. A miss or a stale app entry falls through to the store, and a non-null
     * store result replaces the memory entry.
     */
    private FileRecord lookupTier(FileRecord fileRecord, int i) {
        Lock lock;
        LruCache cache;
        CacheStore cacheStore;
        switch (i) {
            case 1:
                lock = appLock.readLock();
                cache = appLruCache;
                cacheStore = appStore;
                break;
            case 2:
                lock = cloudLock.readLock();
                cache = cloudLruCache;
                cacheStore = cloudStore;
                break;
            default:
                return null;
        }
        String key = fileRecord.getFastHash();
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        FileRecord cached;
        lock.lock();
        try {
            // Only the get holds the read lock; the store lookup below runs unlocked.
            cached = (FileRecord) cache.get(key);
        } finally {
            lock.unlock();
        }
        if (cached != null) {
            if (i == 2) {
                FileRecord.merge(fileRecord, cached);
                return cached;
            }
            // App-tier entries are only valid while all stamps still match
            String scanStamp = fileRecord.scanHash;
            if (scanStamp != null && fileRecord.engineVer != null && fileRecord.libVer != null
                    && scanStamp.equals(cached.scanHash) && fileRecord.engineVer.equals(cached.engineVer)
                    && fileRecord.libVer.equals(cached.libVer)) {
                FileRecord.merge(fileRecord, cached);
                return cached;
            }
        }
        FileRecord loaded = cacheStore.lookup(fileRecord);
        putInMemory(fileRecord, loaded, i);
        return loaded;
    }

    /**
     * For tiers 1 and 2 the record always goes to memory, then to the matching store unless
     * memoryOnly is set. A record without a fast hash is ignored.
     */
    public final void saveEntry(FileRecord fileRecord, int i, boolean memoryOnly) {
        if (fileRecord == null) {
            return;
        }
        if (!TextUtils.isEmpty(fileRecord.getFastHash())) {
            putInMemory(fileRecord, fileRecord, i);
            // When memoryOnly is true, the record goes only to memory; tier 4 has no memory cache,
            // so with memoryOnly set it is stored nowhere.
            if (!memoryOnly) {
                switch (i) {
                    case 1:
                        appStore.store(fileRecord);
                        return;
                    case 2:
                        cloudStore.store(fileRecord);
                        return;
                    case 4:
                        localStore.store(fileRecord);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    /**
     * Caches value under the fast hash of fileRecord. Null arguments, an empty key, or a tier
     * other than 1 or 2 do nothing. The cloud-tier rule for states 8 and 11 matches DbCache.store,
     * which writes those states only for new hashes.
     */
    private void putInMemory(FileRecord fileRecord, FileRecord value, int i) {
        if (fileRecord != null && value != null) {
            Lock lock;
            LruCache cache;
            switch (i) {
                case 1:
                    lock = appLock.writeLock();
                    cache = appLruCache;
                    break;
                case 2:
                    lock = cloudLock.writeLock();
                    cache = cloudLruCache;
                    break;
                default:
                    return;
            }
            String key = fileRecord.getFastHash();
            if (!TextUtils.isEmpty(key)) {
                lock.lock();
                try {
                    if (i == 2) {
                        int state = value.state;
                        // States 8 and 11 never replace an existing cloud entry
                        if ((state == 8 || state == 11) && cache.get(key) != null) {
                            return;
                        }
                    }
                    cache.put(key, value);
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    /**
     * Writes the list straight to the chosen store without touching memory; tier 3 and other
     * values do nothing.
     */
    public final void saveAll(List list, int i) {
        switch (i) {
            case 1:
                appStore.storeAll(list);
                return;
            case 2:
                cloudStore.storeAll(list);
                return;
            case 4:
                localStore.storeAll(list);
                return;
            default:
                return;
        }
    }

    /**
     * Returns the non-null records with dirtyFlag 1 and resets each flag to 0 at once, so a later
     * flush skips them unless they are marked again.
     */
    private static List collectDirty(List list) {
        List dirty = new ArrayList();
        for (FileRecord fileRecord : (List<FileRecord>) list) {
            if (fileRecord != null && fileRecord.dirtyFlag == 1) {
                dirty.add(fileRecord);
                fileRecord.dirtyFlag = 0;
            }
        }
        return dirty;
    }

    /**
     * The values are copied under the read lock and the store write runs after release, so lookups
     * are not blocked during the write.
     */
    private static void flushTo(LruCache cache, Lock lock, CacheStore cacheStore) {
        List snapshot;
        lock.lock();
        try {
            snapshot = new ArrayList(cache.snapshot().values());
        } finally {
            lock.unlock();
        }
        cacheStore.storeAll(collectDirty(snapshot));
    }

    /**
     * Returns the store's full map for tier 1, 2 or 4, and null for any other value, including 3.
     */
    public final HashMap getCacheMap(int i) {
        switch (i) {
            case 1:
                return appStore.loadAll();
            case 2:
                return cloudStore.loadAll();
            case 4:
                return localStore.loadAll();
            default:
                return null;
        }
    }

    /**
     * Adds store records to memory without overwriting existing keys, so entries already in memory
     * take precedence over loaded ones. The write lock is taken per record, and a failure on one
     * record is printed while the loop goes on.
     */
    private void fillMemory(Collection values, int i) {
        if (values != null && !values.isEmpty()) {
            LruCache lruCache;
            Lock lock;
            switch (i) {
                case 1:
                    lruCache = appLruCache;
                    lock = appLock.writeLock();
                    break;
                case 2:
                    lruCache = cloudLruCache;
                    lock = cloudLock.writeLock();
                    break;
                default:
                    return;
            }
            for (FileRecord fileRecord : (Collection<FileRecord>) values) {
                try {
                    String key = fileRecord.getFastHash();
                    lock.lock();
                    try {
                        if (!TextUtils.isEmpty(key) && lruCache.get(key) == null) {
                            lruCache.put(key, fileRecord);
                        }
                    } finally {
                        lock.unlock();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
