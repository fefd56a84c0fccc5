// Stand-in for the Pangle ad SDK: hands out loaders of an ad service that never fills. Every load
// answers later on the main thread through onError(20001, "no ad").
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    static final int NO_AD = 20001;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new TTAdNative() {
            @Override
            public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                handler.post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                handler.post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
                handler.post(() -> listener.onError(NO_AD, "no ad"));
            }

            @Override
            public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
                handler.post(() -> listener.onError(NO_AD, "no ad"));
            }
        };
    }
}
