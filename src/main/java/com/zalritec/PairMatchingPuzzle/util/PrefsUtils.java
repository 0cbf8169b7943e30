/*
 * Every read and write goes through one private preferences file that is looked up by name on each
 * call. Writes use apply(), so the new value is visible to reads at once and reaches disk later.
 * Missing keys read as 0, 0L, null or false unless a default is passed.
 */
package com.zalritec.PairMatchingPuzzle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in one SharedPreferences file.
 */
public class PrefsUtils {

    /**
     * The file name that all stored values live under; renaming it would leave earlier values
     * behind unread.
     */
    private static final String PREFS_NAME = "PairMatchingPuzzle";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each put opens its own editor for a single key, so writing several keys is several separate
     * applies.
     */
    public static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key never written reads as 0.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0);
    }

    /**
     * Null means the key was never stored.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
