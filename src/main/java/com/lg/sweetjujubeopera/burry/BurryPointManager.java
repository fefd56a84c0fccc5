/*
 * Reports user actions on the search and video screens to Umeng analytics as named events with
 * string attributes. Each public method reads the current user's id from UserManager and a use-day
 * count from DeviceInfoManager. It builds a fresh HashMap keyed by the KEY_ constants and passes
 * it, with one ID_ event name, to MobclickAgent.onEvent. No state is kept between calls; the
 * methods share only the constants. Every null or empty parameter is stored as an empty string, so
 * each event of one kind carries the same set of keys on every call.
 */
package com.lg.sweetjujubeopera.burry;

import android.content.Context;
import android.text.TextUtils;

import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 *    Desc   :  （友盟SDK的埋点管理工具类 umeng）
 */
public class BurryPointManager {
    /**
     * KEY_ constants name entries in the attribute map. The user, video and publisher keys are
     * shared by several events, so renaming one changes every event that sends it.
     */
    public static final String KEY_UserID = "Um_Key_UserID";
    public static final String KEY_UserLevel = "Um_Key_UserLevel";
    public static final String KEY_SearchLocation = "Um_Key_SearchLocation";
    /**
     * ID_ constants are the event names passed to MobclickAgent.onEvent, one per method: searClick
     * sends ID_SearchClick, search sends ID_SearchSuc, doAgree sends ID_VideoLike, videoPlay sends
     * ID_VideoPlay and videoShare sends ID_VideoShare.
     */
    public static final String ID_SearchClick = "Um_Event_SearchClick";
    public static final String KEY_SearchKeyword = "Um_Key_SearchKeyword";
    public static final String KEY_SearchPortal = "Um_Key_SearchPortal";
    public static final String KEY_SearchRecommend = "Um_key_SearchRecommend";
    public static final String ID_SearchSuc = "Um_Event_SearchSuc";
    public static final String KEY_VideoName = "Um_Key_VideoName";
    public static final String KEY_VideoID = "Um_Key_VideoID";
    public static final String KEY_ContentTag = "Um_Key_ContentTag";
    public static final String KEY_PublisherID = "Um_Key_PublisherID";
    public static final String KEY_PublisherType = "Um_Key_PublisherType";
    public static final String ID_VideoLike = "Um_Event_VideoLike";
    public static final String KEY_SourcePage = "Um_Key_SourcePage";
    public static final String KEY_SourceLocation = "Um_Key_SourceLocation";
    public static final String KEY_Duration = "Um_Key_Duration";
    public static final String KEY_Rate = "Um_Key_Rate";
    public static final String KEY_SourceChannel = "Um_Key_SourceChannel";
    public static final String KEY_SourceType= "Um_Key_SourceType";
    public static final String ID_VideoPlay = "Um_Event_VideoPlay";
    public static final String KEY_ShareMedia = "Um_Key_ShareMedia";
    public static final String ID_VideoShare = "Um_Event_VideoShare";

    /**
     * 搜索页 点击事件
     */
    public static void searClick(Context context, String searchLocation) {
        // The user id is looked up on each call rather than passed in, so the event reflects
        // whichever user UserManager holds at that moment. getUserInfo() must return a non-null
        // object, or this line throws.
        String userId = UserManager.getInstance().getUserInfo().getUserId();
        // The use-day count is sent under KEY_UserLevel after String.valueOf converts it; for
        // example, 12 becomes "12".
        String userLevel = String.valueOf(DeviceInfoManager.getInstance().getUseDays());
        Map<String, String> map = new HashMap<>();
        // TextUtils.isEmpty is true for both null and "", so a missing location is recorded as an
        // empty string and the key is still present.
        map.put(KEY_SearchLocation, !TextUtils.isEmpty(searchLocation) ? searchLocation : "");
        map.put(KEY_UserID, !TextUtils.isEmpty(userId) ? userId : "");
        map.put(KEY_UserLevel, !TextUtils.isEmpty(userLevel) ? userLevel : "");
        // The map is created inside the call, so two events never share attribute values.
        MobclickAgent.onEvent(context, ID_SearchClick, map);
    }

    /**
     * 搜索成功时
     */
    public static void search(Context context, String searchKeyword, String searchPortal, String searchRecommend) {
        String userId = UserManager.getInstance().getUserInfo().getUserId();
        String userLevel = String.valueOf(DeviceInfoManager.getInstance().getUseDays());
        Map<String, String> map = new HashMap<>();
        // Keyword, portal and recommendation are checked independently: any of them may be null
        // and the event is still sent, with that key set to "".
        map.put(KEY_SearchKeyword, !TextUtils.isEmpty(searchKeyword) ? searchKeyword : "");
        map.put(KEY_SearchPortal, !TextUtils.isEmpty(searchPortal) ? searchPortal : "");
        map.put(KEY_SearchRecommend, !TextUtils.isEmpty(searchRecommend) ? searchRecommend : "");
        map.put(KEY_UserID, !TextUtils.isEmpty(userId) ? userId : "");
        map.put(KEY_UserLevel, !TextUtils.isEmpty(userLevel) ? userLevel : "");
        // This event name differs from the one searClick sends, so clicks and successful searches
        // are counted separately.
        MobclickAgent.onEvent(context, ID_SearchSuc, map);
    }

    /**
     * 点赞
     */
    public static void doAgree(Context context, String videoName, String videoID, String contentTag, String publisherID, String publisherType) {
        String userId = UserManager.getInstance().getUserInfo().getUserId();
        String userLevel = String.valueOf(DeviceInfoManager.getInstance().getUseDays());
        Map<String, String> map = new HashMap<>();
        // These five video attributes (name, id, tag, publisher id and publisher type) are also
        // sent by videoPlay and videoShare, under the same keys.
        map.put(KEY_VideoName, !TextUtils.isEmpty(videoName) ? videoName : "");
        map.put(KEY_VideoID, !TextUtils.isEmpty(videoID) ? videoID : "");
        map.put(KEY_ContentTag, !TextUtils.isEmpty(contentTag) ? contentTag : "");
        map.put(KEY_PublisherID, !TextUtils.isEmpty(publisherID) ? publisherID : "");
        map.put(KEY_PublisherType, !TextUtils.isEmpty(publisherType) ? publisherType : "");
        map.put(KEY_UserID, !TextUtils.isEmpty(userId) ? userId : "");
        map.put(KEY_UserLevel, !TextUtils.isEmpty(userLevel) ? userLevel : "");
        MobclickAgent.onEvent(context, ID_VideoLike, map);
    }

    /**
     * 视频播放
     */
    public static void videoPlay(Context context, String videoName, String videoID, String contentTag, String sourcePage, String sourceLocation, String publisherID, String publisherType, String duration, String rate, String sourceChannel, String sourceType) {
        // This is the largest event: eleven caller-supplied attributes plus user id and level,
        // thirteen keys in all.
        String userId = UserManager.getInstance().getUserInfo().getUserId();
        String userLevel = String.valueOf(DeviceInfoManager.getInstance().getUseDays());
        Map<String, String> map = new HashMap<>();
        map.put(KEY_VideoName, !TextUtils.isEmpty(videoName) ? videoName : "");
        map.put(KEY_VideoID, !TextUtils.isEmpty(videoID) ? videoID : "");
        map.put(KEY_ContentTag, !TextUtils.isEmpty(contentTag) ? contentTag : "");
        map.put(KEY_SourcePage, !TextUtils.isEmpty(sourcePage) ? sourcePage : "");
        map.put(KEY_SourceLocation, !TextUtils.isEmpty(sourceLocation) ? sourceLocation : "");
        map.put(KEY_PublisherID, !TextUtils.isEmpty(publisherID) ? publisherID : "");
        map.put(KEY_PublisherType, !TextUtils.isEmpty(publisherType) ? publisherType : "");
        // Duration and rate arrive as strings and are sent as given; no number formatting or range
        // check happens here.
        map.put(KEY_Duration, !TextUtils.isEmpty(duration) ? duration : "");
        map.put(KEY_Rate, !TextUtils.isEmpty(rate) ? rate : "");
        map.put(KEY_SourceChannel, !TextUtils.isEmpty(sourceChannel) ? sourceChannel : "");
        map.put(KEY_SourceType, !TextUtils.isEmpty(sourceType) ? sourceType : "");
        map.put(KEY_UserID, !TextUtils.isEmpty(userId) ? userId : "");
        map.put(KEY_UserLevel, !TextUtils.isEmpty(userLevel) ? userLevel : "");
        MobclickAgent.onEvent(context, ID_VideoPlay, map);
    }

    /**
     * 视频分享
     */
    public static void videoShare(Context context, String videoName, String videoID, String contentTag, String shareMedia, String publisherID, String publisherType) {
        String userId = UserManager.getInstance().getUserInfo().getUserId();
        String userLevel = String.valueOf(DeviceInfoManager.getInstance().getUseDays());
        Map<String, String> map = new HashMap<>();
        map.put(KEY_VideoName, !TextUtils.isEmpty(videoName) ? videoName : "");
        map.put(KEY_VideoID, !TextUtils.isEmpty(videoID) ? videoID : "");
        map.put(KEY_ContentTag, !TextUtils.isEmpty(contentTag) ? contentTag : "");
        // The share medium is the only attribute specific to this event; the rest match doAgree.
        map.put(KEY_ShareMedia, !TextUtils.isEmpty(shareMedia) ? shareMedia : "");
        map.put(KEY_PublisherID, !TextUtils.isEmpty(publisherID) ? publisherID : "");
        map.put(KEY_PublisherType, !TextUtils.isEmpty(publisherType) ? publisherType : "");
        map.put(KEY_UserID, !TextUtils.isEmpty(userId) ? userId : "");
        map.put(KEY_UserLevel, !TextUtils.isEmpty(userLevel) ? userLevel : "");
        MobclickAgent.onEvent(context, ID_VideoShare, map);
    }

}
