/*
 * Wraps one SharedPreferences file opened with mode 0 (private) and exposes typed getters and
 * setters. Each writer builds its own editor. Most writers commit synchronously and return whether
 * the write reached storage, while the WithMode variants can instead apply in the background.
 */
package com.cyroza.engine.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PrefStore {
    private final SharedPreferences prefs;

    /**
     * Opens the default store that BaseModule.getPreferences hands out.
     */
    public PrefStore(Context context) {
        prefs = context.getSharedPreferences("", 0);
    }

    /**
     * A null or empty name throws before any file is opened. A name that lacks the fixed prefix
     * gets it prepended. A resulting name equal to the reserved literal is refused, and the error
     * message points callers to the one-argument constructor.
     */
    public PrefStore(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("shared_pref name is empty!");
        }
        String prefName;
        if (!name.startsWith("")) {
            prefName = "".concat(name);
        } else {
            prefName = name;
        }
        if ("".equals(prefName)) {
            throw new IllegalArgumentException(name.concat(" is default shared_pref name, please use SharedPreferences(Context context)"));
        }
        prefs = context.getSharedPreferences(prefName, 0);
    }

    /**
     * Returns commit's result, so false means the removal was not persisted.
     */
    public final boolean remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * A missing key yields 0, so absence and a stored 0 look the same; getLong behaves the same
     * way.
     */
    public final int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public final boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public final boolean putString(String key, String value) {
        return putStringWithMode(key, value, false);
    }

    // Applies asynchronously when apply is set, otherwise commits and returns the result.
    public final boolean putStringWithMode(String key, String value, boolean apply) {
        boolean result;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        if (apply) {
            // True here only means the write was queued; a later disk failure is not reported.
            editor.apply();
            result = true;
        } else {
            result = editor.commit();
        }
        return result;
    }

    public final String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public final boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public final boolean putBoolean(String key, boolean value) {
        return putBooleanWithMode(key, value, false);
    }

    // Applies asynchronously when apply is set, otherwise commits and returns the result.
    public final boolean putBooleanWithMode(String key, boolean value, boolean apply) {
        boolean result;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        if (apply) {
            editor.apply();
            result = true;
        } else {
            result = editor.commit();
        }
        return result;
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public final long getLong(String key) {
        return prefs.getLong(key, 0L);
    }
}
