// Stand-in for the Pangle ad SDK: whether an ad is loaded to show now or to cache (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
