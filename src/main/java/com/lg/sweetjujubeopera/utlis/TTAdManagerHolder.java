package com.lg.sweetjujubeopera.utlis;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.lg.sweetjujubeopera.ad.AdAccount;

/**
 * Pangle (穿山甲) SDK holder. get() works before init: later launches skip init in SplashActivity.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, buildConfig(false));
    }

    /**
     * @param alwaysConfirmDownload ask the user before every app download an ad starts
     */
    public static void updateTTAdConfig(boolean alwaysConfirmDownload) {
        TTAdSdk.updateAdConfig(buildConfig(alwaysConfirmDownload));
    }

    private static TTAdConfig buildConfig(boolean alwaysConfirmDownload) {
        return new TTAdConfig(AdAccount.AD_TT_APP_ID, alwaysConfirmDownload);
    }
}
