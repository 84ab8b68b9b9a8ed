/*
 * Caches scan verdicts per file in the scan_cache table, keyed by fast hash plus scan hash and
 * tagged with the engine and signature-library versions they were produced under. The current
 * versions live in two fields, each guarded by its own read-write lock; loadAll keeps only rows
 * that match them and deleteOutdated removes the rest. lookup instead matches the versions carried
 * on the record passed in and hands the hit to FileRecord.merge. Rows are written by update first
 * and inserted when nothing matched, and flags plus the display language are packed into columns
 * so fromCursor can rebuild a row.
 */
package com.cyroza.engine.cache;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.text.TextUtils;

import com.cyroza.engine.context.ProviderAccessor;
import com.cyroza.engine.util.Logger2;
import com.cyroza.engine.scan.core.FileRecord;
import com.cyroza.engine.scan.core.util.LocaleHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ScanCache implements CacheStore {

    private final ProviderAccessor db;
    /**
     * Current engine version, compared with the engine_ver column; guarded by engineVerLock except
     * when set through the static helpers.
     */
    private String engineVer;
    /**
     * Current signature-library version, compared with the lib_ver column; guarded by
     * siglibVerLock except when set through the static helpers.
     */
    private String siglibVer;

    private final ReadWriteLock engineVerLock = new ReentrantReadWriteLock();
    private final ReadWriteLock siglibVerLock = new ReentrantReadWriteLock();

    private ScanCache(final Context context) {
        this.db = new ProviderAccessor(context);
    }

    // Used by ScanCacheBuilder.
    public ScanCache(final Context context, final byte unused) {
        this(context);
    }

    /**
     * These static helpers read and write the version fields directly, without taking the locks;
     * ScanCacheBuilder uses them to fill in a cache before returning it.
     */
    public static String getEngineVer(final ScanCache cache) {
        return cache.engineVer;
    }

    public static String getSiglibVer(final ScanCache cache) {
        return cache.siglibVer;
    }

    /**
     * Returns the value it stored, not the previous one.
     */
    public static String assignEngineVer(final ScanCache cache, final String engineVer) {
        cache.engineVer = engineVer;
        return engineVer;
    }

    public static String assignSiglibVer(final ScanCache cache, final String siglibVer) {
        cache.siglibVer = siglibVer;
        return siglibVer;
    }

    /**
     * Builds the row for one record; language records the locale at write time so fromCursor can
     * tell whether app_name still applies.
     */
    private static ContentValues toContentValues(final FileRecord record) {
        final ContentValues values = new ContentValues();
        values.put("pkg", record.appInfo.getPackageName());
        values.put("path", record.appInfo.path);
        values.put("fast_hash", record.getFastHash());
        values.put("hash", record.hash);
        values.put("lib_ver", record.libVer);
        values.put("engine_ver", record.engineVer);
        values.put("virus_name", record.virusName);
        values.put("scan_hash", record.scanHash);
        values.put("app_name", record.appInfo.getAppName());
        values.put("cert_hash", record.appInfo.certHash);
        values.put("language", LocaleHelper.getLanguage());
        values.put("version_name", record.appInfo.versionName);
        values.put("version_code", Long.valueOf(record.appInfo.versionCode));
        // Packs the two booleans into bits: cacheable is 1 and flagged is 2, so a record with both
        // set stores 3 and one with neither stores 0.
        int flag = 0;
        if (record.appInfo.cacheable) {
            flag |= 1;
        }
        if (record.appInfo.flagged) {
            flag |= 2;
        }
        values.put("flag", flag);
        return values;
    }

    /**
     * Rebuilds a record from the cursor's current row as the inverse of toContentValues; the
     * cursor must already be positioned on a row.
     */
    private static FileRecord fromCursor(final Cursor cursor) {
        final String fastHash = cursor.getString(cursor.getColumnIndex("fast_hash"));
        final FileRecord record = new FileRecord(fastHash);
        record.appInfo.setPackageName(cursor.getString(cursor.getColumnIndex("pkg")));
        record.appInfo.path = cursor.getString(cursor.getColumnIndex("path"));
        record.hash = cursor.getString(cursor.getColumnIndex("hash"));
        final String libVer = cursor.getString(cursor.getColumnIndex("lib_ver"));
        record.libVer = libVer;
        // The stored library version is kept in both libVer and cachedLibVer.
        record.cachedLibVer = libVer;
        record.engineVer = cursor.getString(cursor.getColumnIndex("engine_ver"));
        record.virusName = cursor.getString(cursor.getColumnIndex("virus_name"));
        record.scanHash = cursor.getString(cursor.getColumnIndex("scan_hash"));
        record.appInfo.certHash = cursor.getString(cursor.getColumnIndex("cert_hash"));
        final String currentLanguage = LocaleHelper.getLanguage();
        final String storedLanguage = cursor.getString(cursor.getColumnIndex("language"));
        // The cached app name is only valid for the language it was stored in.
        if (currentLanguage != null && currentLanguage.equals(storedLanguage)) {
            record.appInfo.setAppName(cursor.getString(cursor.getColumnIndex("app_name")));
        }
        record.appInfo.versionName = cursor.getString(cursor.getColumnIndex("version_name"));
        record.appInfo.versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));
        // Each set bit turns its boolean on, while a clear bit leaves the field as the new
        // FileRecord has it. Example: flag 2 sets flagged only.
        final int flag = cursor.getInt(cursor.getColumnIndex("flag"));
        if ((flag & 1) != 0) {
            record.appInfo.cacheable = true;
        }
        if ((flag & 2) != 0) {
            record.appInfo.flagged = true;
        }
        return record;
    }

    /**
     * Returns the current engine and library versions in that order, matching the engine_ver then
     * lib_ver placeholders in deleteOutdated and loadAll. Each field is read under its own lock,
     * one after the other.
     */
    private String[] currentVersions() {
        final String[] versions = new String[2];
        final Lock engineReadLock = this.engineVerLock.readLock();
        engineReadLock.lock();
        try {
            versions[0] = this.engineVer;
        } finally {
            engineReadLock.unlock();
        }
        final Lock siglibReadLock = this.siglibVerLock.readLock();
        siglibReadLock.lock();
        try {
            versions[1] = this.siglibVer;
        } finally {
            siglibReadLock.unlock();
        }
        return versions;
    }

    @Override
    public final FileRecord lookup(final FileRecord record) {
        // A null record returns null without a query.
        if (record == null) {
            return null;
        }
        FileRecord cached = null;
        final String fastHash = record.getFastHash();
        final String scanHash = record.scanHash;
        final String engineVer = record.engineVer;
        final String libVer = record.libVer;
        Cursor cursor = null;
        // A record missing any of the four keys also returns null without a query.
        if (TextUtils.isEmpty(fastHash) || TextUtils.isEmpty(scanHash) || TextUtils.isEmpty(engineVer) || TextUtils.isEmpty(libVer)) {
            return cached;
        }
        final SelectionQuery expr = new SelectionQuery();
        // A hit needs all four columns to match, and it uses the versions on the record rather
        // than the cache's current ones.
        expr.setSelection(String.format(Locale.getDefault(), "%s = ? AND %s = ? AND %s = ? AND %s = ?", "fast_hash", "scan_hash", "engine_ver", "lib_ver"));
        expr.setSelectionArgs(new String[]{fastHash, scanHash, engineVer, libVer});
        // Exceptions are discarded, so the result is null unless fromCursor had already succeeded.
        try {
            cursor = this.db.query("scan_cache", null, expr.getSelection(), expr.getSelectionArgs(), null);
            // Only the first matching row is used.
            if (cursor != null && cursor.moveToNext()) {
                cached = fromCursor(cursor);
                // The record passed in and the cached copy both go to FileRecord.merge, and the
                // cached copy is what gets returned.
                FileRecord.merge(record, cached);
            }
        } catch (final Exception ignore) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cached;
    }

    @Override
    public final FileRecord lookup(final FileRecord record, final int scope) {
        // Only scope 0 is served, by the single-argument lookup; any other scope returns null.
        if (scope == 0) {
            return lookup(record);
        }
        return null;
    }

    @Override
    public final void deleteOutdated() {
        // Deletes rows where either version differs from the current pair. Example: with engine 2
        // and library 5 set, a row tagged 2 and 5 stays, while rows tagged 1 and 5 or 2 and 4 are
        // removed.
        final String selection = String.format(Locale.getDefault(), "( %s <> ? OR %s <> ? )", "engine_ver", "lib_ver");
        final String[] args = currentVersions();
        this.db.delete("scan_cache", selection, args);
    }

    @Override
    public final synchronized void store(final FileRecord record) {
        final String fastHash = record.getFastHash();
        // A record with no fast hash is not saved.
        if (TextUtils.isEmpty(fastHash)) {
            return;
        }
        final String[] args = new String[]{fastHash, record.scanHash};
        final String selection = String.format(Locale.getDefault(), "%s = ? AND %s = ?", "fast_hash",
                "scan_hash");
        final ContentValues values = toContentValues(record);
        // Updates the row that matches both fast hash and scan hash; when none changed, a new row
        // is inserted. As a result, a new scan hash for the same file adds a row instead of
        // replacing the old one.
        final int updated = this.db.update("scan_cache", values, selection, args);
        if (updated <= 0) {
            this.db.insert("scan_cache", values);
        }
    }

    @Override
    public final HashMap loadAll() {
        final HashMap all = new HashMap();
        Cursor cursor = null;
        try {
            // Only rows produced under the current engine and library versions are loaded, keyed
            // by fast hash; rows that share a fast hash collapse to the last one read.
            final String selection = String.format(Locale.getDefault(), "%s = ? AND %s = ?", "engine_ver", "lib_ver");
            final String[] args = currentVersions();
            cursor = this.db.query("scan_cache", null, selection, args, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    final FileRecord record = fromCursor(cursor);
                    all.put(record.getFastHash(), record);
                }
            }
        } catch (final Exception e) {
            // Failures are logged and the entries collected so far are returned; the cursor is
            // closed either way.
            Logger2.log(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return all;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void storeAll(final List records) {
        // A null or empty list is a no-op.
        if (records == null || records.isEmpty()) {
            return;
        }
        final ArrayList<ContentValues> insertBuilder = new ArrayList<>();
        final String selection = String.format(Locale.getDefault(), "%s = ? AND %s = ?", "fast_hash",
                "scan_hash");
        // Because of the unchecked cast, an element that is not a FileRecord throws
        // ClassCastException.
        for (final FileRecord record : (List<FileRecord>) records) {
            final String fastHash = record.getFastHash();
            if (!TextUtils.isEmpty(fastHash)) {
                final String scanHash = record.scanHash;
                final String[] whereArgs = new String[]{fastHash, scanHash};
                final ContentValues values = toContentValues(record);
                // Uses the same update-then-insert rule as store, but new rows are gathered and
                // written in one bulkInsert after the loop.
                final int updated = db.update("scan_cache", values, selection, whereArgs);
                if (updated <= 0) {
                    insertBuilder.add(values);
                }
                // After its row values are built, each record outside states 8 and 11 drops its
                // PackageInfo; records with an empty fast hash keep theirs.
                if (record.state != 8 && record.state != 11) {
                    record.appInfo.setPackageInfo((PackageInfo) null);
                }
            }
        }
        if (!insertBuilder.isEmpty()) {
            final ContentValues[] values2 = insertBuilder.toArray(new ContentValues[0]);
            db.bulkInsert("scan_cache", values2);
        }
    }

    /**
     * Changes the engine version that later loadAll and deleteOutdated calls compare against; the
     * write lock keeps this from overlapping a read in currentVersions.
     */
    public final void setEngineVer(final String engineVer) {
        final Lock writeLock = this.engineVerLock.writeLock();
        writeLock.lock();
        try {
            this.engineVer = engineVer;
        } finally {
            writeLock.unlock();
        }
    }

    /**
     * Changes the library version used by later loadAll and deleteOutdated calls, under the write
     * lock paired with currentVersions.
     */
    public final void setSiglibVer(final String siglibVer) {
        final Lock writeLock = this.siglibVerLock.writeLock();
        writeLock.lock();
        try {
            this.siglibVer = siglibVer;
        } finally {
            writeLock.unlock();
        }
    }
}
