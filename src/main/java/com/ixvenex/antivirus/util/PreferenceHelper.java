/*
 * Reads and writes single values in the app's private shared-preferences file, which is named
 * after the package name. Both methods choose the typed SharedPreferences call from the runtime
 * class of the value, so the default passed to getPref decides which getter runs.
 */
package com.ixvenex.antivirus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvenex.antivirus.CrashApplication;

import java.util.Set;

public abstract class PreferenceHelper {
    /**
     * Evaluated when the class loads, so CrashApplication.instance must already be set before
     * anything here is first used.
     */
    public static final String packageName = CrashApplication.instance.getPackageName();


    /**
     * Returns the stored value, or the given default when the key is absent. A null default, or
     * one of an unlisted type such as Double, returns null without reading. Example: getPref(0,
     * key) calls getInt, so if that key holds a string, SharedPreferences throws
     * ClassCastException.
     */
    public static Object getPref(Object value, String key){
        //设置操作私有文件
        SharedPreferences preferences = CrashApplication.instance.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        if ( value instanceof String ){
            return preferences.getString(key, (String) value);
        }else if ( value instanceof Integer){
            return  preferences.getInt(key, (Integer) value);
        }else if  ( value instanceof Boolean){
            return preferences.getBoolean(key, (Boolean) value);
        }else if  ( value instanceof Float){
            return preferences.getFloat(key, (Float) value);
        } else if  ( value instanceof Long){
            return preferences.getLong(key, (Long) value);
        } else if  ( value instanceof Set){
            return preferences.getStringSet(key, (Set<String>) value);
        }
        return null;
    }

    /**
     * Chooses the put method from the value's runtime type. A null or unsupported value throws
     * RuntimeException before any edit is made, and a successful write is applied asynchronously.
     */
    public static void putPref(String key, Object value){
        //设置操作私有文件
        SharedPreferences preferences = CrashApplication.instance.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if ( value instanceof  String ){
            editor.putString(key, (String) value);
        }else if ( value instanceof Integer){
            editor.putInt(key, (Integer) value);
        }else if  ( value instanceof Boolean){
            editor.putBoolean(key, (Boolean) value);
        }else if  ( value instanceof Float){
            editor.putFloat(key, (Float) value);
        } else if  ( value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if  ( value instanceof Set ){
            editor.putStringSet(key, (Set<String>) value);
        } else {
            throw new RuntimeException("未知类型,无法存储");
        }
        //提交改动
        editor.apply();
    }
}
