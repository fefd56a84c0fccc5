// Stand-in for the Pangle ad SDK: how a requested ad is meant to be used.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD
}
