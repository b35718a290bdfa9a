// Stand-in for the Umeng analytics SDK (com.umeng.commonsdk, not served by the registry): it
// records the settings it is given and sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * appKey goes unused here; the Umeng SDK keys the app by it.
     */
    public static void preInit(Context context, String appKey, String channel) {
        if (logEnabled) {
            Log.d("UMConfigure", "preInit " + context.getPackageName() + " channel " + channel);
        }
    }
}
