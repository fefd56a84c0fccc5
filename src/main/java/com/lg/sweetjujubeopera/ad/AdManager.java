/*
 * Intent or Bundle key for the feed ad component's platform; its two values match AdConfig.AD_TT
 * and AD_GDT.
 */
package com.lg.sweetjujubeopera.ad;

public class AdManager {

    //信息流广告组件类型
    public static final String KEY_FEED_TYPE = "key_feed_platform";
    /**
     * {@link #KEY_FEED_TYPE} 的 value
     */
    public static final String PLATFORM_TT = "toutiao";
    public static final String PLATFORM_GDT = "tencent";
}
