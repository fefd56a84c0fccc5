/*
 * Constant app and placement IDs for the tencent (GDT) and toutiao (TT) ad platforms, grouped by
 * ad kind: splash, feed, play, plus two half-size banner IDs for TT.
 */
package com.lg.sweetjujubeopera.ad;

public class AdAccount {
    public static final String AD_GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static final String AD_GDT_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    public static final String AD_GDT_FEED_ID = "YOUR_GDT_FEED_ID";
    public static final String AD_GDT_PLAY_ID = "YOUR_PLAY_AD_ID";

    //穿山甲
    public static final String AD_TT_APP_ID = "YOUR_TT_APP_ID";
    public static final String AD_TT_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    public static final String AD_TT_FEED_ID = "YOUR_TT_FEED_ID";
    public static final String AD_TT_PLAY_ID = "YOUR_PLAY_AD_ID";
    // 穿山甲横幅广告id（新）
    public static final String AD_TT_HALF_AD_NEW = "YOUR_TT_HALF_AD_NEW_ID";
    public static final String AD_TT_HALF_AD_OLD = "YOUR_TT_HALF_AD_OLD_ID";
}
