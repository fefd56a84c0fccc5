/*
 * Sets up the app at process start. It keeps the application context, then initialises utilities,
 * the user and ad configuration, and the HTTP client with its parameter interceptor. It counts
 * days of use and registers with WeChat. The ad and analytics SDKs are started only when the
 * stored first-use flag is set. It also hands out one shared MediaPlayer, created on the first
 * request.
 */
package com.lg.sweetjujubeopera.app;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.blankj.utilcode.util.Utils;
import com.lg.sweetjujubeopera.ad.AdConfig;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.lg.sweetjujubeopera.net.ParamsInterceptor;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.TTAdManagerHolder;
import com.lzy.okgo.OkGo;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import okhttp3.OkHttpClient;

public class MyApp extends Application {

    /**
     * Set in onCreate and read through getAppContext.
     */
    private static Context context;
    private static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        UserManager.init(this);
        AdConfig.init(this);
        // Every OkGo request passes through ParamsInterceptor.
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new ParamsInterceptor(this)).build());
        DeviceInfoManager.getInstance().setScreenWidthDp(getResources().getConfiguration().screenWidthDp);
        // Days of use: counted once per calendar day the app starts on.
        int today = (int) (System.currentTimeMillis() / (24 * 60 * 60 * 1000L));
        if (SpUtils.decodeInt("sp_key_last_use_day") != today) {
            SpUtils.encode("sp_key_last_use_day", today);
            SpUtils.encode("sp_key_use_days", SpUtils.decodeInt("sp_key_use_days") + 1);
        }
        // Published for the requests that send "active_days".
        DeviceInfoManager.getInstance().setUseDays(SpUtils.decodeInt("sp_key_use_days"));
        // WeChat shares (ShareDialog) need the app registered with the SDK first.
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
        // SplashActivity starts the SDKs when the user agrees; on later launches they start here.
        if (SpUtils.decodeBoolean("sp_key_first_use")) {
            TTAdManagerHolder.init(this);
            GDTAdSdk.init(this, "YOUR_GDT_APP_ID");
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", null, UMConfigure.DEVICE_TYPE_PHONE, "");
            UMCrash.init(this, "YOUR_UMENG_APP_KEY", AnalyticsConfig.getChannel(this));
        }
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * Created on first use and then returned to every caller; it is not synchronized.
     */
    public static MediaPlayer getMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        return mediaPlayer;
    }
}
