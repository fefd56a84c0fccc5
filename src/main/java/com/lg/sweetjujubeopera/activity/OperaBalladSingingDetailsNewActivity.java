/*
 * Shows one repertoire's details and its audio tracks, with a mini player bar driven by a bound
 * PlayerService. initData reads the Intent extras and restores the bar from SpUtils when the
 * "play" flag is 1. It then binds the service, registers with BusUtils and fetches the track list,
 * highlighting whichever title is current. Playback commands go through mPlayStatusBinder, and
 * status strings come back through serviceData, which redraws the bar and the highlight. Before
 * playing from this page, the list context is saved to SpUtils so that other screens and the
 * bottom list popup can reuse it; an interstitial express ad can also be loaded.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BusUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.OperaBalladSingingDetailsAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.AudioTrackListBean;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.popupview.AudioListBottomPop;
import com.lg.sweetjujubeopera.popupview.DislikeDialog;
import com.lg.sweetjujubeopera.service.PlayerService;
import com.lg.sweetjujubeopera.utlis.ArithmeticUtils;
import com.lg.sweetjujubeopera.utlis.DoubleKeepTwo;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.TTAdManagerHolder;
import com.lg.sweetjujubeopera.utlis.ToolsUtil;
import com.lg.sweetjujubeopera.view.CircularProgressView;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 戏曲曲艺-戏曲-详情页面
 */
public class OperaBalladSingingDetailsNewActivity extends BaseActivity {
    static {
        // Runs once when the class is loaded, handing this activity class to PlayerService before
        // any instance exists.
        PlayerService.registerReceiver(OperaBalladSingingDetailsNewActivity.class);
    }

    Bundle bundle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_opera_ballad_singing_details_icon)
    ImageView ivOperaBalladSingingDetailsIcon;
    @BindView(R.id.tv_opera_ballad_singing_details_title)
    TextView tvOperaBalladSingingDetailsTitle;
    @BindView(R.id.tv_opera_ballad_singing_details_type)
    TextView tvOperaBalladSingingDetailsType;
    @BindView(R.id.tv_opera_ballad_singing_details_name)
    TextView tvOperaBalladSingingDetailsName;
    @BindView(R.id.tv_opera_ballad_singing_details_desp)
    TextView tvOperaBalladSingingDetailsDesp;
    @BindView(R.id.ll_opera_ballad_singing_details_playAll)
    LinearLayout llOperaBalladSingingDetailsPlayAll;
    @BindView(R.id.tv_opera_ballad_singing_details_track)
    TextView tvOperaBalladSingingDetailsTrack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_audio_shang)
    ImageView ivAudioShang;
    @BindView(R.id.iv_audio_xia)
    ImageView ivAudioXia;
    @BindView(R.id.iv_audio_list)
    ImageView ivAudioList;
    @BindView(R.id.iv_audio_img)
    ImageView ivAudioImg;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    @BindView(R.id.tv_audio_startTime)
    TextView tvAudioStartTime;
    @BindView(R.id.tv_audio_endTime)
    TextView tvAudioEndTime;
    @BindView(R.id.iv_audio_switch)
    ImageView ivAudioSwitch;
    @BindView(R.id.cpv_audio_switch)
    CircularProgressView cpvAudioSwitch;
    @BindView(R.id.rl_audio_switch)
    RelativeLayout rlAudioSwitch;
    String category_name;
    String desp;
    String durationPlayer;
    /**
     * Seconds remaining, as reported by the progress timer's last tick.
     */
    int countdown = 0;
    /**
     * 进度条时间控制器
     */
    CountDownTimer downTimer = null;
    String icon;
    boolean isPlay;
    String repertory_id;
    String repertory_name;
    String titlePlayer;
    String track_count;
    OperaBalladSingingDetailsAdapter operaBalladSingingDetailsAdapter;
    int positionPlayer;
    String user_id = "";
    String audioPause = "播放";
    String videoUrlPlayer = "";
    String audioListTitle = "";
    String audioListUrl = "";
    String audioListRepertoryId = "";
    String audioListUserId = "";
    String audioListvideoTitle = "";
    AudioTrackListBean audioTrackListBean;
    int guanggao = 0;
    /**
     * Created in initData; loadExpressAd uses it to request the interstitial express ad.
     */
    private TTAdNative mTTAdNative;

    @Override
    protected void initData() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // A flag of 1 means the stored initImg/initTitle/initEnd/initStart/initProgress values
        // describe the last played track; the three numeric keys must hold integer strings, or
        // Integer.valueOf throws.
        if (SpUtils.decodeInt("play") == 1) {
            Glide.with(this).load(SpUtils.decodeString("initImg")).into(ivAudioImg);
            tvAudioTitle.setText(SpUtils.decodeString("initTitle"));
            tvAudioEndTime.setText("/" + ToolsUtil.timeConversion(Integer.valueOf(SpUtils.decodeString("initEnd"))));
            tvAudioStartTime.setText(ToolsUtil.timeConversion(Integer.valueOf(SpUtils.decodeString("initStart"))));
            cpvAudioSwitch.setProgress(Integer.valueOf(SpUtils.decodeString("initProgress")));
        }
        Intent intent = new Intent(this, PlayerService.class);
        // mPlayStatusBinder stays null until onServiceConnected runs, so every click path that
        // uses it needs the connection to have completed first.
        bindService(intent, connection, BIND_AUTO_CREATE);
        BusUtils.register(this);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            repertory_id = bundle.getString("repertory_id");
            repertory_name = bundle.getString("repertory_name");
            icon = bundle.getString("icon");
            desp = bundle.getString("desp");
            category_name = bundle.getString("category_name");
            track_count = bundle.getString("track_count");
        }
        // Without a logged-in user id, user_id keeps its empty default and is sent as an empty
        // parameter.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUserId())) {
            user_id = UserManager.getInstance().getUserInfo().getUserId();
        }

        Glide.with(this).load(icon).into(ivOperaBalladSingingDetailsIcon);
        tvTitle.setText(repertory_name);
        tvOperaBalladSingingDetailsTitle.setText(repertory_name);
        tvOperaBalladSingingDetailsName.setText(category_name);
        tvOperaBalladSingingDetailsDesp.setText(desp);
        tvOperaBalladSingingDetailsTrack.setText("播放全部" + track_count + "回");
        operaBalladSingingDetailsAdapter = new OperaBalladSingingDetailsAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(operaBalladSingingDetailsAdapter);
        // Taps in this page's list go through setData with type 1, so the list context is saved
        // before playback starts.
        operaBalladSingingDetailsAdapter.setItemClick(new OperaBalladSingingDetailsAdapter.ItemClick() {
            @Override
            public void Item(int position, String title, String duration, String video_url) {
                setData(1, position, title, duration, video_url);
            }
        });
        // The request is asynchronous; audioTrackListBean stays null until the success callback
        // parses a response.
        getAudioTrackList();
    }

    private PlayerService.PlayStatusBinder mPlayStatusBinder;
    private MediaPlayer mediaPlayer;
    /**
     * service连接状态的回调
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Later calls such as play, pause, resume, last and next all go through this binder.
            mPlayStatusBinder = (PlayerService.PlayStatusBinder) iBinder;
        }

        // A disconnect leaves the old binder reference in place.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the bindService and BusUtils.register done in initData.
        unbindService(connection);
        BusUtils.unregister(this);
        // mTTAd is set only after an ad has loaded, so nothing is destroyed when no ad was
        // requested.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * Type 1 saves the list context through initAudioList; any other type, such as 2 from the
     * bottom popup, keeps the context already stored. In both cases the service is told to play by
     * title only, and videoUrlPlayer is just kept in a field.
     */
    private void setData(int type, int positionPlayer, String titlePlayer, String durationPlayer, String videoUrlPlayer) {
        this.titlePlayer = titlePlayer;
        this.videoUrlPlayer = videoUrlPlayer;
        this.durationPlayer = durationPlayer;
        this.positionPlayer = positionPlayer;
        if (type == 1) {
            initAudioList();
        }
        mPlayStatusBinder.play(titlePlayer);
    }

    /**
     * 曲目列表保存
     */
    private void initAudioList() {
        // audioListUrl is the same endpoint that getAudioTrackList calls, so whatever reads these
        // keys can reload this repertoire's list; audioListvideoTitle takes titlePlayer, which is
        // whatever setData last stored (null if it never ran).
        audioListTitle = repertory_name;
        audioListUrl = Config.HOST + "/guangchangwu?m=getAudioTrackList";
        audioListRepertoryId = repertory_id;
        audioListUserId = user_id;
        audioListvideoTitle = titlePlayer;
        SpUtils.encode("audioListTitle", audioListTitle);
        SpUtils.encode("audioListUrl", audioListUrl);
        SpUtils.encode("audioListRepertoryId", audioListRepertoryId);
        SpUtils.encode("audioListUserId", audioListUserId);
        SpUtils.encode("audioListvideoTitle", audioListvideoTitle);
        SpUtils.encode("audioImg", icon);
    }

    private void initAudioImg() {
        // Skips loading when the stored image key holds an empty string; otherwise the bar shows
        // the repertoire icon saved by initAudioList.
        if (!"".equals(SpUtils.decodeString("audioImg"))) {
            Glide.with(this).load(SpUtils.decodeString("audioImg")).into(ivAudioImg);
        }
    }

    private void getAudioTrackList() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getAudioTrackList")
                .params("repertory_id", repertory_id)
                .params("user_id", user_id)
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        audioTrackListBean = new Gson().fromJson(response.body(), AudioTrackListBean.class);
                        // The adapter only gets items when the response reports success; otherwise
                        // the list stays empty and audioTrackListBean holds the unsuccessful
                        // result.
                        if (audioTrackListBean.isSuccess()) {
                            operaBalladSingingDetailsAdapter.setList(audioTrackListBean.getResult());
                            // The highlight follows the restored title when the play flag is set;
                            // otherwise it follows whatever the bar title currently shows.
                            if (SpUtils.decodeInt("play") == 1) {
                                refreshAdapter(SpUtils.decodeString("initTitle"));
                            } else {
                                refreshAdapter(tvAudioTitle.getText().toString());
                            }
                        }
                    }
                });
    }

    /**
     * 全局数据
     *
     * @param data 音频数据
     */
    public void serviceData(String data) {
        //由,分割
        Log.i("serviceData", "数据==" + data);
        // Fields by index: 0 action, 1 title, 2 total duration, 3 elapsed time, 4 progress, with 5
        // compared against the bar title in updateData.
        String[] split = data.split(",");
        List<String> fields = Arrays.asList(split);
        // Title and field 3 are read before the switch, so every message, including pauseAudio,
        // needs at least four fields with an integer in field 3; an unknown action changes
        // nothing.
        String title = fields.get(1);
        int duration = Integer.valueOf(fields.get(3));//播放时间
        String action = fields.get(0);
        switch (action) {
            // startaudio and restoreAudio are handled the same way: pause icon shown, highlight
            // moved, bar refreshed. pauseAudio only swaps the icon to play.
            case "startaudio":
                ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_zanting);
                refreshAdapter(title);
                updateData(fields);
                break;
            case "pauseAudio":
                ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_bofang);
                break;
            case "restoreAudio":
                ivAudioSwitch.setImageResource(R.mipmap.xiangsheng_zanting);
                refreshAdapter(title);
                updateData(fields);
                break;
        }
    }

    /**
     * 数据处理
     *
     * @param fields
     */
    private void updateData(List<String> fields) {
        // Title, total time and image are rewritten only when the bar text differs from field 5.
        // For example, with "startaudio,A,180,45,25,B" and the bar showing "A", the bar becomes
        // "A" with end time from 180 and the saved image is reloaded.
        if (!tvAudioTitle.getText().toString().equals(fields.get(5))) {
            tvAudioTitle.setText(fields.get(1));//音频标题
            tvAudioEndTime.setText("/" + ToolsUtil.timeConversion(Integer.valueOf(fields.get(2))));   //音频总时长
            initAudioImg();
        }
        // Elapsed time and progress are refreshed on every message, even when the title block is
        // skipped.
        tvAudioStartTime.setText(ToolsUtil.timeConversion(Integer.valueOf(fields.get(3))));//进度时长
        // A progress of 0 is drawn as 1, so the ring never shows an empty value here.
        if (Integer.valueOf(fields.get(4)) == 0) {
            cpvAudioSwitch.setProgress(1);
        } else {
            cpvAudioSwitch.setProgress(Integer.valueOf(fields.get(4)));//进度条
        }
    }

    /**
     * Needs audioTrackListBean to be non-null, which holds only after getAudioTrackList has
     * received a response. Every item whose title equals the given one gets that title as its
     * type, and all others get "", so duplicate titles are all marked.
     */
    private void refreshAdapter(String title) {
        for (int i = 0; i < audioTrackListBean.getResult().size(); i++) {
            if (title.equals(audioTrackListBean.getResult().get(i).getTitle())) {
                audioTrackListBean.getResult().get(i).setType(title);
            } else {
                audioTrackListBean.getResult().get(i).setType("");
            }
        }
        operaBalladSingingDetailsAdapter.notifyDataSetChanged();
    }

    int audioTime = 0;
    double progressTime = 0;
    String progress = "0";

    /**
     * 控制进度条进度
     *
     * @param time
     */
    private void setAudioProgress(int time) {
        // The duration is in seconds, and the timer ticks once per second for time seconds.
        downTimer = new CountDownTimer(time * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdown = (int) millisUntilFinished / 1000;
                Log.i("jindushishang", "总时间==" + time + "---时间=" + countdown);
                // audioTime is a field that this method never resets, so a new timer continues
                // counting from the previous value.
                audioTime = audioTime + 1;
                tvAudioStartTime.setText(ToolsUtil.timeConversion(audioTime));

                // With time 200 and audioTime 50 the ratio is 0.25. It then passes through
                // DoubleKeepTwo.calculateProfit and is multiplied by "100" at scale 0;
                // Integer.valueOf below needs the result to be a plain integer string.
                progressTime = audioTime / (double) time;
                progress = String.valueOf(ArithmeticUtils.mul(DoubleKeepTwo.calculateProfit(progressTime), "100", 0));
                if (Integer.valueOf(progress) == 0) {
                    cpvAudioSwitch.setProgress(1);
                } else {
                    cpvAudioSwitch.setProgress(Integer.valueOf(progress));
                }
                Log.i("jindushishang", "进度条==" + progressTime + "---audioTime==" + audioTime + "---time==" + time + "---保留后==" + progress);
                // Publishes ten comma-separated fields under the "audioData" tag: list title, list
                // URL, repertory id, user id, track title, duration, icon, elapsed seconds,
                // progress and isPlay.
                BusUtils.post("audioData", audioListTitle + "," + audioListUrl + "," + audioListRepertoryId + "," + audioListUserId + "," + titlePlayer + "," + durationPlayer + "," + icon + "," + audioTime + "," + progress + "," + isPlay);
            }

            @Override
            public void onFinish() {
            }
        };
        downTimer.start();
    }

    @OnClick({R.id.iv_audio_list, R.id.iv_audio_shang, R.id.iv_audio_xia, R.id.ll_opera_ballad_singing_details_playAll, R.id.iv_back,R.id.rl_audio_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_audio_switch:
                mediaPlayer = mPlayStatusBinder.getMediaPlayer();
                // Toggles by asking the service for its current state rather than by reading the
                // icon shown.
                if (mPlayStatusBinder.isPlaying()) {//播放
                    mPlayStatusBinder.pause();
                } else {//暂停
                    mPlayStatusBinder.resume();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_opera_ballad_singing_details_playAll:
                // Ignored until the list request has returned. The first result is played, so the
                // list must hold at least one track, or get(0) throws.
                if (audioTrackListBean != null) {
                    // Saves the list context without going through setData, so the saved track
                    // title is the one setData last stored.
                    initAudioList();
                    initAudioImg();
                    mPlayStatusBinder.play(audioTrackListBean.getResult().get(0).getTitle());
                }
                break;
            case R.id.iv_audio_shang:
                mPlayStatusBinder.last();
                break;
            case R.id.iv_audio_xia:
                mPlayStatusBinder.next();
                break;
            case R.id.iv_audio_list:
                // The popup opens only when the bar title is not the default text "相声评书" and a
                // repertory id has been saved by some earlier initAudioList call.
                if (!"相声评书".equals(tvAudioTitle.getText().toString())) {
                    if (!"".equals(SpUtils.decodeString("audioListRepertoryId"))) {
                        AudioListBottomPop listBottomPop = new AudioListBottomPop(this, tvAudioTitle.getText().toString());
                        listBottomPop.setItemClick(new AudioListBottomPop.ItemClick() {
                            @Override
                            public void Item(int position, String titlePlayer, String durationPlayer, String videoUrlPlayer) {
                                // Type 2 leaves the list context already stored in SpUtils
                                // untouched.
                                setData(2, position, titlePlayer, durationPlayer, videoUrlPlayer);
                            }
                        });
                        new XPopup.Builder(this).asCustom(listBottomPop).show();
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // BaseActivity takes this layout; the view fields above are bound from it.
        return R.layout.opera_ballad_singing_details_activity;
    }
//广告函数模式

    private TTNativeExpressAd mTTAd;

    /**
     * 加载Express插屏广告
     * @param adId
     */
    private void loadExpressAd(String adId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(300, 450) //期望模板广告view的size,单位dp
                .build();
        //请求插屏模板广告，加载到广告后进行渲染
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result, like onError, leaves mTTAd unchanged and shows nothing.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // startTime is the baseline for the render-time figures logged by the interaction
                // listener.
                startTime = System.currentTimeMillis();
                // Rendering is asynchronous; onRenderSuccess in bindAdListener then shows the ad
                // over this activity.
                mTTAd.render();
            }
        });

    }

    /**
     * Attaches show and render callbacks and a dislike handler to the loaded ad, plus a download
     * listener only for download-type ads.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the milliseconds elapsed since rendering began in onNativeExpressAdLoad.
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                mTTAd.showInteractionExpressAd(OperaBalladSingingDetailsNewActivity.this);
            }

            @Override
            public void onAdDismiss() {
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 4: 下载类广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Non-download ads return here without a download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first active-download callback flips the flag; later ones leave it
                // true.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }
    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
    /**
     * With customStyle true, a DislikeDialog is built from the ad's filter words and returned
     * early, or nothing is set when there are none; otherwise the SDK's default dislike callback
     * is registered.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // The custom dialog needs at least one filter word; a null info, a null list or an
            // empty list leaves the ad without a custom dialog.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
