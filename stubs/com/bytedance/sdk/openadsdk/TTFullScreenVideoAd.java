// Stand-in for the Pangle ad SDK: a loaded full-screen ad (see TTAdSdk; this build never loads
// one).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    interface MediationManager {
        void destroy();
    }

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    int getFullVideoAdType();

    MediationManager getMediationManager();

    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String extra);
}
