/*
 * Loads the ad-position config from JSON stored in SpUtils and chooses a platform and placement ID
 * for the splash, feed and native slots. Choices rotate across launches through round-robin
 * counters kept in SpUtils. Each getter caches its pick in static fields, so it picks at most once
 * per process. init must run before the getters, because they read config without a null check and
 * setConfig needs mGson.
 */
package com.lg.sweetjujubeopera.ad;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lg.sweetjujubeopera.bean.AdPositionCfg;
import com.lg.sweetjujubeopera.utlis.SpUtils;

public class AdConfig {

    public static final String AD_TT = "toutiao";//今日头条广告
    public static final String AD_GDT = "tencent";//腾讯优量汇（广点通）广告
    public static final String SP_AD_CONFIG = "sp_ad_config";//广告配置
    /**
     * Only getSplashIndex and updateSplashIndex use this key; getSplashAd keeps its own counters
     * below.
     */
    public static final String SP_SPLASH_LOOP_INDEX = "sp_splash_loop_index";//开屏轮训角标
    public static final String SP_FEED_LOOP_INDEX = "sp_feed_loop_index";//信息流轮训角标
    public static final String SP_B2F_TT_INDEX = "sp_b2f_tt_index";
    //每页广告平台选择
    private static final String SP_SPLASH_PLATFORM_INDEX = "sp_splash_platform_index";//开屏广告平台
    private static final String SP_FEED_PLATFORM_INDEX = "sp_feed_platform_index";//信息流广告平台
    private static final String SP_NATIVE_PLATFORM_INDEX = "sp_native_platform_index";//原生广告平台
    //开屏广告轮训
    private static final String SP_SPLASH_TT_INDEX = "sp_splash_tt_index";
    private static final String SP_SPLASH_GDT_INDEX = "sp_splash_gdt_index";
    //信息流广告轮训
    private static final String SP_FEED_TT_INDEX = "sp_feed_tt_index";
    private static final String SP_FEED_GDT_INDEX = "sp_feed_gdt_index";
    //原生广告轮训
    private static final String SP_NATIVE_TT_INDEX = "sp_native_tt_index";
    private static final String SP_NATIVE_GDT_INDEX = "sp_native_gdt_index";

    private static final String TAG = "AdConfig";
    private static Context mContext;
    private static AdPositionCfg config;
    private static Gson mGson;
    //每次启动执行并获取一次
    private static boolean splashAdBeanInited = false;
    private static boolean feedAdBeanInited = false;
    private static boolean nativeAdBeanInited = false;
    /**
     * A null pick after its Inited flag is set means no ad for that slot; the flag tells this
     * apart from a slot not yet picked.
     */
    private static SelectedAdBean splashAdBean;
    private static SelectedAdBean feedAdBean;
    private static SelectedAdBean nativeAdBean;

    /**
     * Falls back to an empty AdPositionCfg when nothing is stored or the stored JSON does not
     * parse, so config is non-null once init returns.
     */
    public static void init(Context context) {
        mContext = context;
        mGson = new Gson();
        if (!TextUtils.isEmpty(SpUtils.decodeString(SP_AD_CONFIG))) {
            try {
                config = mGson.fromJson(SpUtils.decodeString(SP_AD_CONFIG), AdPositionCfg.class);
            } catch (JsonSyntaxException e) {
                config = new AdPositionCfg();
            }
        } else {
            config = new AdPositionCfg();
        }
    }

    public static AdPositionCfg getAdPositionCfg() {
        // This lazy path passes a null context; init only stores the context, so the config still
        // loads.
        if (config == null) init(null);
        return config;
    }

    /**
     * Persists the config as JSON so the next init loads it. Picks already cached in this process
     * are not recomputed.
     */
    public static void setConfig(AdPositionCfg config) {
        AdConfig.config = config;
        SpUtils.encode(SP_AD_CONFIG, mGson.toJson(config));
    }

    public static int getSplashIndex() {
        return SpUtils.decodeInt(SP_SPLASH_LOOP_INDEX);
    }

    public static void updateSplashIndex(int splashIndex) {
        SpUtils.encode(SP_SPLASH_LOOP_INDEX, splashIndex);
    }

    public static int getFeedIndex() {
        return SpUtils.decodeInt(SP_FEED_LOOP_INDEX);
    }

    public static void updateFeedIndex(int feedIndex) {
        SpUtils.encode(SP_FEED_LOOP_INDEX, feedIndex);
    }

    /*
     * 按保存的轮训角标依次选择广告平台，再在该平台的广告位中轮训选择
     */
    public static SelectedAdBean getSplashAd() {
        // The platform and placement counters advance at most once per process, because the result
        // is cached below.
        if (!splashAdBeanInited) {
            SelectedAdBean data = null;
            // When all ads are hidden or no platforms are listed, no counters move and the result
            // is null.
            if (!config.isHide_all_ad() && config.getStart_ad() != null && config.getStart_ad().size() > 0) {
                int splashPlatform = SpUtils.decodeInt(SP_SPLASH_PLATFORM_INDEX);
                // A stored value at or past the list size wraps to 0. Example: with start_ad =
                // ["toutiao","tencent"], a stored 0 picks toutiao and saves 1; 1 picks tencent and
                // saves 2; 2 wraps, picks toutiao and saves 1.
                if (splashPlatform >= config.getStart_ad().size()) {
                    splashPlatform = 0;
                    SpUtils.encode(SP_SPLASH_PLATFORM_INDEX, 1);
                } else {
                    SpUtils.encode(SP_SPLASH_PLATFORM_INDEX, splashPlatform + 1);
                }
                String adPlatform = config.getStart_ad().get(splashPlatform);
                // If the chosen platform has no placements or its name matches neither constant,
                // data stays null, although the platform counter has already advanced.
                if (config.getToutiao_start_ad() != null && config.getToutiao_start_ad().size() > 0
                        && adPlatform.equals(AdConfig.AD_TT)) {
                    int splashIndex = SpUtils.decodeInt(SP_SPLASH_TT_INDEX);
                    if (splashIndex >= config.getToutiao_start_ad().size()) {
                        splashIndex = 0;
                        SpUtils.encode(SP_SPLASH_TT_INDEX, 1);
                    } else {
                        SpUtils.encode(SP_SPLASH_TT_INDEX, splashIndex + 1);
                    }
                    data = new SelectedAdBean(AdConfig.AD_TT, config.getToutiao_start_ad().get(splashIndex));
                } else if (config.getTencent_start_ad() != null && config.getTencent_start_ad().size() > 0
                        && adPlatform.equals(AdConfig.AD_GDT)) {
                    int splashIndex = SpUtils.decodeInt(SP_SPLASH_GDT_INDEX);
                    if (splashIndex >= config.getTencent_start_ad().size()) {
                        splashIndex = 0;
                        SpUtils.encode(SP_SPLASH_GDT_INDEX, 1);
                    } else {
                        SpUtils.encode(SP_SPLASH_GDT_INDEX, splashIndex + 1);
                    }
                    data = new SelectedAdBean(AdConfig.AD_GDT, config.getTencent_start_ad().get(splashIndex));
                }
            }
            // Cached even when null, so a failed pick is not retried during this process.
            splashAdBean = data;
            splashAdBeanInited = true;
        }
        return splashAdBean;
    }

    /**
     * The feed platform comes from the single feed_ad string and does not rotate. Only the
     * placement index within that platform rotates.
     */
    public static SelectedAdBean getFeedAd() {
        if (!feedAdBeanInited) {
            SelectedAdBean data = null;
            if (!config.isHide_all_ad() && !TextUtils.isEmpty(config.getFeed_ad())) {
                if (config.getToutiao_feed_ad() != null && config.getToutiao_feed_ad().size() > 0
                        && config.getFeed_ad().equals(AdConfig.AD_TT)) {
                    int feedIndex = SpUtils.decodeInt(SP_FEED_TT_INDEX);
                    // Wraps the same way as the splash counters: with two placements the picks go
                    // 0, 1, 0, 1 across launches.
                    if (feedIndex >= config.getToutiao_feed_ad().size()) {
                        feedIndex = 0;
                        SpUtils.encode(SP_FEED_TT_INDEX, 1);
                    } else {
                        SpUtils.encode(SP_FEED_TT_INDEX, feedIndex + 1);
                    }
                    data = new SelectedAdBean(AdConfig.AD_TT, config.getToutiao_feed_ad().get(feedIndex));
                } else if (config.getTencent_feed_ad() != null && config.getTencent_feed_ad().size() > 0
                        && config.getFeed_ad().equals(AdConfig.AD_GDT)) {
                    int feedIndex = SpUtils.decodeInt(SP_FEED_GDT_INDEX);
                    if (feedIndex >= config.getTencent_feed_ad().size()) {
                        feedIndex = 0;
                        SpUtils.encode(SP_FEED_GDT_INDEX, 1);
                    } else {
                        SpUtils.encode(SP_FEED_GDT_INDEX, feedIndex + 1);
                    }
                    data = new SelectedAdBean(AdConfig.AD_GDT, config.getTencent_feed_ad().get(feedIndex));
                }
            }
            feedAdBean = data;
            feedAdBeanInited = true;
        }
        return feedAdBean;
    }

    /**
     * Works like getSplashAd, but uses the native_ad platform list, the native placement lists and
     * its own counters.
     */
    public static SelectedAdBean getNativeAd() {
        if (!nativeAdBeanInited) {

            SelectedAdBean data = null;
            if (!config.isHide_all_ad() && config.getNative_ad() != null && config.getNative_ad().size() > 0) {
                int nativePlatform = SpUtils.decodeInt(SP_NATIVE_PLATFORM_INDEX);
                // Rotates through the native_ad platform names across launches, wrapping to the
                // first entry once the stored counter reaches the list size.
                if (nativePlatform >= config.getNative_ad().size()) {
                    nativePlatform = 0;
                    SpUtils.encode(SP_NATIVE_PLATFORM_INDEX, 1);
                } else {
                    SpUtils.encode(SP_NATIVE_PLATFORM_INDEX, nativePlatform + 1);
                }
                String adPlatform = config.getNative_ad().get(nativePlatform);
                // If the list for the chosen platform is empty, or the name is neither toutiao nor
                // tencent, the pick is null.
                if (config.getToutiao_native_ad() != null && config.getToutiao_native_ad().size() > 0
                        && adPlatform.equals(AdConfig.AD_TT)) {
                    int nativeIndex = SpUtils.decodeInt(SP_NATIVE_TT_INDEX);
                    if (nativeIndex >= config.getToutiao_native_ad().size()) {
                        nativeIndex = 0;
                        SpUtils.encode(SP_NATIVE_TT_INDEX, 1);
                    } else {
                        SpUtils.encode(SP_NATIVE_TT_INDEX, nativeIndex + 1);
                    }
                    data = new SelectedAdBean(AdConfig.AD_TT, config.getToutiao_native_ad().get(nativeIndex));
                } else if (config.getTencent_native_ad() != null && config.getTencent_native_ad().size() > 0
                        && adPlatform.equals(AdConfig.AD_GDT)) {
                    int nativeIndex = SpUtils.decodeInt(SP_NATIVE_GDT_INDEX);
                    if (nativeIndex >= config.getTencent_native_ad().size()) {
                        nativeIndex = 0;
                        SpUtils.encode(SP_NATIVE_GDT_INDEX, 1);
                    } else {
                        SpUtils.encode(SP_NATIVE_GDT_INDEX, nativeIndex + 1);
                    }
                    data = new SelectedAdBean(AdConfig.AD_GDT, config.getTencent_native_ad().get(nativeIndex));
                }
            }
            nativeAdBean = data;
            nativeAdBeanInited = true;
        }
        return nativeAdBean;
    }
}
