/*
 * Holds the server host, an RSA public key, category labels and endpoint paths, plus two helpers.
 * installParams builds a fresh map of device parameters for a request, and encryptByPublicKey
 * turns text into RSA-encrypted, encoded text with the key.
 */
package com.lg.sweetjujubeopera.net;

import com.lg.sweetjujubeopera.app.MyApp;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.utlis.RSACrypt;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.Map;

public class Config {

    /**
     * Not final: reassigning it changes every URL built afterwards, since callers such as
     * AgreeManager read it at call time.
     */
    public static String HOST = "https://api.example";
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCxu0ok3zvL3X+m6NtDjLoB6y8UuT0GmqE1UsuYspFsAkjkcppbMESf+tpbsV3P2pFnu1K4LLvhIG5PSaRNAxMWIgdGW7cqFmGJZInCR8LUYur23DQ33t9jL6JCFfxpKX/7/H8VhvBn5GEQcJYQlhhTk0eTrJleo5/YwpF8GCRNaQIDAQAB";
    private static final String TAG = "Config";
    public static final String TAG_GCW = "广场舞";
    public static final String TAG_XQZY = "戏曲综艺";
    public static final String TAG_YSJK = "养生健康";
    //视频推荐接口
    public static final String URL_RECOMMEND = "/guangchangwu?m=recommendXiQuVideoList";
    //最新视频接口
    public static final String URL_NEW = "/guangchangwu?m=getXiQuVideoNewList";
    //热门视频接口
    public static final String URL_HOT = "/guangchangwu?m=getXiQuVideoHotList";
    //按分类获取剧目列表接口
    public static final String URL_REPERTORY_BY_CATEGORY = "/guangchangwu?m=getXiQuRepertoryListByCategory";
    //热门合集接口
    public static final String URL_HOT_SETS= "/guangchangwu?m=recommendXiQuCategoryList";


    /**
     * Builds a new map on each call; active_days is the current use-day count as text, for example
     * "0" before it is ever set.
     */
    public static Map<String,String> installParams(){
        Map<String,String> map = new HashMap<>();
        map.put("androidid", DeviceConfig.getDeviceId(MyApp.getAppContext()));
        map.put("active_days",String.valueOf(DeviceInfoManager.getInstance().getUseDays()));
        return map;
    }

    //公用参数
    public static void setCommonParams(HashMap<String,String> params ){


    }


    /**
     * RSA-encrypts with PUBLIC_KEY and encodes the bytes via RSACrypt.encode. On any exception null
     * comes back, never the plain input. data must not be null.
     */
    public static String encryptByPublicKey(String data) {
        String res = "";
        try {
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] ret = RSACrypt.encryptByPublicKey(data.getBytes(), PUBLIC_KEY);
            res = RSACrypt.encode(ret);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        return res;
    }



}
