/*
 * Shows one paged list of square-dance videos with native ads placed among them. getInstance
 * stores a tab index, and initView turns it into the list endpoint and the type value stamped on
 * each item. initData attaches the refresh layout and starts an automatic refresh. Each refresh or
 * load-more runs loadListAd, which fetches the page held in pageInfo, appends the results to
 * MyAdapter5, advances the page and calls loadAds. loadAds picks the ad platform from the stored
 * "native_ad" setting, its loader fills a queue, and insertTTAds moves queued ads into fixed list
 * positions, asking for more while open slots remain.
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

public class SquareDancing extends BaseFragment {
    private static final String TAG = SquareDancing.class.getSimpleName();
    /**
     * The index travels in the arguments Bundle under "tabIndex" because initView reads it back
     * from getArguments.
     */
    public static SquareDancing getInstance(int tabIndex) {
        SquareDancing squareDancing = new SquareDancing();
        Bundle b = new Bundle();
        b.putInt("tabIndex", tabIndex);
        squareDancing.setArguments(b);
        return squareDancing;
    }

    /**
     * initView maps 0, 1 and 2 to three different list endpoints and types; any other value gets
     * the same endpoint and type as 0.
     */
    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;

    /**
     * Ad slots sit at adStartIndex + (adDivider + 1) * n, so with 1 and 5 they fall at 1, 7, 13
     * and so on, leaving five entries between consecutive ads.
     */
    private int adStartIndex = 1;
    private int adDivider = 5;

    private TTAdNative mTTAdNative;
    private List<TTNativeExpressAd> mData;
    /**
     * The page number sent with the next list request; it is 0 only until the first non-empty load
     * after a reset.
     */
    private PageInfo pageInfo = new PageInfo();
    /**
     * Read once in initView; only "toutiao" and "tencent" lead to ad loading.
     */
    private String platform;
    /**
     * Loaded ads waiting for a slot; insertTTAds takes them from the head with poll, and ads left
     * when the list runs out of slots stay queued for the next page.
     */
    private LinkedBlockingQueue<NativeExpressADView> gdtNativeUnifiedAds;
    private LinkedBlockingQueue<TTNativeExpressAd> ttNativeExpressAds;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HottestBean hottestBean;
    private MyAdapter5 myAdapter;
    private String url;
    private List<HottestBean.ResultBean> list = new ArrayList<>();
    /**
     * Stamped onto every loaded item with setType: 0, 1 or 2 following the tab, with unknown tabs
     * treated as 0.
     */
    private int type = 0;

    /**
     * nextPage runs after each non-empty successful response and reset runs on pull-to-refresh, so
     * isFirstPage tells loadListAd to clear the adapter before adding.
     */
    class PageInfo {
        int page = 0;
        void nextPage() {
            page ++;
        }
        void reset() {
            page = 0;
        }
        boolean isFirstPage() {
            return page == 0;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.square_dancing;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // A missing key reads as 0, the first tab.
        int index = bundle.getInt("tabIndex", 0);
        if (index == TAB_INDEX_0) {
            url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
            type = 0;
        } else if (index == TAB_INDEX_1) {
            url = Config.HOST + "/guangchangwu?m=getXiQuVideoNewList";
            type = 1;
        } else if (index == TAB_INDEX_2) {
            url = Config.HOST + "/guangchangwu?m=getXiQuVideoHotList";
            type = 2;
        } else {
            url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
            type = 0;
        }
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
        mData = new ArrayList<>();
        platform = SPUtils.getInstance().getString("native_ad");
        gdtNativeUnifiedAds = new LinkedBlockingQueue<>();
        ttNativeExpressAds = new LinkedBlockingQueue<>();
    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // A pull-to-refresh clears state and resets paging so the request fetches page 0;
        // autoRefresh fires this same listener once to load the first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mData.clear();
                list.clear();
                pageInfo.reset();
                loadListAd();
            }
        }).autoRefresh();
        // Load-more requests whatever page pageInfo holds, which is already one past the last page
        // shown.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadListAd();
            }
        });
    }

    /**
     * Besides the tab name and page, the request sends usage days, install channel, app version
     * and the install parameters from Config.
     */
    private void loadListAd() {
        OkGo.<String>get(url
        ).params("tab", "广场舞"
        ).params("page", pageInfo.page
        ).params("active_days", DeviceInfoManager.getInstance().getUseDays()
        ).params("channel", AnalyticsConfig.getChannel(getContext())
        ).params("version", Utils.getVersion(getContext())
        ).params(Config.installParams()
        ).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                // Only a response flagged successful with at least one result is shown; anything
                // else, including an empty page, is handled as the end of the list.
                if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                    // The adapter and layout manager are created on the first non-empty response
                    // and reused for every later page.
                    if (myAdapter == null) {
                        myAdapter = new MyAdapter5(getContext(),"-1","广场舞");
                        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                        rv.setAdapter(myAdapter);
                    }
                    // Page 0 (a refresh) replaces what was shown.
                    if (pageInfo.isFirstPage()) {
                        myAdapter.clear();
                    }
                    for (int i = 0; i < hottestBean.getResult().size(); i++) {
                        hottestBean.getResult().get(i).setType(type);
                    }
                    // The listener is set again for each page; it reads url and pageInfo when
                    // clicked, so the page passed to VideoActivity is the next one to fetch, for
                    // example 1 once the first page has loaded.
                    myAdapter.setItemClick(new MyAdapter5.ItemClick() {
                        @Override
                        public void Item(String name, String source, String videoId, String categoryId, String categoryName, String playArtistId, String playArtistName, String playRepertoryId, String playRepertoryName, String playVideoId, String playVideoTitle, String palyMode, String monitorTime, String videoAd) {
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("who", 1);
                            bundle.putString("url", url);
                            bundle.putString("tab", "广场舞");
                            bundle.putString("name", name);
                            bundle.putString("source1", source);
                            bundle.putString("voideId", videoId);
                            // Play and digg counts come from myAdapter.clicked rather than from
                            // the callback arguments.
                            bundle.putInt("Play_count", myAdapter.clicked.getPlay_count());
                            bundle.putInt("Digg_count", myAdapter.clicked.getDigg_count());
                            bundle.putString("monitor_time",monitorTime);
                            bundle.putString("video_ad",videoAd);
                            bundle.putInt("pageInfo", pageInfo.page);
                            bundle.putString("playCategoryId", categoryId);
                            bundle.putString("playCategoryName", categoryName);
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
                    // Results are appended; the old list was emptied above only when this is page
                    // 0.
                    myAdapter.addVideoBeans(hottestBean.getResult());
                    myAdapter.notifyDataSetChanged();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // The page advances only here, so a failed or empty request leaves the same
                    // page for the next load-more.
                    pageInfo.nextPage();
                    // Ads are placed after the items reach the adapter because insertTTAds
                    // computes its slots against the adapter's current size.
                    loadAds();
                } else {
                    // The footer switches to its no-more-data state, which stops further load-more
                    // requests.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Passing false ends the refresh or load-more as failed; the page number is left
                // as it was.
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }

    private void loadAds() {
        // A stored Hide_all_ad flag turns off all ad loading, and a platform value other than the
        // two names loads nothing.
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
        // Queued ads are placed first; a request goes out only when the queue is empty, which is
        // the case when insertTTAds calls back through loadAds.
        if (ttNativeExpressAds.size() > 0) {
            insertTTAds();
            return;
        }
        // Asks for one express ad 10 dp narrower than the screen width that DeviceInfoManager
        // reports.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("948132715")
                .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp() - 10, 0)
                .setAdCount(1)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtils.d(TAG, "load tt ads error:" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() > 0) {
                    DebugUtils.d(TAG, "load tt ads size " + ads.size());
                    // Each ad is queued and rendered before insertion; a failed or empty load only
                    // logs, so no ads are requested again until the next page loads.
                    ttNativeExpressAds.addAll(ads);
                    for (int i = 0; i < ads.size(); i++) {
                        TTNativeExpressAd ad = ads.get(i);
                        ad.render();
                    }
                    insertTTAds();
                } else {
                    DebugUtils.d(TAG, "load tt ads size 0");
                }
            }
        });
    }

    private void loadGdtAds() {
        // Requests a full-width, auto-height express ad; loadAD(1) below asks for one ad per call.
        NativeExpressAD gdtNativeExpressAD = new NativeExpressAD(getContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "9013014477363089", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.d("广场舞广告", adError.getErrorMsg());
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // Loaded views join the queue and are placed by insertTTAds, whose first branch
                // handles the tencent platform.
                gdtNativeUnifiedAds.addAll(adList);
                insertTTAds();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }
        });
        // Video ads autoplay only on Wi-Fi and start muted.
        gdtNativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        gdtNativeExpressAD.loadAD(1);
    }

    /**
     * Each pass walks the slots from the top: a slot already holding an ad of the platform is
     * skipped, a slot past the end stops the walk, and an empty queue with a slot still open calls
     * loadAds for another ad. With 12 videos and one queued ad, the ad goes in at 1 and position 7
     * triggers a fetch; the next pass fills 7 and finds 13 open, and the third fills 13 and stops
     * at 19, past the size of 15. An empty queue on entry does nothing.
     */
    private void insertTTAds() {
        int adIndex = 0;
        if (platform.equals("tencent") && gdtNativeUnifiedAds != null && gdtNativeUnifiedAds.size() > 0) {
            if (myAdapter != null) {
                List<Object> mData = myAdapter.getBeans();
                // 插入广告
                while (true) {
                    int position = adStartIndex + (adDivider + 1) * adIndex;
                    if (position >= mData.size()) {
                        // 加完了, 退出
                        return;
                    }
                    Object item = mData.get(position);
                    // After an insertion adIndex is unchanged, so the same slot is read again,
                    // finds the new ad and moves on.
                    if (item instanceof NativeExpressADView) {
                        adIndex++;
                        continue;
                    }
                    if (gdtNativeUnifiedAds.size() <= 0) {
                        break;
                    }
                    // The ad goes into the list returned by getBeans, and only the inserted
                    // position is notified.
                    mData.add(position, gdtNativeUnifiedAds.poll());
                    myAdapter.notifyItemInserted(position);
                    DebugUtils.d(TAG, "insert ad position:" + position);
                }
                // 广告都用完了，再加载
                loadAds();
                return;
            }
        }
        // The same walk for the toutiao platform, matching filled slots by TTNativeExpressAd.
        if (platform.equals("toutiao") && ttNativeExpressAds != null && ttNativeExpressAds.size() > 0) {
            if (myAdapter != null) {
                List<Object> mData = myAdapter.getBeans();
                // 插入广告
                while (true) {
                    int position = adStartIndex + (adDivider + 1) * adIndex;
                    if (position >= mData.size()) {
                        // 加完了, 退出
                        return;
                    }
                    Object item = mData.get(position);
                    if (item instanceof TTNativeExpressAd) {
                        adIndex++;
                        continue;
                    }
                    if (ttNativeExpressAds.size() <= 0) {
                        break;
                    }
                    mData.add(position, ttNativeExpressAds.poll());
                    myAdapter.notifyItemInserted(position);
                    DebugUtils.d(TAG, "insert ad position:" + position);
                }
                // 广告都用完了，再加载
                loadAds();
                return;
            }
        }
    }
}
