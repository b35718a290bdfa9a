/*
 * Resizes a view by replacing only width and height in its current layout params, with both values
 * scaled through Helper. It also passes integer preference reads and writes on to Helper, and two
 * public static counters carry state between screens.
 */
package com.welravio.ymapp.utils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Sizes views from 1080x1920 design pixels inside a LinearLayout or RelativeLayout parent. The
 * parent's own params (gravity, rules, margins) are kept; only width and height change.
 */
public class Utl {
    /** Set to 1 when a file of the list was opened, 0 when the camera's last capture was. */
    public static int fileOpenedFromList = 0;
    /** Back presses on the viewer while unrated; the rating prompt shows at 1 and 5. */
    public static int BC_RATE = 0;

    /**
     * The params are cast, so the parent must be a LinearLayout and the view must already have
     * params. The context argument is not used.
     */
    public static void SetUILinear(Context context, View view, int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = Helper.scaleWidth(width);
        params.height = Helper.scaleHeight(height);
        // Calling setLayoutParams, not the field writes alone, makes the view request a new layout
        // pass.
        view.setLayoutParams(params);
    }

    /** As SetUILinear, but the height follows the width's scale, so the shape is kept on tall screens. */
    public static void SetUILinearVivo(Context context, View view, int width, int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = Helper.scaleWidth(width);
        params.height = Helper.scaleWidth(height);
        view.setLayoutParams(params);
    }

    public static void SetUIRelative(Context context, View view, int width, int height) {
        // This fails with ClassCastException unless the parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.width = Helper.scaleWidth(width);
        params.height = Helper.scaleHeight(height);
        view.setLayoutParams(params);
    }

    /**
     * This only delegates, so defaults and storage are whatever Helper applies.
     */
    public static int get_INT(Context context, String key, int defaultValue) {
        return Helper.get_INT(context, key, defaultValue);
    }

    public static void save_INT(Context context, String key, int value) {
        Helper.save_INT(context, key, value);
    }
}
