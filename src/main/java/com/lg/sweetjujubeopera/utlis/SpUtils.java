/*
 * Static string, int and boolean store in the SharedPreferences file named sp_utils, reached
 * through the application context so callers need no Context.
 */
package com.lg.sweetjujubeopera.utlis;

import android.content.Context;
import android.content.SharedPreferences;

import com.lg.sweetjujubeopera.app.MyApp;

/**
 * App-wide key-value store with MMKV-style names, kept in the application's SharedPreferences.
 * Absent keys read as "", 0 or false.
 */
public class SpUtils {

    /**
     * Looks the file up on every call; Android caches one SharedPreferences instance per file name
     * in the process.
     */
    private static SharedPreferences sp() {
        return MyApp.getAppContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static void encode(String key, String value) {
        // apply() updates memory at once, so a following decode sees the value, and writes to disk
        // in the background.
        sp().edit().putString(key, value).apply();
    }

    public static void encode(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void encode(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String decodeString(String key) {
        return sp().getString(key, "");
    }

    public static int decodeInt(String key) {
        return sp().getInt(key, 0);
    }

    public static boolean decodeBoolean(String key) {
        return sp().getBoolean(key, false);
    }
}
