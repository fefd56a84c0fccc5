// Stand-in for the Pangle ad SDK: splash "click-eye" (shrink into a corner) callbacks.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean support);
}
