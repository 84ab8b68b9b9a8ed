package com.cyroza.engine.scan.core.util;

import java.util.Locale;

public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The current language, e.g. "en_US"; the caches keep app names per language. */
    public static String getLanguage() {
        return Locale.getDefault().toString();
    }
}
