/*
 * Keeps int, float, boolean and String values by key in one private SharedPreferences file named
 * UserDefaults. Each getter returns the caller's default for a missing key, and each put saves its
 * change with its own apply().
 */
package com.welravio.ymapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The camera's settings, kept in SharedPreferences across launches.
 */
public class UserDefaults {
    /**
     * Every accessor reopens the same named file, so a value put through one method is read back
     * by the matching getter anywhere in the app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("UserDefaults", Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() updates memory at once and writes to disk in the background. Reading a key with
        // a getter of another type throws ClassCastException.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return prefs(context).getFloat(key, defaultValue);
    }

    public static void putFloat(Context context, String key, float value) {
        prefs(context).edit().putFloat(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
