/*
 * Runs query, insert, bulk insert, update and delete against a content provider. ProviderUris
 * derives the base URI from the context, and each table is addressed by a URI built from that
 * base. Every operation returns early on a null or empty table name. Each catches
 * IllegalArgumentException and SQLiteException from the resolver and hands them to
 * logProviderError, which either logs, letting the method return a failure value, or rethrows.
 */
package com.cyroza.engine.context;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.cyroza.engine.util.Logger2;
import com.cyroza.engine.provider.ProviderUris;

public final class ProviderAccessor {
    private final ContentResolver resolver;
    private final Uri baseUri;

    /**
     * The base URI is computed once here and reused for every table URI.
     */
    public ProviderAccessor(Context context) {
        resolver = context.getContentResolver();
        baseUri = ProviderUris.getBaseUri(context);
    }

    private Uri buildUri(String table) {
        return ProviderUris.buildUri(baseUri, table);
    }

    // Logs SQLite errors and missing-provider errors; any other exception is rethrown.
    private static void logProviderError(RuntimeException exception) {
        String logMessage;
        if (exception instanceof SQLiteException) {
            logMessage = "";
        } else {
            String message = exception.getMessage();
            // An IllegalArgumentException with a null or empty message counts as other, so it
            // propagates out of the public method instead of becoming a failure value.
            if (TextUtils.isEmpty(message) ||
                    (!message.startsWith("Unknown URI") &&
                            !message.startsWith("Unknown URL"))) {
                throw exception;
            }
            logMessage = "" + exception.getClass().getSimpleName() + ": Failed to find provider\n";
        }
        Logger2.error(logMessage, exception);
    }

    public final Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return queryInternal(table, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns null for an empty table, a logged failure, or when the resolver itself yields null.
     * A non-null cursor belongs to the caller, who must close it. The trailing null argument is
     * the cancellation signal.
     */
    private Cursor queryInternal(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (TextUtils.isEmpty(table)) {
            return null;
        }
        Uri uri = buildUri(table);
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder, null);
        } catch (IllegalArgumentException | SQLiteException e) {
            logProviderError(e);
        }
        return cursor;
    }

    /**
     * Null signals an empty table or a logged failure.
     */
    public final Uri insert(String table, ContentValues values) {
        Uri result;
        if (TextUtils.isEmpty(table)) {
            return null;
        }
        Uri uri = buildUri(table);
        try {
            result = resolver.insert(uri, values);
        } catch (IllegalArgumentException | SQLiteException e) {
            logProviderError(e);
            result = null;
        }
        return result;
    }

    /**
     * -1 marks an empty table or a logged failure, keeping it apart from 0 rows inserted; update
     * and delete use the same convention.
     */
    public final int bulkInsert(String table, ContentValues[] valuesArray) {
        int count;
        if (TextUtils.isEmpty(table)) {
            return -1;
        }
        Uri uri = buildUri(table);
        try {
            count = resolver.bulkInsert(uri, valuesArray);
        } catch (IllegalArgumentException | SQLiteException e) {
            logProviderError(e);
            count = -1;
        }
        return count;
    }

    public final int update(String table, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        if (TextUtils.isEmpty(table)) {
            return -1;
        }
        Uri uri = buildUri(table);
        try {
            count = resolver.update(uri, values, selection, selectionArgs);
        } catch (IllegalArgumentException | SQLiteException e) {
            logProviderError(e);
            count = -1;
        }
        return count;
    }

    // Same as update, but addresses the table through the alternate provider URI.
    public final int updateDirect(String table, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        if (TextUtils.isEmpty(table)) {
            return -1;
        }
        // Only this URI differs from update; catching and return values are the same.
        Uri uri = ProviderUris.buildAlternateUri(baseUri, table);
        try {
            count = resolver.update(uri, values, selection, selectionArgs);
        } catch (IllegalArgumentException | SQLiteException e) {
            logProviderError(e);
            count = -1;
        }
        return count;
    }

    public final int delete(String table, String selection, String[] selectionArgs) {
        int count;
        if (TextUtils.isEmpty(table)) {
            return -1;
        }
        Uri uri = buildUri(table);
        try {
            count = resolver.delete(uri, selection, selectionArgs);
        } catch (IllegalArgumentException | SQLiteException e) {
            logProviderError(e);
            count = -1;
        }
        return count;
    }
}
