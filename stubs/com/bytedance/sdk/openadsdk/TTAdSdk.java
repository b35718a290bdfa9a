// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by the registry). An ad
// service is not rebuilt here: this one serves no ads. start reports success once init has been
// given a config (the SDK starts, nothing more) and fail without one; every ad load answers onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * The context is ignored here; the SDK sets itself up with it.
     */
    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "ad sdk not initialised");
        } else {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
