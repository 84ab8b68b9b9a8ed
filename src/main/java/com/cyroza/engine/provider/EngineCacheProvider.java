/*
 * Exposes three SQLite tables through the ContentProvider interface. Each call maps the URI's
 * first path segment to a table through table(), which rejects any other name, then runs the
 * matching SQLiteDatabase call with the caller's projection, selection, arguments and sort order
 * passed on. Helper creates the schema the first time the database file is opened. bulkInsert and
 * the upsert form of update run inside one transaction, so their steps commit or roll back
 * together.
 */
package com.cyroza.engine.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Serves the engine's cache tables (cloud_cache, scan_cache, result_cache) at
 * ProviderUris.getBaseUri from a SQLite file. Selections and their arguments are passed to SQLite
 * as they come, so values stay bound parameters. An update on the alternate address inserts the
 * row when it matches none. It must be declared in the manifest with the authority
 * "<package>.avl.provider" and exported="false".
 */
public final class EngineCacheProvider extends ContentProvider {
    /**
     * The allow-list checked by table(); only these three names ever reach the table position of
     * the SQL, where a value cannot be a bound parameter.
     */
    private static final Set<String> TABLES = new HashSet<>(Arrays.asList("cloud_cache", "scan_cache", "result_cache"));

    /**
     * Set in onCreate, which the platform runs before any query or write reaches the provider, so
     * the other methods use it without a null check.
     */
    private Helper helper;

    @Override
    public boolean onCreate() {
        helper = new Helper(getContext());
        return true;
    }

    /**
     * Only the first segment counts: ".../scan_cache/5" resolves to scan_cache with the trailing
     * id ignored, and a URI with no path throws IllegalArgumentException.
     */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        String table = segments.isEmpty() ? null : segments.get(0);
        if (table == null || !TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // groupBy and having are always null, so callers can filter and sort but not group.
        return helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // For scan_cache this gives "vnd.android.cursor.dir/vnd.avl.scan_cache"; an unknown table
        // throws instead.
        return "vnd.android.cursor.dir/vnd.avl." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(table(uri), null, values);
        // SQLite returns -1 on failure, which becomes null. Otherwise the query is dropped and the
        // row id appended, so ".../cloud_cache?upsert=true" with id 7 gives ".../cloud_cache/7".
        return id < 0 ? null : uri.buildUpon().clearQuery().appendPath(Long.toString(id)).build();
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = table(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        // One transaction lets the whole batch commit once. Rows whose insert returns -1 are
        // skipped and not counted, so the result can be smaller than values.length.
        db.beginTransaction();
        try {
            for (ContentValues row : values) {
                if (db.insert(table, null, row) >= 0) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // Ending in finally means an exception partway through rolls back every row of the
            // batch, since setTransactionSuccessful was never reached.
            db.endTransaction();
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Only the exact query value "true" selects the upsert path; any other value, or none, is
        // a plain update returning the number of matched rows.
        if (!"true".equals(uri.getQueryParameter("upsert"))) {
            return db.update(table, values, selection, selectionArgs);
        }
        // The transaction makes the update and the follow-up insert commit or roll back as one
        // step.
        db.beginTransaction();
        try {
            int count = db.update(table, values, selection, selectionArgs);
            // When nothing matched, values are inserted as a new row and 1 is reported; a failed
            // insert leaves 0. The selection is not applied to the new row, so it holds only the
            // columns in values.
            if (count == 0 && db.insert(table, null, values) >= 0) {
                count = 1;
            }
            db.setTransactionSuccessful();
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table.
        return helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            // File name and schema version 1; onUpgrade has no steps, so raising this number alone
            // changes no table.
            super(context, "avl_cache.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the file is first created. Each table gets an autoincrement _id, the
            // value insert appends to the returned URI.
            db.execSQL("CREATE TABLE cloud_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, pkg TEXT, hash TEXT,"
                    + " fast_hash TEXT, virus_name TEXT, danger_level INTEGER, app_name TEXT, cert_hash TEXT, language TEXT,"
                    + " category INTEGER, modify_time INTEGER, state INTEGER, apk_size INTEGER, mf_md5 TEXT, new_keyhash TEXT,"
                    + " version_name TEXT, version_code INTEGER, signblock_hash TEXT, keyset_hash TEXT, flag INTEGER)");
            db.execSQL("CREATE TABLE scan_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT, path TEXT, fast_hash TEXT,"
                    + " hash TEXT, lib_ver TEXT, engine_ver TEXT, virus_name TEXT, scan_hash TEXT, app_name TEXT, cert_hash TEXT,"
                    + " language TEXT, version_name TEXT, version_code INTEGER, flag INTEGER)");
            db.execSQL("CREATE TABLE result_cache (_id INTEGER PRIMARY KEY AUTOINCREMENT, fast_hash TEXT, path TEXT, pkg TEXT,"
                    + " app_type TEXT, hash TEXT, mf_md5 TEXT, new_keyhash TEXT, program_name TEXT, version_name TEXT,"
                    + " version_code INTEGER, last_update_time TEXT, flag INTEGER, signblock_hash TEXT, keyset_hash TEXT)");
            // Each table is indexed on fast_hash, the key FileRecord is identified by.
            db.execSQL("CREATE INDEX cloud_cache_fast_hash ON cloud_cache (fast_hash)");
            db.execSQL("CREATE INDEX scan_cache_fast_hash ON scan_cache (fast_hash)");
            db.execSQL("CREATE INDEX result_cache_fast_hash ON result_cache (fast_hash)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
