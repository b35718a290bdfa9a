// Stand-in for the Pangle ad SDK: the ad loader. No ad is ever served, so every load answers
// onError.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        // Answers before returning; the SDK calls back after loading.
        listener.onError(20001, "no ad for code id '" + adSlot.getCodeId() + "'");
    }
}
