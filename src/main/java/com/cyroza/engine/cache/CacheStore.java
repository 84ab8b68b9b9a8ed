/*
 * Contract shared by the result and scan caches: drop stale rows, look up one record, and load or
 * save records in bulk.
 */
package com.cyroza.engine.cache;

import com.cyroza.engine.scan.core.FileRecord;

import java.util.HashMap;
import java.util.List;

public interface CacheStore {
    void deleteOutdated();

    FileRecord lookup(FileRecord record);

    FileRecord lookup(FileRecord record, int scope);

    HashMap loadAll();

    void storeAll(List list);

    void store(FileRecord record);
}
