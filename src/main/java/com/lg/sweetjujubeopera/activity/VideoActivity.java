/*
 * Plays one video chosen by intent extras and lets the user switch to another from a drawer list
 * or from the related list under the player. initData reads the extras, builds the drawer, starts
 * the first video through play and may schedule an in-play ad. Each play call saves the outgoing
 * video to history, resets the per-video fields, resizes the player box and fetches the related
 * list. That list's response can refill id, cover, count and likes through adopt. saveHistory, the
 * like button and onPause all read the same per-video fields, and the delayed ad task is removed
 * in onDestroy.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.PlayDetailsNewAdapter;
import com.lg.sweetjujubeopera.adapter.VideoListAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HistoryBean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.PlayDetailsBean;
import com.lg.sweetjujubeopera.manager.AgreeManager;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.popupview.CustomAttachPopup;
import com.lg.sweetjujubeopera.popupview.FamousExpertsDetailsVideo;
import com.lg.sweetjujubeopera.popupview.KeepGoodHealthVideo;
import com.lg.sweetjujubeopera.popupview.KeepGoodHealthVideo2;
import com.lg.sweetjujubeopera.popupview.KeepGoodHealthVideo3;
import com.lg.sweetjujubeopera.popupview.RepertoireDetailsVideo;
import com.lg.sweetjujubeopera.popupview.SquareDancingHotDetailsCustomAttachPopup;
import com.lg.sweetjujubeopera.popupview.SquareDancingHotDetailsCustomAttachPopup2;
import com.lg.sweetjujubeopera.popupview.SquareDancingHotDetailsCustomAttachPopup3;
import com.lg.sweetjujubeopera.utlis.HistoryDaoManager;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.TTAdManagerHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.List;

import butterknife.BindView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The video screen: plays the video its extras name, switches from the drawer of the list it came
 * from (tv_list) or from the related list of its category, likes it, and keeps it in the history.
 */
public class VideoActivity extends BaseActivity implements VideoListAdapter.SelectClickListener {
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.express_container)
    FrameLayout mExpressContainer;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.dialog_box)
    TextView dialogBox;
    @BindView(R.id.ad_box)
    RelativeLayout adBox;
    @BindView(R.id.time_box)
    TextView timeBox;
    @BindView(R.id.btn_box)
    TextView btnBox;
    @BindView(R.id.activity_play)
    LinearLayout activityPlay;
    @BindView(R.id.img_ad)
    FrameLayout imgAd;
    @BindView(R.id.close_img_ad)
    ImageView closeImgAd;
    @BindView(R.id.img_ad_box)
    RelativeLayout imgAdBox;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.name_title)
    TextView nameTitle;
    @BindView(R.id.player)
    VideoView videoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back_box)
    ImageView backBox;
    @BindView(R.id.sc_btn)
    LinearLayout scBtn;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.img_num)
    TextView imgNum;
    @BindView(R.id.gdt_media_view)
    MediaView mMediaView;
    @BindView(R.id.native_ad_container)
    NativeAdContainer mContainer;
    @BindView(R.id.img_ad_new)
    ImageView imgAdNew;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Kept after initData because newDrawer reads more keys from the same extras.
     */
    private Bundle extras;
    /** Source tab of the list ("首页", "广场舞", "养生健康", "收藏中心", a who=1 tab, or ""). */
    private String tag;
    private BasePopupView drawer;
    private HistoryDaoManager historyDaoManager;
    /**
     * Held in a field so that onDestroy removes the same Runnable instance that was posted; a new
     * method reference would not match the queued one.
     */
    private final Runnable adTask = this::loadAd;
    /**
     * The player box height as inflated, restored for non-portrait videos after a portrait one has
     * made the box square.
     */
    private int playerHeight;

    // The video playing now; id, cover and likes may also come from its row in the related list.
    private String videoUrl;
    private String title;
    private String cover;
    private String videoId;
    private String categoryId;
    private int playCount;
    private String videoAd;
    private boolean digged;
    /** -1 while the like count is unknown. */
    private int diggCount = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {
        extras = getIntent().getExtras();
        // Falls back from "tag" to "tab" to "", so tag is never null; a switch on a null String in
        // newDrawer would throw.
        tag = extras.getString("tag", extras.getString("tab", ""));
        historyDaoManager = new HistoryDaoManager(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Read before play changes the box height, so it keeps the layout's own value.
        playerHeight = ((View) videoView.getParent()).getLayoutParams().height;
        drawer = newDrawer();
        // Without a drawer the list button is hidden, so onClick never shows a null drawer or asks
        // it for an adapter.
        if (drawer == null) {
            tvList.setVisibility(View.GONE);
        }
        videoAd = extras.getString("video_ad");
        // Each value has a fallback key: "source1" wins over "Video_url", "playCategoryId" over
        // "category_id", and "playMode" over "palyMode".
        play(extras.getString("source1", extras.getString("Video_url")), extras.getString("name"), extras.getString("Cover_url"),
                extras.getString("voideId"), extras.getString("playCategoryId", extras.getString("category_id", "")),
                extras.getInt("Play_count"), extras.getString("playMode", extras.getString("palyMode")));
        // Set after play because play resets diggCount to -1; this count holds for the first video
        // until a related row is adopted.
        diggCount = extras.getInt("Digg_count", -1);
        showAgree();
        String monitorTime = extras.getString("monitor_time");
        // The ad is scheduled only when a platform and a delay are given and the hide-all flag is
        // off. monitor_time is in seconds, so "15" becomes 15000 ms; text that is not a number
        // makes parseLong throw.
        if (!TextUtils.isEmpty(videoAd) && !TextUtils.isEmpty(monitorTime) && !SpUtils.decodeBoolean("Hide_all_ad")) {
            videoView.postDelayed(adTask, Long.parseLong(monitorTime) * 1000);
        }
    }

    /** The drawer of the list the video came from; null when no drawer lists it. */
    private BasePopupView newDrawer() {
        // The drawer's category comes only from "category_id", unlike play, which prefers
        // "playCategoryId".
        String category = extras.getString("category_id", "");
        // "who" is checked before the tag; getInt gives 0 when it is absent, which falls through
        // to the tag switch.
        switch (extras.getInt("who")) {
            case 1:
            case 2:
                return new CustomAttachPopup(this, extras.getString("url"), extras.getString("tab", ""), category);
            case 3:
                return new RepertoireDetailsVideo(this, category, extras.getString("repertory_id"), extras.getString("repertory_name"));
            case 4:
                return new FamousExpertsDetailsVideo(this, category, extras.getString("artist_id"), extras.getString("artist"));
        }
        // Type 1 and 2 pick the variant popups; any other value, including an absent 0, picks the
        // base one.
        int type = extras.getInt("type");
        switch (tag) {
            case "首页":
            case Config.TAG_XQZY:
                return new CustomAttachPopup(this, type, category);
            case Config.TAG_GCW:
                return type == 1 ? new SquareDancingHotDetailsCustomAttachPopup2(this, category)
                        : type == 2 ? new SquareDancingHotDetailsCustomAttachPopup3(this, category) : new SquareDancingHotDetailsCustomAttachPopup(this, category);
            case Config.TAG_YSJK:
                return type == 1 ? new KeepGoodHealthVideo2(this, category)
                        : type == 2 ? new KeepGoodHealthVideo3(this, category) : new KeepGoodHealthVideo(this, category);
        }
        // Any other tag, including "" and the favourites tab, gets no drawer.
        return null;
    }

    private void play(String url, String name, String coverUrl, String id, String category, int count, String playMode) {
        // videoUrl is null only before the first play, so the first call saves nothing; later
        // calls store the outgoing video at its current position before its fields are
        // overwritten.
        if (videoUrl != null) {
            saveHistory();
        }
        videoUrl = url;
        title = name;
        cover = coverUrl;
        videoId = id;
        categoryId = category;
        playCount = count;
        // The likes are cleared so the previous video's state never shows on the new one; adopt
        // fills them in when a row matches.
        digged = false;
        diggCount = -1;
        showAgree();
        nameTitle.setText(name);
        // Upright videos get a square player instead of the wide strip.
        View box = (View) videoView.getParent();
        // For a portrait video the height equals the screen width in pixels, so a 1080 px wide
        // screen gives a 1080 px tall box.
        box.getLayoutParams().height = "portrait".equals(playMode) ? getResources().getDisplayMetrics().widthPixels : playerHeight;
        box.requestLayout();
        // Releasing first resets the player before it takes the new URL.
        videoView.release();
        videoView.setUrl(url);
        videoView.start();
        // Counts every play call, the first one included, in the shared preferences.
        SpUtils.encode("sp_key_video_count", SpUtils.decodeInt("sp_key_video_count") + 1);
        // loadRelated reads the categoryId and title set just above.
        loadRelated();
    }

    private void play(HottestBean.ResultBean bean) {
        play(bean.getVideo_url(), bean.getName(), bean.getCover_url(), String.valueOf(bean.getId()), String.valueOf(bean.getCategory_id()),
                bean.getPlay_count(), bean.getPlay_mode());
        // Runs after play because play has just reset the like fields that adopt restores.
        adopt(bean);
    }

    /** Takes what the extras may lack from the playing video's own list row. */
    private void adopt(HottestBean.ResultBean bean) {
        videoId = String.valueOf(bean.getId());
        cover = bean.getCover_url();
        playCount = bean.getPlay_count();
        digged = bean.isDigged();
        diggCount = bean.getDigg_count();
        showAgree();
    }

    private void showAgree() {
        imgIcon.setImageResource(digged ? R.mipmap.agree_selected : R.mipmap.agree_normal);
        // A negative count shows as blank rather than as a number.
        imgNum.setText(diggCount < 0 ? "" : String.valueOf(diggCount));
    }

    /** More videos of the playing video's category under the player. */
    private void loadRelated() {
        OkGo.<String>get(Config.HOST + Config.URL_RECOMMEND)
                .params("category_id", categoryId)
                .params("page", 0)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: rows as HottestBean for playing and adopting,
                        // and as PlayDetailsBean for the adapter's display. The click index of one
                        // is used on the other, so the two lists line up only if both keep the
                        // response order.
                        final List<HottestBean.ResultBean> rows = new Gson().fromJson(response.body(), HottestBean.class).getResult();
                        // A new adapter on each load replaces the whole related list.
                        PlayDetailsNewAdapter adapter = new PlayDetailsNewAdapter(VideoActivity.this, title);
                        adapter.addVideoBeans(new Gson().fromJson(response.body(), PlayDetailsBean.class).getResult());
                        adapter.setItemClick((position, playUrl, playName, primaryKey, categoryKey, categoryName, artistKey, artistName,
                                              repertoryKey, repertoryName, id, name) -> play(rows.get(position)));
                        recyclerView.setAdapter(adapter);
                        // Rows are matched by URL, and when several match the last one wins. A
                        // video started from this list was already adopted in play(bean) and is
                        // adopted again here.
                        for (HottestBean.ResultBean row : rows) {
                            if (row.getVideo_url().equals(videoUrl)) {
                                adopt(row);
                            }
                        }
                    }
                });
    }

    @Override
    public void OnSelectClickListener(View v, String videoUrl, String name, String coverUrl, int playCount, int position, HottestBean.ResultBean bean) {
        // This listener is registered only when tv_list opens the drawer, so drawer is non-null
        // here.
        drawer.dismiss();
        play(bean);
    }

    private void saveHistory() {
        // The position is stored in whole seconds, so 95500 ms becomes 95. The broadcast after the
        // insert is sent under the action "save_success".
        historyDaoManager.insertOrUpdate(new HistoryBean(title, cover, videoUrl, playCount, videoView.getCurrentPosition() / 1000, categoryId, tag));
        sendBroadcast(new Intent("save_success"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_list:
                new XPopup.Builder(this).asCustom(drawer).show();
                // The drawer makes its list on the first show.
                drawerAdapter().setSelectClickListener(this);
                break;
            case R.id.sc_btn:
                // A like is one way, as in the list rows.
                if (!digged && videoId != null) {
                    AgreeManager.doAgree(this, true, videoId, title, categoryId, tag, result -> {
                        if (result) {
                            digged = true;
                            // An unknown count stays -1 (blank) instead of turning into a wrong 0.
                            diggCount = diggCount < 0 ? diggCount : diggCount + 1;
                            showAgree();
                        }
                    });
                }
                break;
            case R.id.btn_box:
                adBox.setVisibility(View.GONE);
                break;
            case R.id.close_img_ad:
                imgAdBox.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
            case R.id.back_box:
                finish();
                break;
        }
    }

    /**
     * Returns the list adapter of whichever popup newDrawer built. The final cast takes the one
     * case left, so it must only be called with a non-null drawer.
     */
    private VideoListAdapter drawerAdapter() {
        if (drawer instanceof CustomAttachPopup) return ((CustomAttachPopup) drawer).videoListAdapter;
        if (drawer instanceof RepertoireDetailsVideo) return ((RepertoireDetailsVideo) drawer).videoListAdapter;
        if (drawer instanceof FamousExpertsDetailsVideo) return ((FamousExpertsDetailsVideo) drawer).videoListAdapter;
        if (drawer instanceof SquareDancingHotDetailsCustomAttachPopup) return ((SquareDancingHotDetailsCustomAttachPopup) drawer).videoListAdapter;
        if (drawer instanceof SquareDancingHotDetailsCustomAttachPopup2) return ((SquareDancingHotDetailsCustomAttachPopup2) drawer).videoListAdapter;
        if (drawer instanceof SquareDancingHotDetailsCustomAttachPopup3) return ((SquareDancingHotDetailsCustomAttachPopup3) drawer).videoListAdapter;
        if (drawer instanceof KeepGoodHealthVideo) return ((KeepGoodHealthVideo) drawer).videoListAdapter;
        if (drawer instanceof KeepGoodHealthVideo2) return ((KeepGoodHealthVideo2) drawer).videoListAdapter;
        return ((KeepGoodHealthVideo3) drawer).videoListAdapter;
    }

    /** The in-play ad of the video_ad platform, under the title; it shows only when one fills. */
    private void loadAd() {
        // Asks for one express ad sized to the screen width in dp with height 0, and only the
        // first ad returned is used. It is shown only once rendering succeeds, and errors leave
        // the ad box hidden.
        if ("toutiao".equals(videoAd)) {
            AdSlot slot = new AdSlot.Builder().setCodeId("YOUR_TT_NATIVE_CODE_ID")
                    .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp(), 0).setAdCount(1).build();
            TTAdManagerHolder.get().createAdNative(this).loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    ads.get(0).setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            showAd(view);
                        }
                    });
                    ads.get(0).render();
                }
            });
        } else if ("tencent".equals(videoAd)) {
            // Shows the first ad as soon as render() is called, without waiting for render
            // success. Closing the ad hides its box.
            new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {
                    adList.get(0).render();
                    showAd(adList.get(0));
                }

                @Override
                public void onRenderFail(NativeExpressADView adView) {
                }

                @Override
                public void onRenderSuccess(NativeExpressADView adView) {
                }

                @Override
                public void onADExposure(NativeExpressADView adView) {
                }

                @Override
                public void onADClicked(NativeExpressADView adView) {
                }

                @Override
                public void onADClosed(NativeExpressADView adView) {
                    imgAdBox.setVisibility(View.GONE);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView adView) {
                }

                @Override
                public void onNoAD(AdError adError) {
                }
            }).loadAD(1);
        }
    }

    private void showAd(View ad) {
        // Clearing first makes a later ad replace an earlier one instead of stacking under it.
        imgAd.removeAllViews();
        imgAd.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imgAdBox.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
        // Saving on every pause keeps the watch position even when the user never switches videos.
        saveHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task stops loadAd from running after the screen is gone.
        videoView.removeCallbacks(adTask);
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity closes only when the player does
        // not consume it.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
