/*
 * A lazy singleton over the "app_preferences" file, built from MyApp's context at the first
 * getInstance. Getters supply defaults for missing keys (first start true, ad time 0), and setters
 * write with apply.
 */
package com.welravio.ymapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welravio.ymapp.MyApp;

/**
 * App-wide flags kept in SharedPreferences: whether the guide has been finished, whether the
 * camera permissions were granted, and when the last full-screen ad was shown.
 */
public class PreferencesUtil {
    private static PreferencesUtil instance;
    private final SharedPreferences prefs;

    private PreferencesUtil(Context context) {
        prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling at once still create one instance; MyApp's context must
     * be available by the first call.
     */
    public static synchronized PreferencesUtil getInstance() {
        if (instance == null) {
            instance = new PreferencesUtil(MyApp.getContext());
        }
        return instance;
    }

    /** True until the guide has been finished. */
    public boolean isFirstStart() {
        return prefs.getBoolean("first_start", true);
    }

    public void setFirstStartDone() {
        prefs.edit().putBoolean("first_start", false).apply();
    }

    /** Records that the camera, microphone (and storage) permissions were granted. */
    public void setFirstXjTrue() {
        prefs.edit().putBoolean("first_xj", true).apply();
    }

    public long getAdShowTime() {
        // 0 when no ad has been recorded yet, so the time since the last ad counts from the epoch
        // and is very large.
        return prefs.getLong("ad_show_time", 0L);
    }

    public void setAdShowTime() {
        // Wall-clock milliseconds at the moment of the call.
        prefs.edit().putLong("ad_show_time", System.currentTimeMillis()).apply();
    }
}
