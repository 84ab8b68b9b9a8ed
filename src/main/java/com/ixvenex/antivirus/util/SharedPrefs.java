/*
 * Wraps one private SharedPreferences file chosen by name and turns every key object into a string
 * with toString. Each put edits and applies a single entry, so the change reaches memory at once
 * and disk in the background.
 */
package com.ixvenex.antivirus.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefs {

    public final SharedPreferences prefs;

    public SharedPrefs(Context context, String name) {
        prefs = context.getSharedPreferences( name, Context.MODE_PRIVATE );
    }

    public String getString(Object key, String s) {
        return prefs.getString( key.toString(), s );
    }

    public void putString(Object key, String s) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString( key.toString(), s );
        edit.apply();
    }

    /**
     * The default comes first and the key second, the opposite of getString and getLong. A null
     * key throws NullPointerException from toString.
     */
    public int getInt(int poss, Object key) {
        return prefs.getInt( key.toString(), poss );
    }

    public void putInt(int i, Object key) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt( key.toString(), i );
        edit.apply();
    }

    public void putLong(long l, Object key) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong( key.toString(), l );
        edit.apply();
    }

    public long getLong(Object key, long l) {
        return prefs.getLong( key.toString(), l );
    }

    /**
     * A null Boolean throws NullPointerException when it is unboxed for putBoolean, and the same
     * holds for a null default in getBoolean.
     */
    public void putBoolean(Object key, Boolean b) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean( key.toString(), b );
        edit.apply();
    }

    public Boolean getBoolean(Object key, Boolean b) {
        return prefs.getBoolean( key.toString(), b );
    }

}
