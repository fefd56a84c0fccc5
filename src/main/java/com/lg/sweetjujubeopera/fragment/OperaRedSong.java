/*
 * Shows a paged list of opera videos from one of three server lists, chosen by tab index, and
 * mixes native feed ads into it at fixed intervals. A pull-to-refresh sets the page back to 0 and
 * reloads it, and load-more requests the current page. Each page that comes back with items is
 * tagged with the tab's bean type, added to MyAdapter5 and advances the page, then starts ad
 * loading. Ads come from the toutiao or tencent SDK, picked by the stored "key_feed_platform"
 * value; they are buffered in queues and spliced into the adapter's bean list by insertTTAds.
 * initData and the ad methods rely on url, platform and the queues that initView sets.
 */
package com.lg.sweetjujubeopera.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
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

/**
 * 戏曲综艺
 */
public class OperaRedSong extends BaseFragment {

    private static final String TAG = "OperaRedSong";

    @BindView(R.id.rv)
    RecyclerView rv;
    MyAdapter5 myAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    HottestBean hottestBean;

    /**
     * Tab indexes that getInstance stores in the arguments; initView maps each one to a request
     * url and a bean type.
     */
    public final static int TAB_INDEX_0 = 0;
    public final static int TAB_INDEX_1 = 1;
    public final static int TAB_INDEX_2 = 2;

    private List<TTNativeExpressAd> mData;
    private TTAdNative mTTAdNative;
    private String platform;

    /**
     * Loaded ads wait in these queues until insertTTAds polls them into the list; poll takes them
     * in arrival order.
     */
    private LinkedBlockingQueue<NativeUnifiedADData> gdtNativeUnifiedAds;
    private LinkedBlockingQueue<TTNativeExpressAd> ttNativeExpressAds;

    private String url;//请求的地址
    private String tab = "戏曲综艺";//请求的tab名称

    private PageInfo pageInfo = new PageInfo();
    /**
     * Together with adDivider, this sets the ad slots at 1, 7, 13, 19 and so on: one ad followed
     * by five content rows.
     */
    private int adStartIndex = 1;//开始加载广告位置
    private int adDivider = 5;//广告加载的间隔

    private int beanType = 0;//bean类型   0：推荐   1：最新  2：最热

    /**
     * The index is kept in the fragment's arguments under "tabIndex" and read back in initView.
     */
    public static OperaRedSong getInstance(int position){
        OperaRedSong fragment = new OperaRedSong();
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // An index outside 0 to 2 falls through to the recommended list with bean type 0, the same
        // as tab 0.
        int tabIndex = getArguments().getInt("tabIndex", 0);
        if(tabIndex==TAB_INDEX_0){
            url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
            beanType = 0;
        }else if(tabIndex==TAB_INDEX_1){
            url = Config.HOST + "/guangchangwu?m=getXiQuVideoNewList";
            beanType = 1;
        }else if(tabIndex==TAB_INDEX_2){
            url = Config.HOST + "/guangchangwu?m=getXiQuVideoHotList";
            beanType = 2;
        }else{
            url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
            beanType = 0;
        }

        // The ad loader uses the application context, so it does not keep a reference to this
        // fragment's activity.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
        mData = new ArrayList<>();
        platform = SpUtils.decodeString("key_feed_platform");
        gdtNativeUnifiedAds = new LinkedBlockingQueue<>();
        ttNativeExpressAds = new LinkedBlockingQueue<>();
    }


    @Override
    protected void initData() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // autoRefresh starts a refresh at once, so this listener also loads the first page when
        // the fragment is set up.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mData.clear();
                pageInfo.reset();
                // Only the toutiao queue is emptied here, so the next loadTTAds makes a fresh
                // request; the tencent queue keeps what it holds.
                ttNativeExpressAds.clear();
                loadListAd();
            }
        }).autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the same request; pageInfo was already advanced by the last
                // successful page.
                loadListAd();
            }
        });
    }

    private void loadListAd() {
        OkGo.<String>get(url)
                .params("tab",tab)
                .params("page", pageInfo.page)
                .params("active_days",DeviceInfoManager.getInstance().getUseDays())
                .params("channel",AnalyticsConfig.getChannel(getContext()))
                .params("version", Utils.getVersion(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // A failed response, or one with an empty result, ends paging and leaves
                        // the page number unchanged.
                        if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                            // The adapter is built once, on the first page; page 0 (a refresh)
                            // replaces what was shown, later pages append to it.
                            if (myAdapter == null&& pageInfo.isFirstPage()) {
                                myAdapter = new MyAdapter5(getContext(), "-1","首页");
                                rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                rv.setAdapter(myAdapter);
                            }
                            if (pageInfo.isFirstPage()) {
                                myAdapter.clear();
                            }
                            // Each item is tagged with this tab's type (0 recommended, 1 newest, 2
                            // hottest) before it reaches the adapter.
                            for(int i=0;i<hottestBean.getResult().size();i++){
                                hottestBean.getResult().get(i).setType(beanType);
                            }
                            // The click listener is set again on every page, and each time it
                            // captures the same fields.
                            myAdapter.setItemClick(new MyAdapter5.ItemClick() {
                                @Override
                                public void Item(String name, String source1, String videoId,
                                                 String playCategoryId, String playCategoryName, String playArtistId, String playArtistName,
                                                 String playRepertoryId, String playRepertoryName, String playVideoId, String playVideoTitle
                                ,String palyMode,String monitor_time,String videoAd) {
                                    Intent intent = new Intent(getContext(), VideoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("who", 1);
                                    bundle.putString("url", url);
                                    bundle.putString("tab",tab);
                                    bundle.putString("name", name);
                                    bundle.putString("source1", source1);
                                    bundle.putString("voideId", videoId);
                                    bundle.putString("monitor_time", monitor_time);
                                    bundle.putString("video_ad", videoAd);
                                    // By click time the page has been advanced past the last
                                    // loaded page: after pages 0 and 1 have loaded, this sends 2.
                                    bundle.putInt("pageInfo", pageInfo.page);
                                    bundle.putString("playCategoryId", playCategoryId);
                                    bundle.putString("playCategoryName", playCategoryName);
                                    bundle.putString("playArtistId", playArtistId);
                                    bundle.putString("playArtistName", playArtistName);
                                    bundle.putString("playRepertoryId", playRepertoryId);
                                    bundle.putString("playRepertoryName", playRepertoryName);
                                    bundle.putString("playVideoId", playVideoId);
                                    bundle.putString("playVideoTitle", playVideoTitle);
                                    bundle.putString("palyMode",palyMode);
                                    intent.putExtras(bundle);
                                    getContext().startActivity(intent);
                                }
                            });
                            myAdapter.addVideoBeans(hottestBean.getResult());
                            myAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();

                            // The page advances only after a successful non-empty page, so a
                            // failed page is requested again with the same number.
                            pageInfo.nextPage();
                            // Ads are placed only after the new rows are in the adapter, so the
                            // slot positions cover the new page as well.
                            loadAds();
                        }else{
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void loadAds(){
        if(!SpUtils.decodeBoolean("Hide_all_ad")) {
            // Ads load only when "Hide_all_ad" is false; a platform value other than these two
            // loads none.
            if (platform.equals("toutiao")) {
                loadTTAds();
            } else if (platform.equals("tencent")) {
                loadGdtAds();
            }
        }
    }

    private void loadTTAds(){
        // Ads still buffered from an earlier request are placed before any new request is made.
        if(ttNativeExpressAds.size()>0){
            insertTTAds();
        }else {

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_TT_AD_CODE_ID")
                    .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp(), 0)
                    .setAdCount(3)
                    .build();
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    DebugUtils.d(TAG, "load tt ads error:" +  s);
                    // rv is null once the view bindings are cleared, so a late callback skips the
                    // refresh layout.
                    if(rv!=null){
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                    if (ads == null || ads.size() ==0) {
                        DebugUtils.d(TAG, "load tt ads size 0" );
                        return;
                    }
                    DebugUtils.d(TAG, "load tt ads size " + ads.size() );
                    // The ads are queued and rendered first, then placed in the list.
                    ttNativeExpressAds.addAll(ads);

                    for (int i = 0; i < ads.size(); i++) {
                        TTNativeExpressAd ad = ads.get(i);
                        ad.render();
                    }
                    insertTTAds();
                }
            });
        }
    }

    private void loadGdtAds(){
        NativeUnifiedAD adManager = new NativeUnifiedAD(getContext(), "YOUR_GDT_AD_POS_ID", new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // A null list is ignored and onNoAD does nothing, so a failed tencent request
                // leaves the list without new ads.
                if (ads != null) {
                    for (int i = 0; i < ads.size(); i++) {
                        DebugUtils.d(TAG, "gdt ad type:" + ads.get(i).getAdPatternType());
                        gdtNativeUnifiedAds.add(ads.get(i));
                    }
                    insertTTAds();
                }
            }

            @Override
            public void onNoAD(AdError error) {
            }
        });
        // Requests three ads; they reach onADLoaded and then insertTTAds.
        adManager.loadData(3);
    }

    /**
     * Walks the ad slots and fills each empty slot with the next queued ad until the list ends or
     * the queue runs dry. Only the branch for the current platform runs, and each branch returns
     * when done.
     */
    private void insertTTAds(){
        if(platform.equals("tencent")) {
            if (gdtNativeUnifiedAds != null && gdtNativeUnifiedAds.size() > 0 && myAdapter != null) {
                // The ad is inserted into the list that getBeans returns, and the adapter is then
                // notified of the change.
                List beans = myAdapter.getBeans();
                int positionCount = 0;
                int position = 0;
                // After an insert the same slot is checked again; it now holds an ad, so
                // positionCount moves on. With 20 rows, ads go in at 1, 7, 13 and 19, the list
                // grows to 24, and the next slot, 25, ends the loop.
                while ((position = adStartIndex + (positionCount) * (adDivider + 1)) < beans.size()) {
                    // A slot that already holds an ad of this platform's type is skipped, so
                    // running this again after a new page adds ads only to new slots.
                    if (beans.get(position) instanceof NativeUnifiedADData) {
                        positionCount++;
                    } else {
                        if(gdtNativeUnifiedAds.size()>0) {
                            beans.add(position, gdtNativeUnifiedAds.poll());
                            // The tencent branch redraws the whole list after each insert, while
                            // the toutiao branch below reports only the one inserted row.
                            myAdapter.notifyDataSetChanged();
                            DebugUtils.d(TAG, "insert ad position:" + position);
                        }else{
                            // queue used up before the list end: fetch more ads
                            loadAds();
                            return;
                        }
                    }
                }
                return;
            }
        }
        if(platform.equals("toutiao")) {
            if (ttNativeExpressAds != null && ttNativeExpressAds.size() > 0  && myAdapter != null) {
                List beans = myAdapter.getBeans();
                int positionCount = 0;
                int position = 0;
                // Same slot walk as the tencent branch, but it checks for TTNativeExpressAd items.
                while ((position = adStartIndex + (positionCount) * (adDivider + 1)) < beans.size()) {
                    if (beans.get(position) instanceof TTNativeExpressAd) {
                        positionCount++;
                    } else {
                        if(ttNativeExpressAds.size()>0) {
                            beans.add(position, ttNativeExpressAds.poll());
                            myAdapter.notifyItemInserted(position);
                            DebugUtils.d(TAG, "insert ad position:" + position);
                        }else{
                            // queue used up before the list end: fetch more ads
                            loadAds();
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Zero-based page counter; page 0 means the next response replaces the list rather than
     * appending to it.
     */
    class PageInfo{
        int page = 0;
        void nextPage(){
            page++;
        }

        void reset(){
            page = 0;
        }

        boolean isFirstPage(){
            return page == 0;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.opera_red_song;
    }

    @Override
    protected void initDatas(View view) {

    }

}
