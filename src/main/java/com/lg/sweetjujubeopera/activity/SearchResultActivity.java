/*
 * Shows paged search results for the keyword passed in the launching intent and mixes feed ads
 * into the list. A refresh resets pageIndex to 1 and empties both ad queues and the adapter, and
 * load-more increments pageIndex; both then call getFeeds, which adds the parsed HottestBean
 * results to MyAdapter5. Each request's onFinish stops the spinners and calls loadAds, which picks
 * an ad source from the stored "key_feed_platform" value unless "Hide_all_ad" is set. Fetched ads
 * wait in one queue per source until insertTTAds splices them into the adapter's own bean list at
 * fixed spacing. Tapping a result opens VideoActivity with the search URL, keyword and next page.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.app.MyApp;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.TTAdManagerHolder;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.AnalyticsConfig;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class SearchResultActivity extends BaseActivity {
    private static final String TAG = SearchResultActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list_view)
    RecyclerView listView;
    private MyAdapter5 myAdapter5;
    private Gson gson = new Gson();
    /**
     * 1-based page number sent as the "page" parameter; set to 1 on refresh and incremented before
     * each load-more request.
     */
    private int pageIndex = 1;
    private String keyWord;

    private TTAdNative mTTAdNative;
    private String platform;
    /**
     * Ads fetched but not yet placed in the list; insertTTAds takes them from the head with poll,
     * and a refresh clears them.
     */
    private LinkedBlockingQueue<NativeUnifiedADData> gdtNativeUnifiedAds;
    private LinkedBlockingQueue<TTNativeExpressAd> ttNativeExpressAds;

    /**
     * Ads go at position adStartIndex + (adDivider + 1) * n, so with 1 and 5 the slots are 1, 7,
     * 13, ... with five results between two ads.
     */
    private int adStartIndex = 1;
    private int adDivider = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
        // Read once here; loadAds and insertTTAds compare it with "toutiao" and "tencent", and any
        // other value means no ads are requested.
        platform = SpUtils.decodeString("key_feed_platform");
        gdtNativeUnifiedAds = new LinkedBlockingQueue<>();
        ttNativeExpressAds = new LinkedBlockingQueue<>();

        // The keyword becomes both the toolbar title and the "keyword" request parameter.
        keyWord = getIntent().getStringExtra("keyword");
        tvTitle.setText(keyWord);
        ivBack.setVisibility(View.VISIBLE);

        myAdapter5 = new MyAdapter5(this, "", "");
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(myAdapter5);
        myAdapter5.setItemClick(new MyAdapter5.ItemClick() {
            @Override
            public void Item(String name, String source1, String voideId, String playCategoryId, String playCategoryName, String playArtistId, String playArtistName, String playRepertoryId, String playRepertoryName, String playVideoId, String playVideoTitle, String palyMode, String monitorTime, String videoAd) {
                Intent intent = new Intent(SearchResultActivity.this, VideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("who", 6);
                bundle.putString("url", Config.HOST + "/guangchangwu?m=searchVideoList");
                bundle.putString("keyWord", keyWord);
                bundle.putString("name", name);
                bundle.putString("source1", source1);
                bundle.putString("voideId", voideId);
                bundle.putString("monitor_time", monitorTime);
                bundle.putString("video_ad", videoAd);
                // Passes the page after the current one so VideoActivity can carry on through the
                // same search results.
                bundle.putInt("pageInfo", pageIndex + 1);
                bundle.putString("playCategoryId", playCategoryId);
                bundle.putString("playCategoryName", playCategoryName);
                bundle.putString("playArtistId", playArtistId);
                bundle.putString("playArtistName", playArtistName);
                bundle.putString("playRepertoryId", playRepertoryId);
                bundle.putString("playRepertoryName", playRepertoryName);
                bundle.putString("playVideoId", playVideoId);
                bundle.putString("playVideoTitle", playVideoTitle);
                bundle.putString("palyMode", palyMode);
                // The counts come from myAdapter5.clicked, the item the adapter recorded as
                // tapped, not from the callback arguments.
                bundle.putInt("Play_count", myAdapter5.clicked.getPlay_count());
                bundle.putInt("Digg_count", myAdapter5.clicked.getDigg_count());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // autoRefresh() starts a refresh at once, so the first page is loaded by the same listener
        // as a pull-to-refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                ttNativeExpressAds.clear();
                gdtNativeUnifiedAds.clear();
                // Emptying the adapter before the request removes old results and old ad slots
                // before page 1 arrives.
                myAdapter5.clear();
                getFeeds();
            }
        }).autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getFeeds();
            }
        });
    }

    /**
     * Requests page pageIndex for keyWord together with days of use, channel, install parameters
     * and app version.
     */
    private void getFeeds() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=searchVideoList")
                .params("keyword", keyWord)
                .params("page", pageIndex)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(this))
                .params(Config.installParams())
                .params("version", Utils.getVersion(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String string = response.body();
                        DebugUtils.d(TAG, "---->" + string);
                        HottestBean hottestBean = gson.fromJson(string, HottestBean.class);
                        if (hottestBean.isSuccess()) {
                            // Page 1 replaces what is shown while later pages append, so results
                            // stay in page order.
                            if (pageIndex == 1) {
                                myAdapter5.clear();
                            }
                            myAdapter5.addVideoBeans(hottestBean.getResult());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or error, so the spinners always stop and
                        // ads are attempted even when the page failed.
                        super.onFinish();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        loadAds();
                    }
                });
    }

    private void loadAds() {
        // When "Hide_all_ad" is set no ads are requested and queued ads are left where they are.
        boolean hideAd = SpUtils.decodeBoolean("Hide_all_ad");
        if (hideAd) return;
        if (platform.equals("toutiao")) {
            loadTTAds();
        } else if (platform.equals("tencent")) {
            loadGdtAds();
        }
    }

    /**
     * Queued ads are used first; only an empty queue triggers a request for three express ads
     * sized to the screen width in dp with height 0.
     */
    private void loadTTAds() {
        if (ttNativeExpressAds.size() > 0) {
            insertTTAds();
        } else {
            AdSlot adSlot = new AdSlot.Builder().setCodeId("946096030") //广告位id
                    .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp(), 0) //期望模板广告view的size,单位dp
                    .setAdCount(3) //请求广告数量
                    .build();
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    DebugUtils.d(TAG, "load tt ads error:" + message);
                    // On error nothing is queued, so no ads are inserted for this round.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads != null && ads.size() > 0) {
                        DebugUtils.d(TAG, "load tt ads size " + ads.size());
                        ttNativeExpressAds.addAll(ads);
                        for (int i = 0; i < ads.size(); i++) {
                            // Each ad is told to render before it is queued for insertion into the
                            // list.
                            ads.get(i).render();
                        }
                        insertTTAds();
                    } else {
                        DebugUtils.d(TAG, "load tt ads size 0");
                    }
                }
            });
        }
    }

    /**
     * Builds a new NativeUnifiedAD on every call and asks for one ad; unlike loadTTAds it does not
     * check the queue first.
     */
    private void loadGdtAds() {
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(this, "9013014477363089", new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        DebugUtils.d(TAG, "gdt ad type:" + list.get(i).getAdPatternType());
                        gdtNativeUnifiedAds.add(list.get(i));
                    }
                    // insertTTAds handles both sources and picks the branch from platform, so it
                    // serves this callback too.
                    insertTTAds();
                }
            }

            // With no ad nothing is queued and the list stays as it is.
            @Override
            public void onNoAD(AdError adError) {
            }
        });
        nativeUnifiedAD.loadData(1);
    }

    /**
     * Walks the ad slots through the adapter's bean list and changes that list in place. A slot
     * already holding an ad of the current type moves on to the next slot; an empty slot gets the
     * queue head, and the same slot is checked again and counted as filled on the next pass.
     * Example: 14 beans, 3 queued ads: insert at 1 (size 15), 1 is an ad so go to 7, insert (16),
     * then 13, insert (17), then 19 is past the end and the walk stops. A later page skips slots
     * already filled.
     */
    private void insertTTAds() {
        if (platform.equals("tencent")) {
            if (gdtNativeUnifiedAds != null && gdtNativeUnifiedAds.size() > 0 && myAdapter5 != null) {
                List beans = myAdapter5.getBeans();
                int adIndex = 0;

                int insertPos = adStartIndex + (adDivider + 1) * adIndex;
                while (insertPos < beans.size()) {
                    if (beans.get(insertPos) instanceof NativeUnifiedADData) {
                        adIndex++;
                    } else if (gdtNativeUnifiedAds.size() > 0) {
                        beans.add(insertPos, gdtNativeUnifiedAds.poll());
                        // The tencent branch redraws the whole list after each insertion, while
                        // the toutiao branch only announces the single inserted position.
                        myAdapter5.notifyDataSetChanged();
                        DebugUtils.d(TAG, "insert ad position:" + insertPos);
                    } else {
                        // queue used up before the list ended: fetch more ads
                        loadAds();
                        return;
                    }
                    insertPos = adStartIndex + (adDivider + 1) * adIndex;
                }
                return;
            }
        }

        if (platform.equals("toutiao")) {
            if (ttNativeExpressAds != null && ttNativeExpressAds.size() > 0 && myAdapter5 != null) {
                List beans = myAdapter5.getBeans();
                int adIndex = 0;

                int insertPos = adStartIndex + (adDivider + 1) * adIndex;
                while (insertPos < beans.size()) {
                    if (beans.get(insertPos) instanceof TTNativeExpressAd) {
                        adIndex++;
                    } else if (ttNativeExpressAds.size() > 0) {
                        beans.add(insertPos, ttNativeExpressAds.poll());
                        myAdapter5.notifyItemInserted(insertPos);
                        DebugUtils.d(TAG, "insert ad position:" + insertPos);
                    } else {
                        // queue used up before the list ended: fetch more ads
                        loadAds();
                        return;
                    }
                    insertPos = adStartIndex + (adDivider + 1) * adIndex;
                }
            }
        }
    }

    /**
     * The back icon closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
