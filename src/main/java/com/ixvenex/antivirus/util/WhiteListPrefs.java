/*
 * Lazily opens private preference files and caches them in static fields. One of them holds
 * white-listed names as keys.
 */
package com.ixvenex.antivirus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvenex.antivirus.CrashApplication;

public abstract class WhiteListPrefs {
    public static SharedPreferences whiteListPrefs;

    public static SharedPreferences appPrefs;

    static {
        // Opens a third file at class load and discards the returned object.
        CrashApplication.instance.getSharedPreferences("uninstall_list_preference", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getAppPrefs(Context context) {
        if (appPrefs == null) {
            appPrefs =  context.getSharedPreferences( "com.ixvenex.antivirus_preferences", Context.MODE_PRIVATE );
        }
        return appPrefs;
    }

    /**
     * Checks only that a key with this name exists, whatever its value. A null name returns false
     * without opening the file.
     */
    public static boolean isInWhiteList(Context context, String name) {
        if (name == null) return false;

        if (whiteListPrefs == null) {
            whiteListPrefs = context.getSharedPreferences( "apk_white_list_preference", Context.MODE_PRIVATE );
        }
        return whiteListPrefs.contains( name );
    }
}
