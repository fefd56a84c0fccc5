/*
 * Shows one paged list of health videos for a tab and mixes native feed ads into it. initView
 * picks the list endpoint and item type from the tabIndex argument, and creates the ad client and
 * two ad queues. initData wires pull-to-refresh and load-more, and both call loadListAd. Each
 * non-empty page is appended to the adapter and advances PageInfo, then loadAds requests an ad
 * from the provider named by the stored platform string. insertTTAds splices queued ads into the
 * adapter's bean list at fixed intervals, and tapping a video opens VideoActivity with that item's
 * details.
 */
package com.lg.sweetjujubeopera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.app.MyApp;
import com.lg.sweetjujubeopera.base.BaseFragment;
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
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class KeepGoddHealth extends BaseFragment {
    String id;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TTAdNative mTTAdNative;
    private List<TTNativeExpressAd> mData;
    /**
     * Ads go at positions adStartIndex + (adDivider + 1) * i. With 1 and 5 that gives 1, 7, 13:
     * one video, then an ad, then five videos before each later ad.
     */
    private int adStartIndex = 1;//广告开始位置
    private int adDivider = 5;//广告间隔
    private PageInfo pageInfo = new PageInfo();
    private String platform;
    /**
     * Ads that have loaded but are not yet placed; insertTTAds polls them from the head in arrival
     * order. There is one queue per provider, and only the queue that matches platform is drained.
     */
    private LinkedBlockingQueue<NativeExpressADView> gdtNativeUnifiedAds;
    private LinkedBlockingQueue<TTNativeExpressAd> ttNativeExpressAds;

    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;

    private static final String TAG = KeepGoddHealth.class.getSimpleName();
    private String url;
    /**
     * Copied into every result item through setType. Per the tabIndex comment, 0 is recommended, 1
     * newest and 2 hottest.
     */
    private int type = 0;

    /**
     * Packs the tab index into the fragment arguments, where initView reads it back to choose the
     * endpoint and type.
     */
    public static KeepGoddHealth getInstance(int index) {
        KeepGoddHealth tabFragment = new KeepGoddHealth();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", index);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected void initView() {
        // Sent as the category_id parameter with every list request.
        id = getArguments().getString("id");
        int tabIndex = getArguments().getInt("tabIndex", TAB_INDEX_0);//0:推荐，1：最新，2：最热

        // Any index other than 1 or 2 falls back to the recommended endpoint and type 0, the same
        // as index 0.
        if (tabIndex == TAB_INDEX_0) {
            url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
            type = 0;
        } else if (tabIndex == TAB_INDEX_1) {
            url = Config.HOST + "/guangchangwu?m=getXiQuVideoNewList";
            type = 1;
        } else if (tabIndex == TAB_INDEX_2) {
            url = Config.HOST + "/guangchangwu?m=getXiQuVideoHotList";
            type = 2;
        } else {
            url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
            type = 0;
        }

        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
        mData = new ArrayList<>();
        // Selects the ad provider loadAds uses: "toutiao" or "tencent". Any other value means no
        // ads are requested.
        platform = SPUtils.getInstance().getString("native_ad");
        gdtNativeUnifiedAds = new LinkedBlockingQueue<>();
        ttNativeExpressAds = new LinkedBlockingQueue<>();
    }

    private HottestBean hottestBean;
    private MyAdapter5 myAdapter;
    private List<HottestBean.ResultBean> list = new ArrayList<>();

    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // A refresh starts over from page 0. autoRefresh fires this listener once at setup, so the
        // first page is loaded through it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mData.clear();
                list.clear();
                pageInfo.reset();
                loadListAd();
            }
        }).autoRefresh();
        // Load-more reuses the current page counter, which onSuccess has already moved past the
        // last page shown.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadListAd();
            }
        });
    }

    /**
     * Requests page pageInfo.page from this tab's endpoint, with the tab name, category, device,
     * channel, version and install parameters. The results replace the list when the page is 0 and
     * are appended otherwise.
     */
    private void loadListAd() {
        OkGo.<String>get(url)
                .params("tab", "养生健康")
                .params("category_id", id)
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getContext()))
                .params("version", Utils.getVersion(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // An unsuccessful response and an empty page both end loading with the
                        // no-more-data footer. The page counter is not advanced in either case.
                        if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                            // The adapter and layout manager are created on the first non-empty
                            // page and reused afterward.
                            if (myAdapter == null) {
                                myAdapter = new MyAdapter5(getContext(), "-1", "养生健康");
                                rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                                rv.setAdapter(myAdapter);
                            }
                            // Page 0 (a refresh) replaces what was shown.
                            if (pageInfo.isFirstPage()) {
                                myAdapter.clear();
                            }

                            // Tags each item with this tab's type before it reaches the adapter.
                            for (int i = 0; i < hottestBean.getResult().size(); i++) {
                                hottestBean.getResult().get(i).setType(type);
                            }

                            myAdapter.setItemClick(new MyAdapter5.ItemClick() {
                                @Override
                                public void Item(String name, String source1, String voideId, String playCategoryId, String playCategoryName, String playArtistId, String playArtistName, String playRepertoryId, String playRepertoryName, String playVideoId, String playVideoTitle, String palyMode, String monitor_time, String video_ad) {
                                    // Hands the list URL, tab name, the tapped item's fields and
                                    // the play and digg counts from the adapter's clicked field to
                                    // VideoActivity.
                                    Intent intent = new Intent(getContext(), VideoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("who", 1);
                                    bundle.putString("url", url);
                                    bundle.putString("tab", "养生健康");
                                    bundle.putString("name", name);
                                    bundle.putString("source1", source1);
                                    bundle.putString("voideId", voideId);
                                    bundle.putInt("Play_count", myAdapter.clicked.getPlay_count());
                                    bundle.putInt("Digg_count", myAdapter.clicked.getDigg_count());
                                    bundle.putString("monitor_time", monitor_time);
                                    bundle.putString("video_ad", video_ad);
                                    // onSuccess has already called nextPage, so this is the index
                                    // of the next page to fetch. For example, it is 1 after only
                                    // the first page has loaded.
                                    bundle.putInt("pageInfo", pageInfo.page);
                                    bundle.putString("playCategoryId", playCategoryId);
                                    bundle.putString("playCategoryName", playCategoryName);
                                    bundle.putString("playArtistId", playArtistId);
                                    bundle.putString("playArtistName", playArtistName);
                                    bundle.putString("playRepertoryId", playRepertoryId);
                                    bundle.putString("playRepertoryName", playRepertoryName);
                                    bundle.putString("playVideoId", playVideoId);
                                    bundle.putString("playVideoTitle", playVideoTitle);
                                    bundle.putString("palyMode", palyMode);
                                    intent.putExtras(bundle);
                                    getContext().startActivity(intent);
                                }

                            });
                            myAdapter.addVideoBeans(hottestBean.getResult());
                            myAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Advanced only after a non-empty page, so a failed or empty request
                            // retries the same page next time.
                            pageInfo.nextPage();
                            // Runs after each page, so insertTTAds sees the longer list and can
                            // fill the new slots.
                            loadAds();
                        } else {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Passing false marks the refresh or load as failed; pageInfo is left
                        // unchanged.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });


    }

    private void loadAds() {
        // A stored Hide_all_ad flag turns off all ad loading for this list.
        if (SpUtils.decodeBoolean("Hide_all_ad")) {
            return;
        }

        if (platform.equals("toutiao")) {
            loadTTAds();
        } else if (platform.equals("tencent")) {
            loadGdtAds();
        }
    }

    private void loadTTAds() {
        // Queued ads are placed first. A new ad is requested only when the queue is empty.
        if (ttNativeExpressAds.size() > 0) {
            insertTTAds();
        } else {
            // 创建feed广告请求类型参数AdSlot,具体参数含义参考文档
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("948132715") // 广告位id
                    .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp() - 10, 0) //期望模板广告view的size,单位dp
                    .setAdCount(1) //请求广告数量
                    .build();
            // Asks for one express ad sized to the screen width minus 10 dp. The loaded ads are
            // queued, each one is rendered, and insertTTAds then places them.
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    DebugUtils.d(TAG, "load tt ads error:" + message);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result is only logged, and nothing is inserted.
                    if (ads != null && ads.size() > 0) {
                        DebugUtils.d(TAG, "load tt ads size " + ads.size());
                        ttNativeExpressAds.addAll(ads);
                        for (int i = 0; i < ads.size(); i++) {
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

    private void loadGdtAds() {
        // Requests one Tencent express ad that matches the parent's width. Loaded views are queued
        // in gdtNativeUnifiedAds and placed by the tencent branch of insertTTAds.
        NativeExpressAD adManager = new NativeExpressAD(getContext(), new ADSize(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT), "9013014477363089", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // When no ad is available, the message is logged and nothing is inserted.
                Log.d("养生健康广告", adError.getErrorMsg());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                gdtNativeUnifiedAds.addAll(list);
                insertTTAds();
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });
        // Set before loadAD so the request uses it: video ads autoplay only on Wi-Fi and start
        // muted.
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        adManager.loadAD(1);
    }

    /**
     * Runs only the branch for the current platform, and only once the adapter exists and that
     * provider's queue holds at least one ad.
     */
    private void insertTTAds() {
        //gdt
        if (platform.equals("tencent")
                && gdtNativeUnifiedAds != null
                && gdtNativeUnifiedAds.size() > 0
                && myAdapter != null) {
            // Each ad is inserted into the list returned by getBeans, and every insertion is
            // reported with notifyItemInserted.
            List beans = myAdapter.getBeans();
            // The loop ends by returning once the next slot is past the end, or by breaking when
            // the queue runs empty.
            for (int i = 0; true; i++) {
                // Each insert shifts the later items down by one, so slots 1, 7 and 13 keep five
                // videos between ads.
                int position = adStartIndex + (adDivider + 1) * i;
                // no free slot left in the list: wait for more data
                if (position >= beans.size()) {
                    return;
                }
                // A slot filled by an earlier call is skipped, so running again after a new page
                // keeps the existing ads in place.
                if (beans.get(position) instanceof NativeExpressADView) {
                    continue;
                }
                if (gdtNativeUnifiedAds.size() <= 0) {
                    break;
                }
                beans.add(position, gdtNativeUnifiedAds.poll());
                myAdapter.notifyItemInserted(position);
                DebugUtils.d(TAG, "insert ad position:" + position);
            }
            // Reached only when the queue ran empty while slots remained. loadAds then fetches
            // another ad, and its arrival calls back into this method.
            loadAds();
            return;
        }
        //tt
        if (platform.equals("toutiao")
                && ttNativeExpressAds != null
                && ttNativeExpressAds.size() > 0 && myAdapter != null) {
            List beans = myAdapter.getBeans();
            for (int i = 0; true; i++) {
                int position = adStartIndex + (adDivider + 1) * i;
                // no free slot left in the list: wait for more data
                if (position >= beans.size()) {
                    return;
                }
                if (beans.get(position) instanceof TTNativeExpressAd) {
                    continue;
                }
                if (ttNativeExpressAds.size() <= 0) {
                    break;
                }
                beans.add(position, ttNativeExpressAds.poll());
                myAdapter.notifyItemInserted(position);
                DebugUtils.d(TAG, "insert ad position:" + position);
            }
            // As in the tencent branch, this refill request runs only when the queue ran out
            // before the list did.
            loadAds();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.square_dancing;
    }

    //请求模型
    class PageInfo {
        /**
         * Zero-based page index, sent as the page parameter. While it is 0, the next successful
         * response replaces the list.
         */
        int page = 0;

        void nextPage() {
            this.page++;
        }

        void reset() {
            this.page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }
    }
}
