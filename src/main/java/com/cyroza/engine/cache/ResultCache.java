/*
 * Persists per-file results in the result_cache table through a ProviderAccessor, with the fast
 * hash as the row key. storeAll and store turn each FileRecord into a row with toContentValues,
 * and loadAll turns rows back into FileRecords keyed by fast hash, so the column names written and
 * read must stay in step. Single-record lookups return null here, which leaves loadAll as the read
 * path, and deleteOutdated clears rows by their flag column.
 */
package com.cyroza.engine.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.cyroza.engine.context.ProviderAccessor;
import com.cyroza.engine.util.Logger2;
import com.cyroza.engine.scan.core.FileRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public final class ResultCache implements CacheStore {

    private final ProviderAccessor db;

    public ResultCache(final Context context) {
        this.db = new ProviderAccessor(context);
    }

    @Override
    public final void deleteOutdated() {
        // Removes every row whose flag column is 1, which is the only resultFlag value storeAll
        // writes.
        final String selection = String.format(Locale.getDefault(), "%s == ?", "flag");
        final String[] args = new String[]{"1"};
        this.db.delete("result_cache", selection, args);
    }

    @Override
    public final FileRecord lookup(final FileRecord record) {
        // Returns null for every record; both overloads ignore their arguments.
        return null;
    }

    @Override
    public final FileRecord lookup(final FileRecord record, final int flags) {
        return null;
    }

    @Override
    public final void store(final FileRecord fileRecord) {
        // Records not marked cacheable are skipped without touching the table.
        if (!fileRecord.appInfo.cacheable) {
            return;
        }
        final String fastHash = fileRecord.getFastHash();
        // An empty or null fast hash has no key to match, so nothing is written. Unlike storeAll,
        // there is no insert fallback here: only updateDirect is called.
        if (!TextUtils.isEmpty(fastHash)) {
            final String selection = String.format(Locale.getDefault(), "%s = ?", "fast_hash");
            final String[] args = new String[]{fastHash};
            final ContentValues values = toContentValues(fileRecord);
            this.db.updateDirect("result_cache", values, selection, args);
        }
    }

    @Override
    public final HashMap loadAll() {
        final HashMap all = new HashMap();
        Cursor cursor = null;
        try {
            cursor = this.db.query("result_cache", null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each row becomes a fresh FileRecord built from its fast hash, and the
                    // remaining columns are copied field by field, so these names must match the
                    // ones toContentValues writes.
                    final String fastHash = cursor.getString(cursor.getColumnIndex("fast_hash"));
                    final FileRecord record = new FileRecord(fastHash);
                    record.appInfo.path = cursor.getString(cursor.getColumnIndex("path"));
                    record.hash = cursor.getString(cursor.getColumnIndex("hash"));
                    record.appInfo.appType = cursor.getString(cursor.getColumnIndex("app_type"));
                    record.appInfo.setPackageName(cursor.getString(cursor.getColumnIndex("pkg")));
                    record.appInfo.setAppName(cursor.getString(cursor.getColumnIndex("program_name")));
                    record.mfMd5 = cursor.getString(cursor.getColumnIndex("mf_md5"));
                    record.newKeyHash = cursor.getString(cursor.getColumnIndex("new_keyhash"));
                    record.appInfo.versionName = cursor.getString(cursor.getColumnIndex("version_name"));
                    record.appInfo.versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));
                    record.appInfo.lastUpdateTime = cursor.getString(cursor.getColumnIndex("last_update_time"));
                    record.resultFlag = cursor.getInt(cursor.getColumnIndex("flag"));
                    record.signBlockHash = cursor.getString(cursor.getColumnIndex("signblock_hash"));
                    record.keysetHash = cursor.getString(cursor.getColumnIndex("keyset_hash"));
                    // Rows sharing a fast hash collapse to one entry, and the row read last wins.
                    all.put(record.getFastHash(), record);
                }
            }
        } catch (final Exception e) {
            // Any failure is logged and the entries read so far are returned; the finally block
            // closes the cursor either way.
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
        final String selection = String.format(Locale.getDefault(), "%s = ?", "fast_hash");
        // Because of the unchecked cast, an element that is not a FileRecord throws
        // ClassCastException during iteration.
        for (final FileRecord record : (List<FileRecord>) records) {
            // Only records with resultFlag 1 and a non-empty fast hash are saved; the rest are
            // skipped silently.
            if (record.resultFlag == 1) {
                final String fastHash = record.getFastHash();
                if (!TextUtils.isEmpty(fastHash)) {
                    final String[] whereArgs = new String[]{fastHash};
                    final ContentValues values = toContentValues(record);
                    // Updates by fast hash first; when no row changed, the values are queued so
                    // that all new rows go in through one bulkInsert. Example: with three
                    // qualifying records where one already has a row, this makes one successful
                    // update and then a bulk insert of two rows.
                    final int updated = this.db.update("result_cache", values, selection, whereArgs);
                    if (updated <= 0) {
                        insertBuilder.add(values);
                    }
                }
            }
        }
        if (!insertBuilder.isEmpty()) {
            final int size = insertBuilder.size();
            final ContentValues[] values2 = insertBuilder.toArray(new ContentValues[size]);
            this.db.bulkInsert("result_cache", values2);
        }
    }

    /**
     * Maps a record onto the result_cache columns. versionCode is boxed as Long, and flag carries
     * resultFlag, the value deleteOutdated matches.
     */
    private static ContentValues toContentValues(final FileRecord record) {
        final ContentValues values = new ContentValues();
        values.put("fast_hash", record.getFastHash());
        values.put("path", record.appInfo.path);
        values.put("pkg", record.appInfo.getPackageName());
        values.put("app_type", record.appInfo.appType);
        values.put("hash", record.hash);
        values.put("mf_md5", record.mfMd5);
        values.put("new_keyhash", record.newKeyHash);
        values.put("program_name", record.appInfo.getAppName());
        values.put("version_name", record.appInfo.versionName);
        values.put("version_code", Long.valueOf(record.appInfo.versionCode));
        values.put("last_update_time", record.appInfo.lastUpdateTime);
        values.put("flag", record.resultFlag);
        values.put("signblock_hash", record.signBlockHash);
        values.put("keyset_hash", record.keysetHash);
        return values;
    }
}
