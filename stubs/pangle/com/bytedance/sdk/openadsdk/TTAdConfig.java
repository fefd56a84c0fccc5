// Stand-in for the Pangle ad SDK: the settings given to TTAdSdk.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;
    final boolean alwaysConfirmDownload;

    public TTAdConfig(String appId, boolean alwaysConfirmDownload) {
        this.appId = appId;
        this.alwaysConfirmDownload = alwaysConfirmDownload;
    }
}
