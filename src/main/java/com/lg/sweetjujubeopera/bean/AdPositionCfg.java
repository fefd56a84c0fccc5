/*
 * Read-only holder of the ad switches and ad id lists. It has no setters, so its fields are filled
 * only through reflection, and its snake_case field names are the keys a name-matching JSON parser
 * looks for. A key missing from the reply leaves its boolean false and its String or List null, so
 * readers of the lists must handle null as well as empty.
 */
package com.lg.sweetjujubeopera.bean;

import java.util.List;

/**
 * Ad settings from getAdConfig; AdConfig also keeps it as JSON.
 */
public class AdPositionCfg {
    /**
     * Each getter is is or get plus the field name as it stands, e.g. isHide_all_ad, so bean-style
     * tools see the same spelling as the field.
     */
    private boolean hide_all_ad;
    private boolean show_advert_confirm;
    private boolean show_banner_advert;
    private String start_ad_type;
    private String feed_ad;
    /**
     * None of these lists has a default, so each one stays null when its key is absent.
     */
    private List<String> start_ad;
    private List<String> native_ad;
    private List<String> draw_ad;
    private List<String> pic_3_ad;
    private List<String> recommend_ad;
    /**
     * The toutiao_ and tencent_ lists are separate fields, and nothing here merges them with the
     * lists that have no prefix.
     */
    private List<String> toutiao_start_ad;
    private List<String> tencent_start_ad;
    private List<String> toutiao_feed_ad;
    private List<String> tencent_feed_ad;
    private List<String> toutiao_native_ad;
    private List<String> tencent_native_ad;

    public boolean isHide_all_ad() {
        return hide_all_ad;
    }

    public boolean isShow_advert_confirm() {
        return show_advert_confirm;
    }

    public boolean isShow_banner_advert() {
        return show_banner_advert;
    }

    public String getStart_ad_type() {
        return start_ad_type;
    }

    public String getFeed_ad() {
        return feed_ad;
    }

    public List<String> getStart_ad() {
        return start_ad;
    }

    public List<String> getNative_ad() {
        return native_ad;
    }

    public List<String> getDraw_ad() {
        return draw_ad;
    }

    public List<String> getPic_3_ad() {
        return pic_3_ad;
    }

    public List<String> getRecommend_ad() {
        return recommend_ad;
    }

    public List<String> getToutiao_start_ad() {
        return toutiao_start_ad;
    }

    public List<String> getTencent_start_ad() {
        return tencent_start_ad;
    }

    public List<String> getToutiao_feed_ad() {
        return toutiao_feed_ad;
    }

    public List<String> getTencent_feed_ad() {
        return tencent_feed_ad;
    }

    public List<String> getToutiao_native_ad() {
        return toutiao_native_ad;
    }

    public List<String> getTencent_native_ad() {
        return tencent_native_ad;
    }
}
