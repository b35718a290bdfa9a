/*
 * Static screen size, defaulting to the 1080x1920 design size until getHeightAndWidth fills it,
 * drives scaleWidth, scaleHeight and setSize. get_INT and save_INT read and write ints in the
 * private "helper" preferences file.
 */
package com.welravio.ymapp.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and the 1080x1920 design-pixel scaling, plus small int settings kept in
 * SharedPreferences.
 */
public class Helper {
    private static final String PREFS = "helper";

    /** 1 once the splash screen has shown in this process; screens set it back to 0. */
    public static int isFromScreen = 0;
    public static int screenWidth = 1080;
    public static int screenHeight = 1920;

    /** Reads the screen size once at start; the scaling below uses it. */
    public static void getHeightAndWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** Design width (of 1080) in pixels of this screen, e.g. 540 on a 720 wide screen gives 360. */
    public static int scaleWidth(int designWidth) {
        // Multiplying before dividing keeps precision; the int division rounds down, e.g. 100 on a
        // 720 wide screen gives 66.
        return screenWidth * designWidth / 1080;
    }

    /** Design height (of 1920) in pixels of this screen. */
    public static int scaleHeight(int designHeight) {
        // E.g. 300 on a 1280 high screen gives 200.
        return screenHeight * designHeight / 1920;
    }

    /**
     * Sizes the view from design pixels in place, under any parent. With keepRatio the height
     * follows the width's scale, so the view keeps its shape on screens that are not 9:16.
     */
    public static void setSize(View view, int width, int height, boolean keepRatio) {
        // The view must already have layout params, e.g. from being inflated into a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = scaleWidth(width);
        // E.g. on a 720x1600 screen, 100x100 gives 66x66 with keepRatio and 66x83 without.
        params.height = keepRatio ? scaleWidth(height) : scaleHeight(height);
        view.setLayoutParams(params);
    }

    public static int get_INT(Context context, String key, int defaultValue) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void save_INT(Context context, String key, int value) {
        // apply writes in the background, but a get_INT right after already sees the new value.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
