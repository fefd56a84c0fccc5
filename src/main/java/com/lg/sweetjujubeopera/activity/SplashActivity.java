/*
 * Runs the app's launch screen: it picks which ads to show, optionally shows a splash ad, then
 * hands off to MainActivity. onCreate advances a launch counter in preferences, then shows a
 * consent dialog on first use. Agreeing sets up the third-party SDKs and goes through
 * checkPermission; later launches go straight to getAdConfig. getAdConfig fetches the remote ad
 * configuration and saves one entry of each ad list. loadAd then rotates through the splash
 * providers and loads a TTAdNative or GDT SplashAD into mSplashContainer. Every error, timeout,
 * skip, close or hidden-ads case ends in goToMainActivity. SplashClickEyeListener shares the
 * SplashClickEyeManager singleton with this activity to decide whether the activity finishes
 * itself or waits for the click-eye animation.
 */
package com.lg.sweetjujubeopera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.ISplashClickEyeListener;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.ad.AdConfig;
import com.lg.sweetjujubeopera.bean.AdConfigBean;
import com.lg.sweetjujubeopera.bean.AdPositionCfg;
import com.lg.sweetjujubeopera.bean.HistoryBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.HistoryDaoManager;
import com.lg.sweetjujubeopera.utlis.MyCheckTextView;
import com.lg.sweetjujubeopera.utlis.SPUtil;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.SplashClickEyeManager;
import com.lg.sweetjujubeopera.utlis.TTAdManagerHolder;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AppCompatActivity {
    private final static String TAG = "SplashActivity";
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    
    //是否强制跳转到主页面
    private boolean mForceGoMain;
    
    //开屏广告加载超时时间(ms)
    private static final int AD_TIME_OUT = 3000;
    /**
     * Splash ad slot id passed to AdSlot in loadTTAd; getExtraInfo replaces it with the
     * "splash_rit" intent extra when that extra is non-empty.
     */
    private String mCodeId = "YOUR_TT_SPLASH_CODE_ID";
    /**
     * Set from the "is_express" extra; in loadTTAd it chooses setExpressViewAcceptedSize over
     * setImageAcceptedSize.
     */
    private boolean mIsExpress = false; //是否取原生模板
    private TTAdNative mTTAdNative;
    /**
     * Keeps the loaded splash ad after onSplashAdLoad so it outlives the callback.
     */
    private TTSplashAd mSplashAd;
    /**
     * Created in showXiYiDialog; the button listeners read it only when clicked, which can only
     * happen after show() has assigned it.
     */
    private Dialog getXieYiDialog;
    private SplashClickEyeManager mSplashClickEyeManager;
    /**
     * Set from the "is_splash_click_eye" extra. When true and the manager reports support,
     * goToMainActivity returns early and SplashClickEyeListener finishes the activity instead.
     */
    private boolean mIsSplashClickEye = false;
    private SplashClickEyeListener mSplashClickEyeListener;
    private HistoryDaoManager historyDaoManager;
    /**
     * Seeded in onCreate from AdConfig's stored config and replaced by the server result in
     * getAdConfig.
     */
    private AdPositionCfg adPositionCfg;
    @BindView(R.id.skip)
    TextView skip;
    /**
     * One %d slot, filled with whole seconds left by both the countdown timer and the GDT tick
     * callback.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";
    /**
     * Runs 5000 ms in 1000 ms ticks and is started only when the full-screen video ad shows.
     * Integer division truncates, so 3600 ms left displays 3. goToMainActivity cancels it so
     * onFinish cannot navigate a second time.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            skip.setText(String.format(SKIP_TEXT, millisUntilFinished / 1000));
        }
        
        @Override
        public void onFinish() {
            // Reaching the end of the countdown navigates even if the ad has not reported close or
            // completion.
            goToMainActivity();
        }
    
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        
        // When the activity is not the root of its task it finishes at once. The counter update,
        // consent dialog and ad flow below do not run.
        if(!isTaskRoot()){
            finish();
            return;
        }
        
        // Launch counter: stored as 0 the first time, then raised by one per launch until 4 and
        // reset to 0. getAdConfig reads it to choose which entry of each ad list to save.
        if(!SPUtils.getInstance().contains("ad_num")) {
            SPUtils.getInstance().put("ad_num", 0);
        } else {
            int i=SPUtils.getInstance().getInt("ad_num");
            if(i < 4) {
                i ++;
                SPUtils.getInstance().put("ad_num", i);
            } else {
                i = 0;
                SPUtils.getInstance().put("ad_num", i);
            }
        }
        
        // Written on every launch that gets past the task-root check.
        SPUtil.getInstance(getApplicationContext()).put("first", "yes");
        // Lets the activity hold a config before the network reply arrives, or when the reply
        // never arrives.
        adPositionCfg = AdConfig.getAdPositionCfg();
        
        // getDataDir exists from API 24, so the check (above API 23) keeps older devices from
        // calling it.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Log.d(TAG, "data：" + getDataDir().toString());
        }
        Log.d(TAG, "cache:" + getCacheDir().toString());
        // "sp_key_first_use" stays false until the user agrees in the dialog. Until then no SDK is
        // initialised here and the dialog shows on every launch.
        if(!SpUtils.decodeBoolean("sp_key_first_use")) {
            View xieyiDialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_xieyi, null);
            initXiYiDialog(xieyiDialogView);
            showXiYiDialog(xieyiDialogView);
        } else {
            getAdConfig();
        }
        
    }
    
    /**
     * Fills the consent dialog with linked text and wires its buttons. It must receive the same
     * view that showXiYiDialog then shows.
     */
    private void initXiYiDialog(View xieyiDialogView) {
        TextView mContent = xieyiDialogView.findViewById(R.id.app_text);
        SpannableString spannableString = new SpannableString("感谢您选择使用甜枣广场舞！我们做了诸多有利于保护个人信息的努力，在使用我们的服务前，请阅读并同意甜枣广场舞《隐私政策》和《用户协议》，了解个人信息的使用情况与自主选择的权利。我们将严格按照《《隐私政策》和《用户协议》为你提供服务，并以专业的技术为你的信息保驾护航。");
        MyCheckTextView clickspan1 = new MyCheckTextView(SplashActivity.this, "1");
        // The clickable spans cover character ranges 53–59 and 60–66 of the text above, so
        // changing the text means moving these offsets. The "1" and "2" arguments tell the two
        // link handlers apart.
        spannableString.setSpan(clickspan1, 53, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(R.color.tip, 53, 59, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        MyCheckTextView clickspan2 = new MyCheckTextView(SplashActivity.this, "2");
        spannableString.setSpan(clickspan2, 60, 66, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(R.color.tip, 60, 66, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets taps reach the clickable spans set on the text; without it the
        // links would not respond.
        mContent.setMovementMethod(LinkMovementMethod.getInstance());
        mContent.setText(spannableString);
        TextView disagreeBtn = xieyiDialogView.findViewById(R.id.no_agree);
        TextView agreeBtn = xieyiDialogView.findViewById(R.id.yes_agree);
        // Order matters: the SDKs are initialised before the first-use flag is saved, then
        // checkPermission leads on to getAdConfig.
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getXieYiDialog.dismiss();
                initThirdSdk();
                SpUtils.encode("sp_key_first_use", true);
                checkPermission();
            }
        });
        
        // Declining closes the app without saving the flag, so the dialog appears again on the
        // next launch.
        disagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getXieYiDialog.dismiss();
                finish();
            }
        });
    }
    
    private void showXiYiDialog(View xieyiDialogView) {
        getXieYiDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getXieYiDialog.setContentView(xieyiDialogView, layoutParams);
        // Back presses and outside taps cannot close the dialog, so only the two buttons move the
        // flow on.
        getXieYiDialog.setCancelable(false);
        getXieYiDialog.setCanceledOnTouchOutside(false);
        getXieYiDialog.show();
    }
    
    /**
     * Reads the UMENG_CHANNEL meta-data and strips one leading underscore, turning "_abc" into
     * "abc". If the package lookup fails, the channel stays "". The channel is passed only to
     * UMCrash.init.
     */
    private void initThirdSdk() {
        String channel = "";
        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
            channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("UMENG_CHANNEL");
            if (channel.startsWith("_")) {
                channel = channel.substring(1, channel.length());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        //穿山甲
        TTAdManagerHolder.init(getApplicationContext());
        //广点通
        GDTAdSdk.init(getApplicationContext(), "YOUR_GDT_APP_ID");
        //友盟
        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APP_KEY", null, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //捕获崩溃
        UMCrash.init(this, "YOUR_UMENG_APP_KEY", channel);
        UMCrash.setDebug(false);
        DebugUtils.d(TAG, "UMCrashFlag:" + UMCrash.getUMAPMFlag());
    }
    
    /**
     * On API 23 and above the permission step runs until "permission_requested" is saved. On older
     * devices, or once it has been saved, the flow goes straight to getAdConfig.
     */
    private void checkPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !SpUtils.decodeBoolean("permission_requested")) {
            checkAndRequestPermission();
        } else {
            getAdConfig();
        }
    }
    
    /**
     * Sends usage data with the config request, then acts on the reply. On success the config is
     * saved and loadAd runs, or the app goes to main when all ads are hidden. A failed flag or a
     * network error goes straight to MainActivity.
     */
    private void getAdConfig() {
        historyDaoManager = new HistoryDaoManager(SplashActivity.this);
        // Round-trips the query result through Gson to get a typed List<HistoryBean>; only its
        // size is used, as video_count.
        List<HistoryBean> myHistoryBeans = new Gson().fromJson((new Gson().toJson(historyDaoManager.queryHistory())), new TypeToken<List<HistoryBean>>() {
        }.getType());
        // Query parameters: channel, app version, history size, days of use, plus the extra
        // install parameters from Config.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getAdConfig").params("channel", AnalyticsConfig.getChannel(SplashActivity.this)).params("version", Utils.getVersion(SplashActivity.this)).params("video_count", myHistoryBeans.size() + "").params("active_days",DeviceInfoManager.getInstance().getUseDays()).params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("广告配置", response.body());
                        AdConfigBean resp = new Gson().fromJson(response.body(), AdConfigBean.class);
                        // When isSuccess() is false the screen skips all ads and opens
                        // MainActivity.
                        if(resp.isSuccess()) {
                            adPositionCfg = resp.getResult();
                            AdConfig.setConfig(adPositionCfg);
                            if(adPositionCfg.isShow_advert_confirm()) {
                                //开启广告必弹窗
                                TTAdManagerHolder.updateTTAdConfig(true);
                            }
                            // The hide flag goes to two stores under two keys: "Hide_all_ad"
                            // through SpUtils here and "hide_all_ad" through SPUtils below.
                            SpUtils.encode("Hide_all_ad", adPositionCfg.isHide_all_ad());
                            int ad_index = 0;
                            if(SPUtils.getInstance().getInt("ad_num")==0) {
                                ad_index = 0;
                            } else {
                                // ad_num cycles 0,1,2,3,4. Both 0 and 1 map to index 0, and 4 maps
                                // to 3. A list shorter than that starts again from its first entry,
                                // e.g. index 3 of a two-entry list reads entry 1.
                                ad_index = SPUtils.getInstance().getInt("ad_num")-1;
                            }
                            SPUtils.getInstance().put("hide_all_ad", adPositionCfg.isHide_all_ad());
                            // Each list is read at ad_index modulo its own size. With ad_index 2,
                            // a three-entry list saves entry 2 and a one-entry list always saves
                            // entry 0.
                            SPUtils.getInstance().put("start_ad", adPositionCfg.getStart_ad().get(ad_index % adPositionCfg.getStart_ad().size()));
                            SPUtils.getInstance().put("native_ad", adPositionCfg.getNative_ad().get(ad_index % adPositionCfg.getNative_ad().size()));
                            SPUtils.getInstance().put("draw_ad", adPositionCfg.getDraw_ad().get(ad_index % adPositionCfg.getDraw_ad().size()));
                            SPUtils.getInstance().put("pic_3_ad", adPositionCfg.getPic_3_ad().get(ad_index % adPositionCfg.getPic_3_ad().size()));
                            SPUtils.getInstance().put("recommend_ad", adPositionCfg.getRecommend_ad().get(ad_index % adPositionCfg.getRecommend_ad().size()));
                            // A non-empty feed_ad sets the feed platform here; loadAd may
                            // overwrite it again from the native_ad rotation.
                            if(!TextUtils.isEmpty(adPositionCfg.getFeed_ad())) {
                                SpUtils.encode("key_feed_platform", adPositionCfg.getFeed_ad());
                            }
                            // With all ads hidden, no splash ad is requested at all.
                            if(!adPositionCfg.isHide_all_ad()) {
                                loadAd();
                            } else {
                                goToMainActivity();
                            }
                        } else {
                            goToMainActivity();
                        }
                    }
    
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        goToMainActivity();
                    }
                });
    
    }
    
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult does not compare
     * against it.
     */
    private static final int PERMISSION_REQUEST = 1024;
    /**
     * With this array empty, the check loop adds nothing and checkAndRequestPermission calls
     * getAdConfig at once.
     */
    private String[] allPermission = new String[] {};
    
    /**
     * Gathers every permission not yet granted and asks for all of them in one request. The answer
     * arrives in onRequestPermissionsResult.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<>();
        for(int i = 0; i < allPermission.length; i++) {
            if(!(checkSelfPermission(allPermission[i]) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(allPermission[i]);
            }
        }
        // 权限都已经有了，走下一个环节
        if(lackedPermission.size() == 0) {
            getAdConfig();
        } else {
            // 请求权限方法
            LogUtils.d(TAG, "start request permission!");
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, PERMISSION_REQUEST);
        }
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.d(TAG, "onRequestPermissionResult()");
        // Saved whatever the user chose, so checkPermission skips this step on later runs.
        SpUtils.encode("permission_requested", true);
        for(int i = 0; i < permissions.length; i++) {
            LogUtils.d(TAG, "---:" + permissions[i]);
        }
        for(int i = 0; i < grantResults.length; i++) {
            LogUtils.d(TAG, "---:" + grantResults[i]);
        }
        // The flow goes on to the ad config whether or not anything was granted; the loops above
        // only log.
        getAdConfig();
    }
    
    /**
     * Called from loadTTAd before the AdSlot is built, so the extras decide the slot id, the
     * render mode and the click-eye behaviour.
     */
    private void getExtraInfo() {
        Intent intent = getIntent();
        if(intent == null) {
            return;
        }
        //从Intent当中根据key取得value
        String codeId = intent.getStringExtra("splash_rit");
        if(!TextUtils.isEmpty(codeId)) {
            mCodeId = codeId;
        }
        //是否是模板渲染
        mIsExpress = intent.getBooleanExtra("is_express", false);
        mIsSplashClickEye = intent.getBooleanExtra("is_splash_click_eye", false);
    }
    
    @Override
    protected void onResume() {
        //判断是否该跳转到主界面
        if(mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
    }
    
    /**
     * Loads one portrait full-screen video ad and shows it as soon as it loads. On show, the skip
     * label and the 5-second timer start. Close, completion, skip, a load error or the timer
     * ending all lead to MainActivity.
     */
    private void loadHalfAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_FULLSCREEN_CODE_ID") // 广告位id
                .setAdCount(1) // 请求广告数量
                .setExpressViewAcceptedSize(500, 500) // 期望模板广告view的size
                .setSupportDeepLink(true)
                .setOrientation(1) // 期望视频的播放方向：竖屏
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                DebugUtils.d(TAG, "----half:");
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        skip.setVisibility(View.VISIBLE);
                        countDownTimer.start();
                    }
    
                    @Override
                    public void onAdVideoBarClick() {
                    
                    }
    
                    @Override
                    public void onAdClose() {
                        goToMainActivity();
                    }
    
                    @Override
                    public void onVideoComplete() {
                        goToMainActivity();
                    }
    
                    @Override
                    public void onSkippedVideo() {
                        goToMainActivity();
                    }
                });
                ad.showFullScreenVideoAd(SplashActivity.this);
            }

            @Override
            public void onError(int i, String s) {
                DebugUtils.d(TAG, "---error:" + s);
                goToMainActivity();
            }

            @Override
            public void onFullScreenVideoCached() {
            }
    
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }
    
    private void loadAd() {
        // The first time ads are allowed, only the flag is saved and the app opens main, so a
        // splash ad can appear only from the next qualifying launch.
        if(!SpUtils.decodeBoolean("sp_key_first_open_for_ad")) {
            SpUtils.encode("sp_key_first_open_for_ad", true);
            goToMainActivity();
            return;
        }
        if(TextUtils.isEmpty(AdConfig.getAdPositionCfg().getStart_ad_type())) {
            goToMainActivity();
            return;
        }
        // A "halfscreen" type shows no splash ad here and opens main directly.
        if(AdConfig.getAdPositionCfg().getStart_ad_type().equals("halfscreen")) {
            goToMainActivity();
            return;
        }
        // Rotates through native_ad using a stored index. With two entries, stored values 0, 1, 2
        // give entries 0, 1, 0 and store 1, 2, 0 in turn. An index past the end resets to 0.
        if(AdConfig.getAdPositionCfg().getNative_ad()!=null&&AdConfig.getAdPositionCfg().getNative_ad().size()>0) {
            int fi = AdConfig.getFeedIndex();
            int curfeedIndex = 0;
            if(fi > AdConfig.getAdPositionCfg().getNative_ad().size()-1) {
                curfeedIndex = 0;
                AdConfig.updateFeedIndex(curfeedIndex);
            } else {
                curfeedIndex = fi;
                AdConfig.updateFeedIndex(curfeedIndex + 1);
            }
            DebugUtils.d(TAG, "feed index:"+curfeedIndex);
            // Overwrites any value saved from feed_ad in getAdConfig.
            SpUtils.encode("key_feed_platform", AdConfig.getAdPositionCfg().getNative_ad().get(curfeedIndex));
        }
        // Same rotation over start_ad. "toutiao" loads the TTAdNative splash and "tencent" the GDT
        // splash. Any other or empty value, or an empty list, opens main.
        if(AdConfig.getAdPositionCfg().getStart_ad()!=null&&AdConfig.getAdPositionCfg().getStart_ad().size()>0) {
            int index = 0;
            int si = AdConfig.getSplashIndex();
            if (si > AdConfig.getAdPositionCfg().getStart_ad().size()-1) {
                index = 0;
                AdConfig.updateSplashIndex(index);
            } else {
                index = si;
                AdConfig.updateSplashIndex(index + 1);
            }
            DebugUtils.d(TAG, "splash index:"+index);
            String type = AdConfig.getAdPositionCfg().getStart_ad().get(index);
            if(!TextUtils.isEmpty(type)) {
                if(type.equals("toutiao")) {
                    loadTTAd();
                } else if(type.equals("tencent")) {
                    loadGdtAd();
                } else {
                    goToMainActivity();
                }
            } else {
                goToMainActivity();
            }
        } else {
            goToMainActivity();
        }
    }
    
    /**
     * Builds the splash slot from the intent extras and loads it with a 3000 ms limit. On load,
     * the ad view goes into mSplashContainer and skip or time-over navigates. Error and timeout
     * navigate straight away.
     */
    private void loadTTAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        
        //获取开屏广告参数
        getExtraInfo();
        //关闭开屏点睛
        SplashClickEyeManager.getInstance().setSupportSplashClickEye(false);
        
        AdSlot adSlot = null;
        if(mIsExpress) {
            //模板广告传入期望广告view的宽、高
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setExpressViewAcceptedSize(1080, 1920) //期望模板广告view的size
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        //请求开屏广告
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtils.d(TAG, String.valueOf(message));
                // showToast only logs, so the error message is not shown on screen.
                showToast(message);
                goToMainActivity();
            }
            
            @Override
            public void onTimeout() {
                goToMainActivity();
            }
            
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                DebugUtils.d(TAG, "开屏广告请求成功");
                // A null ad returns without navigating; no other callback here opens main
                // afterwards.
                if(ad == null) {
                    return;
                }
                //获取SplashView
                mSplashAd = ad;
                View view = ad.getSplashView();
                //点睛初始化操作
                initSplashClickEyeData(mSplashAd, view);
                // The view is attached only when it exists, the container is bound and the
                // activity is not finishing. removeAllViews keeps exactly one splash view in the
                // container.
                if(view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        DebugUtils.d(TAG, "onAdClicked");
                    }
                    
                    @Override
                    public void onAdShow(View view, int type) {
                        DebugUtils.d(TAG, "onAdShow");
                    }
                    
                    @Override
                    public void onAdSkip() {
                        DebugUtils.d(TAG, "onAdSkip");
                        goToMainActivity();
                    }
                    
                    @Override
                    public void onAdTimeOver() {
                        DebugUtils.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // The download listener is attached only to ads whose interaction type is an app
                // download.
                if(ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Per-ad flag so "downloading" is logged once, while the other download
                        // states log on every callback.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if(!hasShow) {
                                showToast("下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            showToast("下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            showToast("下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            showToast("安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }
    
    /**
     * Creates a GDT SplashAD with the same 3000 ms limit and lets it fetch and show into
     * mSplashContainer. Dismissal or no ad leads to MainActivity, and each tick refreshes the skip
     * label.
     */
    private void loadGdtAd() {
        SplashADListener listener = new SplashADListener() {
            @Override
            public void onADDismissed() {
                goToMainActivity();
            }
            
            @Override
            public void onNoAD(AdError adError) {
                goToMainActivity();
            }
            
            @Override
            public void onADPresent() {
            }
            
            @Override
            public void onADClicked() {
            }
            
            @Override
            public void onADTick(long l) {
                // Rounds milliseconds to the nearest second, so 2600 shows 3 and 2400 shows 2.
                skip.setText(String.format(SKIP_TEXT, Math.round(l / 1000f)));
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long l) {

            }
        };
        new SplashAD(this, "YOUR_GDT_SPLASH_POS_ID", listener, AD_TIME_OUT).fetchAndShowIn(mSplashContainer);
    }
    
    /**
     * Despite its name, only writes the message to the DebugUtils log.
     */
    private void showToast(String message) {
        DebugUtils.d(TAG, message);
    }
    
    /**
     * Cancels the countdown first so its onFinish cannot start MainActivity a second time. If
     * click-eye was asked for and is supported, it returns and SplashClickEyeListener finishes the
     * activity after the animation. Otherwise it starts MainActivity, empties the container and
     * finishes.
     */
    private void goToMainActivity() {
        countDownTimer.cancel();
        boolean isSupportSplashClickEye = SplashClickEyeManager.getInstance().isSupportSplashClickEye();
        //如果开启了点睛功能，则不在Activity的生命周期中调用MainActivity
        if(mIsSplashClickEye) {
            if(isSupportSplashClickEye) {
                return;
            } else {
                DebugUtils.d(TAG, "物料不支持点睛，直接返回到主界面");
            }
        }
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        
        if(mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }
    
    /**
     * 开屏点睛额外初始化
     */
    private void initSplashClickEyeData(final TTSplashAd splashAd, final View splashView) {
        // Does nothing without both an ad and its view. Otherwise it registers the listener on the
        // ad and hands the ad, view and window decor view to the shared manager.
        if(splashAd == null || splashView == null) {
            return;
        }
        mSplashClickEyeListener = new SplashClickEyeListener(this, splashAd, mSplashContainer, mIsSplashClickEye);
        splashAd.setSplashClickEyeListener(mSplashClickEyeListener);
        
        mSplashClickEyeManager = SplashClickEyeManager.getInstance();
        mSplashClickEyeManager.setSplashInfo(splashAd, splashView, getWindow().getDecorView());
    }
    
    /**
     * 开屏点睛监听器
     */
    public static class SplashClickEyeListener implements ISplashClickEyeListener {
        /**
         * A SoftReference keeps the listener from holding the activity strongly. get() can return
         * null, and both helpers check for that.
         */
        private SoftReference<Activity> mActivity;
        private View mSplashContainer;
        private TTSplashAd mSplashAd;
        private boolean mIsFromSplashClickEye = false;
        
        public SplashClickEyeListener(Activity activity, TTSplashAd splashAd, View splashContainer, boolean isFromSplashClickEye) {
            mActivity = new SoftReference<>(activity);
            mSplashAd = splashAd;
            mSplashContainer = splashContainer;
            mIsFromSplashClickEye = isFromSplashClickEye;
        }
        
        //开始上半屏开屏点睛动画
        @Override
        public void onSplashClickEyeAnimationStart() {
            // The animation runs only when the activity was opened for click-eye.
            if(mIsFromSplashClickEye) {
                startSplashAnimationStart();
            }
        }
        
        //上半屏开屏点睛动画结束
        @Override
        public void onSplashClickEyeAnimationFinish() {
            SplashClickEyeManager mSplashClickEyeManager = SplashClickEyeManager.getInstance();
            //开屏点睛能否显示
            boolean isSupportSplashClickEye = mSplashClickEyeManager.isSupportSplashClickEye();
            // The activity is finished here only in the same case where goToMainActivity returned
            // early, so it closes exactly once. The static data is cleared after that in every
            // case.
            if(mIsFromSplashClickEye && isSupportSplashClickEye) {
                finishActivity();
            }
            //开屏点睛相关资源释放
            mSplashClickEyeManager.clearSplashStaticData();
        }
        
        //是否支持点睛
        @Override
        public boolean isSupportSplashClickEye(boolean b) {
            //修改开屏点睛能否显示
            SplashClickEyeManager mSplashClickEyeManager = SplashClickEyeManager.getInstance();
            // Saves the SDK's answer in the manager; goToMainActivity reads it back to decide
            // whether to return early.
            mSplashClickEyeManager.setSupportSplashClickEye(b);
            //返回false不显示点睛开屏动画
            return false;
        }
        
        private void finishActivity() {
            // If the activity has already been collected, there is nothing to finish.
            if(mActivity.get() == null) {
                return;
            }
            mActivity.get().finish();
        }
        
        private void startSplashAnimationStart() {
            // Needs a live activity, the ad and the container; any missing one skips the
            // animation.
            if(mActivity.get() == null || mSplashAd == null || mSplashContainer == null) {
                return;
            }
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            // The content view is passed as both the second and third arguments of the animation
            // call.
            ViewGroup decorView = mActivity.get().findViewById(android.R.id.content);
            manager.startSplashClickEyeAnimation(mSplashContainer, decorView, decorView, new SplashClickEyeManager.AnimationCallBack() {
                @Override
                public void animationStart(int animationTime) {
                }
                
                @Override
                public void animationEnd() {
                    // Tells the ad when the animation is over; a null ad just skips the call.
                    if(mSplashAd != null) {
                        //上半屏开屏点睛动画结束后，需要调用如下代码
                        mSplashAd.splashClickEyeAnimationFinish();
                    }
                }
            });
        }
        
    }
}
