/*
 * Shows a paged, pull-to-refresh list of videos for one category and opens VideoActivity when an
 * item is tapped. initView picks the endpoint and item type from the "index" argument and sets up
 * the ad queues. initData wires the refresh layout: a refresh resets the page counter and fetches
 * page 0, and load-more fetches the next page. Each successful non-empty response is appended to a
 * MyAdapter5 and then starts loadAds. loadAds and insertTTAds call each other to place ads from
 * the chosen network at fixed slots, and they stop once the list has no free slot left.
 */
package com.lg.sweetjujubeopera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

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

public class KeepGoodHealthHotDetails extends BaseFragment {

    private static final String TAG = "KeepGoodHealthHotDetails";

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Category id from the "id" argument; it is sent as category_id and passed on to
     * VideoActivity.
     */
    String id;
    /** The videos' tab; SquareDancingHotDetails shows the same pages for 广场舞. */
    String tab = "养生健康";

    //广告
    private TTAdNative mTTAdNative;
    private List<TTNativeExpressAd> mData;
    /**
     * Read once from SPUtils "native_ad": "toutiao" or "tencent" chooses the ad network, and any
     * other value loads no ads.
     */
    private String platform;
    /**
     * Ads that have loaded but not yet been placed in the list; they carry over between pages and
     * are not cleared on refresh.
     */
    private LinkedBlockingQueue<TTNativeExpressAd> ttNativeExpressAds;
    private LinkedBlockingQueue<NativeExpressADView> gdtNativeUnifiedAds;
    //广告

    private HottestBean hottestBean;
    /**
     * Created on the first non-empty response, so it stays null until then and insertTTAds skips
     * placement while it is null.
     */
    private MyAdapter5 myAdapter;

    class PageInfo {
        /**
         * Zero-based index of the next page to request; it moves forward only after a successful
         * non-empty response.
         */
        int page = 0;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }
    }

    //查询页
    private PageInfo pageInfo = new PageInfo();

    private List<HottestBean.ResultBean> list = new ArrayList<>();

    private String url;
    /**
     * Stamped on every item of each response: 0 for the recommended list, 1 for the newest list
     * and 2 for the hottest list.
     */
    private int type = 0;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        // Index 0 and any value other than 1 or 2 fall back to the recommended list, so an index
        // of 5 gives the same url and type as 0.
        int index = bundle.getInt("index", 0);
        if (index == 0) {
            url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
            type = 0;
        } else if (index == 1) {
            url = Config.HOST + "/guangchangwu?m=getXiQuVideoNewList";
            type = 1;
        } else if (index == 2) {
            url = Config.HOST + "/guangchangwu?m=getXiQuVideoHotList";
            type = 2;
        } else {
            url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
            type = 0;
        }
        //广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
        mData = new ArrayList<>();
        platform = SPUtils.getInstance().getString("native_ad");
        ttNativeExpressAds = new LinkedBlockingQueue<>();
        gdtNativeUnifiedAds = new LinkedBlockingQueue<>();
        //广告
    }

    @Override
    protected int getLayoutId() {
        return R.layout.square_dancing;
    }

    @Override
    protected void initData() {

        //刷新组件
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // A refresh resets the page to 0, so the next successful response counts as the first page
        // and clears the adapter before new items are added.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mData.clear();
                list.clear();
                pageInfo.reset();
                loadListAd();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadListAd();
            }
        });

    }

    private void loadListAd() {

        // The page sent is pageInfo.page as it stands now, because nextPage runs only after this
        // response succeeds.
        OkGo.<String>get(url)
                .params("tab", tab)
                .params("category_id", id)
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getContext()))
                .params("version", Utils.getVersion(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("fdfdfdfd", url);
                        Log.d("fdfdfdfd", response.body().toString());
                        hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // A failed or empty result is taken as the end of the data rather than as
                        // an error.
                        if (hottestBean.isSuccess()&&hottestBean.getResult().size()>0) {
                            if (myAdapter == null) {
                                myAdapter = new MyAdapter5(getContext(), "-1", tab);
                                rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                                rv.setAdapter(myAdapter);
                            }
                            // Page 0 (a refresh) replaces what was shown.
                            if (pageInfo.isFirstPage()) {
                                myAdapter.clear();
                            }
                            // Every item gets this fragment's type before it is added, so the
                            // adapter can tell which list each item came from.
                            for (int i = 0; i < hottestBean.getResult().size(); i++) {
                                hottestBean.getResult().get(i).setType(type);
                            }
                            // The handler is set again on every page; each time it reads url, tab,
                            // id and pageInfo at click time rather than holding a copy.
                            myAdapter.setItemClick(new MyAdapter5.ItemClick() {
                                @Override
                                public void Item(String name, String source1, String videoId, String playCategoryId, String playCategoryName, String playArtistId, String playArtistName, String playRepertoryId, String playRepertoryName, String playVideoId, String playVideoTitle, String palyMode, String monitorTime, String videoAd) {
                                    Intent intent = new Intent(getContext(), VideoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("who", 1);
                                    bundle.putString("url", url);
                                    bundle.putString("tab", tab);
                                    bundle.putString("category_id", id);
                                    bundle.putString("name", name);
                                    bundle.putString("source1", source1);
                                    bundle.putString("voideId", videoId);
                                    // The counts come from myAdapter.clicked and not from the
                                    // callback's arguments.
                                    bundle.putInt("Play_count", myAdapter.clicked.getPlay_count());
                                    bundle.putInt("Digg_count", myAdapter.clicked.getDigg_count());
                                    bundle.putString("monitor_time", monitorTime);
                                    bundle.putString("video_ad", videoAd);
                                    // Since nextPage runs after each load, this is the number of
                                    // pages loaded so far; after pages 0 and 1 it is 2.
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
                            pageInfo.nextPage();
                            // Ads are placed only after the new items are in, so slots in the
                            // fresh part of the list can be filled.
                            loadAds();
                        } else {
                            refreshLayout.finishLoadMore();
                            // Marks the list as having no more data; a refresh that comes back
                            // empty ends here without finishRefresh being called.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Both are finished as failed, because the same request serves a refresh
                        // and a load-more.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });

    }

    /**
     * Ads go at positions adStartIndex + i * (adDivider + 1): 1, 7, 13, 19 and so on, which leaves
     * five content items between two ads.
     */
    private int adStartIndex = 1;
    private int adDivider = 5;

    private void loadAds() {
        // The Hide_all_ad flag turns off all ad loading, for both networks.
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
        // Ads already in the queue are placed first, and no new request is made while any are
        // waiting.
        if (ttNativeExpressAds.size() > 0) {
            insertTTAds();
            return;
        }
        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("TT_FEED_AD_CODE_ID")
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp() - 10, 0)
                .setAdCount(1) //请求广告数量为1条
                .build();
        // Requests one express ad about 10 dp narrower than the screen, with height 0; the
        // callback renders it and then places it.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtils.d(TAG, "load tt ads error:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result only logs, which ends the loadAds and insertTTAds chain
                // until the next page loads.
                if (ads != null && ads.size() > 0) {
                    DebugUtils.d(TAG, "load tt ads size " + ads.size());
                    ttNativeExpressAds.addAll(ads);
                    for (int i = 0; i < ads.size(); i++) {
                        TTNativeExpressAd ad = ads.get(i);
                        ad.render();//调用render方法进行渲染
                    }
                    insertTTAds();
                } else {
                    DebugUtils.d(TAG, "load tt ads size 0");
                }
            }
        });
    }

    private void loadGdtAds() {
        // Unlike the toutiao path, this path asks for a new ad on every call and does not first
        // use ads already queued.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(), adSize, "GDT_FEED_AD_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.d(tab + "广告", adError.getErrorMsg());
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // New ads join any leftover ones, and insertTTAds places them; it chooses the
                // branch from platform.
                gdtNativeUnifiedAds.addAll(list);
                insertTTAds();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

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
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI下自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        nativeExpressAD.loadAD(1); // 一次拉取1条广告
    }

    /**
     * Walks the ad slots in order: it skips a slot that already holds an ad, fills the next free
     * slot from the queue, and stops when a slot is past the end of the list. If the queue runs
     * out first, it calls loadAds to fetch another ad, and that ad comes back here. With 12 items
     * and one queued ad, slot 1 is filled; slot 7 then finds the queue empty, a new ad is fetched
     * and fills slot 7, and this repeats until the slot number reaches the list size.
     */
    private void insertTTAds() {
        if (platform.equals("tencent")) {
            if (gdtNativeUnifiedAds != null && gdtNativeUnifiedAds.size() > 0 && myAdapter != null) {
                List beans = myAdapter.getBeans();
                for (int i = 0; ; i++) {
                    //表示此位置已经放置了广告,看看下一个位置行不行
                    int position = adStartIndex + i * (adDivider + 1);//计算该插入的广告位置
                    // A slot at or past the list size ends the pass with return and skips loadAds,
                    // so any ads left stay queued for the next page.
                    if (position < beans.size()) {
                        Object object = beans.get(position);
                        // A slot that already holds an ad is kept, because each pass starts again
                        // from slot 1.
                        if (object instanceof NativeExpressADView) {
                            continue;
                        }

                        // An empty queue leaves the loop with break, so loadAds runs below and the
                        // next slot gets filled.
                        if (gdtNativeUnifiedAds.size() <= 0) {
                            break;
                        }

                        NativeExpressADView gdtAd = gdtNativeUnifiedAds.poll();
                        // The ad is inserted into the list that getBeans returns, which moves
                        // later items down by one; notifyItemInserted then updates only that row.
                        beans.add(position, gdtAd);
                        myAdapter.notifyItemInserted(position);
                        DebugUtils.d(TAG, "insert ad position:" + position);
                    } else {
                        // 列表已满，剩余广告留待下次插入
                        return;
                    }
                }
                loadAds();
                return;
            }
        }

        // Same walk for the toutiao network, which checks slots for TTNativeExpressAd and takes
        // ads from ttNativeExpressAds.
        if (platform.equals("toutiao")) {
            if (ttNativeExpressAds != null && ttNativeExpressAds.size() > 0 && myAdapter != null) {
                List beans = myAdapter.getBeans();
                for (int i = 0; ; i++) {
                    //表示此位置已经放置了广告,看看下一个位置行不行
                    int position = adStartIndex + i * (adDivider + 1);//计算该插入的广告位置
                    if (position < beans.size()) {
                        Object object = beans.get(position);
                        if (object instanceof TTNativeExpressAd) {
                            continue;
                        }

                        if (ttNativeExpressAds.size() <= 0) {
                            break;
                        }

                        TTNativeExpressAd ttNativeExpressAd = ttNativeExpressAds.poll();
                        beans.add(position, ttNativeExpressAd);
                        myAdapter.notifyItemInserted(position);
                        DebugUtils.d(TAG, "insert ad position:" + position);
                    } else {
                        // 列表已满，剩余广告留待下次插入
                        return;
                    }
                }
                // This branch has no return after loadAds, but it is the last statement of the
                // method.
                loadAds();
            }
        }
    }
}
