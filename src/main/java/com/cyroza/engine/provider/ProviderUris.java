package com.cyroza.engine.provider;

import android.content.Context;
import android.net.Uri;

/**
 * Addresses of the engine's cache tables, served by EngineCacheProvider under the authority
 * "<package>.avl.provider". While that provider is not declared in the manifest, queries on these
 * addresses return null and writes throw, which ProviderAccessor logs.
 */
public final class ProviderUris {
    private ProviderUris() {
    }

    public static Uri getBaseUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + ".avl.provider");
    }

    public static Uri buildUri(Uri base, String table) {
        return base.buildUpon().appendPath(table).build();
    }

    /** The same table, asking the provider to insert when an update matches no row. */
    public static Uri buildAlternateUri(Uri base, String table) {
        return base.buildUpon().appendPath(table).appendQueryParameter("upsert", "true").build();
    }
}
