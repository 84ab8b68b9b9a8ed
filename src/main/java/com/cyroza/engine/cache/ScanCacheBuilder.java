/*
 * Collects the engine and library versions on a ScanCache created up front and hands that cache
 * out from build. build throws IllegalArgumentException when either version is null or empty, and
 * repeated calls return the same instance.
 */
package com.cyroza.engine.cache;

import android.content.Context;
import android.text.TextUtils;

public final class ScanCacheBuilder {

    private final ScanCache cache;

    public ScanCacheBuilder(final Context context) {
        this.cache = new ScanCache(context, (byte) 0);
    }

    public final ScanCache build() {
        if (TextUtils.isEmpty(ScanCache.getEngineVer(this.cache))) {
            throw new IllegalArgumentException("engineVer is unset or null");
        } else if (TextUtils.isEmpty(ScanCache.getSiglibVer(this.cache))) {
            throw new IllegalArgumentException("siglibVer is unset or null");
        }
        return this.cache;
    }

    /**
     * Returns this builder so the setters can be chained before build.
     */
    public final ScanCacheBuilder setEngineVer(final String engineVer) {
        ScanCache.assignEngineVer(this.cache, engineVer);
        return this;
    }

    public final ScanCacheBuilder setSiglibVer(final String siglibVer) {
        ScanCache.assignSiglibVer(this.cache, siglibVer);
        return this;
    }
}
