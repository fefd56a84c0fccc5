/*
 * Shows one opera category tab as a 12-column grid whose sections load through chained HTTP
 * requests, with native ads placed among the rows. The tab named "推荐" uses BeanAdapter and fetches
 * categories, repertory, artists and a paged video list in turn. Any other tab uses
 * BeanOtherAdapter: it fetches artists and repertory only when the category's flags are 1, then
 * its paged videos. Each response appends typed Bean rows to the shared beans list and announces
 * the new range, and the span lookup turns each row type into a width. After every video page,
 * loadAds fills a per-platform ad pool and insertTTAds places those ads at the top, after the
 * repertory row or at fixed intervals among the videos; pull-to-refresh resets to page 0 and
 * reruns the chain, while load-more requests only the next video page.
 */
package com.lg.sweetjujubeopera.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.ad.AdConfig;
import com.lg.sweetjujubeopera.adapter.BeanAdapter;
import com.lg.sweetjujubeopera.adapter.BeanOtherAdapter;
import com.lg.sweetjujubeopera.app.MyApp;
import com.lg.sweetjujubeopera.bean.Bean;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.decorations.SuperItemDecoration;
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
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 戏剧tab 热门Fragment
 */
public class HomeOperaItemBaseFragment extends Fragment {
    private static final String TAG = HomeOperaItemBaseFragment.class.getSimpleName();
    private SmartRefreshLayout refreshLayout;
    private RecyclerView listview;
    /**
     * Created only by initData(false) on the "推荐" tab; on any other tab it stays null, and
     * insertTTAds uses that null to tell which tab it is filling.
     */
    private BeanAdapter beanAdapter;
    /**
     * Created only on tabs not named "推荐"; the span lookup and the other-tab request chain read it
     * there.
     */
    private BeanOtherAdapter beanOtherAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Row list handed to the adapter by setBeans. Every request callback takes beans.size() before
     * appending as the start of the range it announces, so those positions match the adapter's
     * rows only while the adapter reads this same list.
     */
    private ArrayList<Bean> beans;
    private View mRootView;
    /**
     * Zero-based page of the video list: reset to 0 on refresh, raised before each load-more, and
     * lowered again by a failed load-more so the same page is asked for next time. Page 0 is the
     * only page that adds the video section title.
     */
    private int currentPage = 0;//当前页数
    /**
     * Ad network taken from the "native_ad" preference; loadAds and insertTTAds act only on
     * "toutiao" or "tencent" and do nothing for any other value.
     */
    private String platform;

    /**
     * Pool of loaded GDT express ad views; insertTTAds takes from it with poll, which returns null
     * once the queue is empty and leads to another load.
     */
    private LinkedBlockingQueue<NativeExpressADView> gdtNativeUnifiedAds;//广点通模版广告
    /**
     * Pool of loaded TT express ads; loadTTAds asks the network for more only when this is empty.
     */
    private LinkedBlockingQueue<TTNativeExpressAd> ttNativeExpressAds;//头条模版广告
    /**
     * Built from the application context in onViewCreated and used by loadTTAds for every TT ad
     * request.
     */
    private TTAdNative mTTAdNative;
    //每7个item插入一个广告
    private int adDivider = 7;
    /**
     * Category shown by this tab, read from the arguments in onCreateView. Its name "推荐" selects
     * the recommend layout, its id goes with the other-tab requests and the click extras, and its
     * show flags decide which other-tab sections load.
     */
    private HotBean.ResultBean info;


    /**
     * Packs the category as a serializable argument under "info", which onCreateView reads back; a
     * fragment built any other way has no such argument to read.
     */
    public static HomeOperaItemBaseFragment getInstance(HotBean.ResultBean info) {
        HomeOperaItemBaseFragment baseFragment = new HomeOperaItemBaseFragment();
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        baseFragment.setArguments(args);
        return baseFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The category is read on every view creation, so the argument set by getInstance is a
        // precondition for all the code below.
        info = (HotBean.ResultBean) getArguments().getSerializable("info");
        mRootView = inflater.inflate(R.layout.fragment_home_opera_item_layout, container, false);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        listview = mRootView.findViewById(R.id.listview);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Twelve spans let the lookup below use widths 3, 4, 6 and 12: a row of span 3 puts four
        // items in a line, span 4 three, span 6 two, and span 12 fills the whole line.
        gridLayoutManager = new GridLayoutManager(mRootView.getContext(), 12);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The Umeng content-exposure event is built and sent inside the span lookup, so it
                // fires each time the grid asks for any position's span, not once per shown item.
                Map<String, Object> map = new HashMap<>();
                //视频名称
                map.put("Um_Key_VideoName", info.getName());
                //视频ID
                map.put("Um_Key_VideoID", info.getId());
                //曝光渠道
                map.put("Um_Key_ExposureChannel", "");
                //曝光位置
                map.put("Um_Key_ExposureLocation", "戏曲红歌顶部Tab");
                //用户等级
                map.put("Um_Key_UserLevel", DeviceInfoManager.getInstance().getUseDays());
                MobclickAgent.onEventObject(getContext(), "Um_Event_ContentExposure", map);
                // The tab name picks the adapter to ask for the view type, matching the one
                // initData attached; the other adapter is null on that tab.
                if (info.getName().equals("推荐")) {
                    // Example: 8 category rows of type 1 take span 3 each, so they fill exactly
                    // two lines of four, while a title row of type 2, 4 or 6 always takes a line
                    // to itself.
                    switch (beanAdapter.getItemViewType(position)) {
                        case 1://本周热播
                            return 3;
                        case 2://热播剧目 标题栏
                            return 12;
                        case 3://热播剧目
                            return 4;
                        case 4://名家名票标题栏
                            return 12;
                        case 5://名家名票
                            return 3;
                        case 6://热播视频标题栏
                            return 12;
                        case 7://热播剧目布局
                            return 12;
                        case 8://热播视频
                            return 6;
                    }
                } else {
                    // Types 3 and 5 are not listed here because on these tabs each is a single
                    // Bean holding a whole list (see getFamous and getTeleplay), so it falls
                    // through to the full width of 12.
                    switch (beanOtherAdapter.getItemViewType(position)) {
                        case 1://本周热播
                            return 3;
                        case 2://热播剧目 标题栏
                            return 12;
                        case 4://名家名票标题栏
                            return 12;
                        case 6://热播视频标题栏
                            return 12;
                        case 8://热播视频
                            return 6;
                    }
                }
                // Ad rows (types 10 and 11) and any unlisted type reach this default and take the
                // whole line.
                return 12;
            }
        });
        listview.setLayoutManager(gridLayoutManager);
        listview.addItemDecoration(new SuperItemDecoration(0, Utils.dp2px(getContext(), 15), Utils.dp2px(getContext(), 20),
                Utils.dp2px(getContext(), 15), Utils.dp2px(getContext(), 0), Utils.dp2px(getContext(), 15), 0));
        // A fresh list for each created view; initData(false) hands it to the newly built adapter.
        beans = new ArrayList<>();
        //监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request, which reads currentPage when it is built;
                // onError lowers it again if that page fails.
                currentPage++;
                loadMore();
            }

            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Back to page 0 so the video request adds its section title again after
                // initData(true) has emptied the adapter.
                currentPage = 0;
                initData(true);
            }
        });

        // The requests started here answer asynchronously, so their callbacks reach loadAds only
        // after this method has returned and the ad pools and platform below are set.
        initData(false);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
        // The ad platform is read once per created view; a later change to the preference takes
        // effect the next time the view is created.
        platform = SPUtils.getInstance().getString("native_ad");
        //初始化广告池
        gdtNativeUnifiedAds = new LinkedBlockingQueue<>();
        ttNativeExpressAds = new LinkedBlockingQueue<>();

    }

    //加载数据
    private void initData(boolean isRefresh) {
        // With isRefresh false, this is the first call: it creates the adapter, wires the click
        // handler and attaches it to the list. With isRefresh true, it reuses that adapter and only
        // clears it, so initData(false) must have run first.
        if (info.getName().equals("推荐")) {
            if (isRefresh) {
                beanAdapter.clear();
            } else {
                beanAdapter = new BeanAdapter(getContext());
                beanAdapter.setListener(new BeanAdapter.ItemClickListener() {
                    @Override
                    public void onItemClickListener(Object item) {
                        //点击之后跳视频播放
                        HottestBean.ResultBean info = (HottestBean.ResultBean) item;
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        Bundle bundle = new Bundle();
                        // who 1 with the recommend video list URL and the tab value marks this
                        // launch as coming from the recommend tab; other tabs send who 2 and the
                        // hot-list URL.
                        bundle.putInt("who", 1);
                        bundle.putString("url", Config.HOST + "/guangchangwu?m=recommendXiQuVideoList");
                        bundle.putString("tab", "戏曲综艺");
                        // The local info shadows the field, so the category id is read
                        // through the outer instance. The other bundle values come from the
                        // clicked video.
                        bundle.putString("category_id", HomeOperaItemBaseFragment.this.info.getId());
                        // Concatenating with an empty string stores monitor_time as text whatever
                        // its type.
                        bundle.putString("monitor_time", info.getMonitor_time() + "");
                        bundle.putString("video_ad", info.getVideo_ad());
                        //分享数据
                        bundle.putString("name", info.getName());
                        //视频url
                        bundle.putString("source1", info.getVideo_url());
                        //视频id
                        bundle.putString("voideId", String.valueOf(info.getId()));
                        bundle.putString("Cover_url", info.getCover_url());
                        bundle.putInt("Play_count", info.getPlay_count());
                        bundle.putInt("pageInfo", 1);

                        //  友盟
                        bundle.putString("playCategoryId", String.valueOf(info.getCategory_id()));//分类id
                        bundle.putString("playCategoryName", info.getCategory_name());//分类名称
                        bundle.putString("playArtistId", String.valueOf(info.getArtist_id()));//名家id
                        bundle.putString("playArtistName", info.getArtist_name());//名家名字
                        bundle.putString("playRepertoryId", String.valueOf(info.getRepertory_id()));//剧目id
                        bundle.putString("playRepertoryName", info.getRepertory_name());//剧目名字
                        bundle.putString("playVideoId", String.valueOf(info.getId()));//视频id
                        bundle.putString("playVideoTitle", info.getName());//视频名

                        if (!TextUtils.isEmpty(info.getVideo_ad())) {//广告通知
                            bundle.putString("video_ad", info.getVideo_ad());
                        }
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                // The adapter also gets the category id, the same value the click handler sends as
                // category_id.
                beanAdapter.setCategory_id(info.getId());
                beanAdapter.setBeans(beans);
                listview.setAdapter(beanAdapter);
            }
            // Starts the "推荐" chain: categories, then repertory, artists, then videos. Each step
            // starts the next one from onFinish.
            getRecommendTopXiqu();
        } else {
            if (isRefresh) {
                Log.d("进度", "清除");
                beanOtherAdapter.clear();
            } else {
                Log.d("进度", "初始化");
                beanOtherAdapter = new BeanOtherAdapter(getContext());
                beanOtherAdapter.setListener(new BeanOtherAdapter.ItemClickListener() {
                    @Override
                    public void onItemClickListener(Object item) {
                        //点击之后跳视频播放
                        HottestBean.ResultBean info = (HottestBean.ResultBean) item;
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        Bundle bundle = new Bundle();
                        // who 2 and the hot-list URL mark launches from a non-recommend tab;
                        // unlike the recommend handler, no tab extra is sent.
                        bundle.putInt("who", 2);
                        bundle.putString("url", Config.HOST + "/guangchangwu?m=getXiQuVideoHotList");
                        bundle.putString("monitor_time", info.getMonitor_time() + "");
                        bundle.putString("video_ad", info.getVideo_ad());
                        bundle.putString("category_id", HomeOperaItemBaseFragment.this.info.getId());
                        //分享数据
                        bundle.putString("name", info.getName());
                        //视频url
                        bundle.putString("source1", info.getVideo_url());
                        //视频id
                        bundle.putString("voideId", String.valueOf(info.getId()));
                        bundle.putString("Cover_url", info.getCover_url());
                        bundle.putInt("Play_count", info.getPlay_count());
                        bundle.putInt("pageInfo", 1);

                        //  友盟
                        bundle.putString("playCategoryId", String.valueOf(info.getCategory_id()));//分类id
                        bundle.putString("playCategoryName", info.getCategory_name());//分类名称
                        bundle.putString("playArtistId", String.valueOf(info.getArtist_id()));//名家id
                        bundle.putString("playArtistName", info.getArtist_name());//名家名字
                        bundle.putString("playRepertoryId", String.valueOf(info.getRepertory_id()));//剧目id
                        bundle.putString("playRepertoryName", info.getRepertory_name());//剧目名字
                        bundle.putString("playVideoId", String.valueOf(info.getId()));//视频id
                        bundle.putString("playVideoTitle", info.getName());//视频名

                        if (!TextUtils.isEmpty(info.getVideo_ad())) {//广告通知
                            bundle.putString("video_ad", info.getVideo_ad());
                        }
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                beanOtherAdapter.setCategory_id(info.getId());
                beanOtherAdapter.setBeans(beans);
                listview.setAdapter(beanOtherAdapter);
            }
            // Starts the other-tab chain: artists, repertory, then page 0 of the videos, with each
            // of the first two skipped when its category flag is not 1.
            getFamous();
        }

    }


    //加载更多的数据
    private void loadMore() {
        // Load-more fetches only the next video page of the current tab; the category, repertory
        // and artist sections load once per refresh.
        if (info.getName().equals("推荐")) {
            getRecommendVideos();
        } else {
            getVideos();
        }

    }

    /**
     * 获取分类
     */
    private void getRecommendTopXiqu() {
        // Every recommend request sends the device id and the install parameters from Config; only
        // the video requests add tab and page.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendTopXiQuCategory")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        DebugUtils.d(TAG, result);
                        // Gson maps the body onto HotBean; the list is used only when success is
                        // set and the result holds at least one category.
                        HotBean hotBean = new Gson().fromJson(result, HotBean.class);
                        int preSize = beans.size();
                        int itemCount = 0;
                        if (hotBean.isSuccess() && (hotBean.getResult().size() > 0)) {
                            List<HotBean.ResultBean> list = hotBean.getResult();
                            for (int i = 0; i < list.size(); i++) {
                                beans.add(new Bean(1, list.get(i)));
                            }
                            // Two fixed entries with id "0" follow the server categories, so a
                            // successful call always ends the category grid with 观看历史 and 更多分类.
                            beans.add(new Bean(1, new HotBean.ResultBean("观看历史", "0", "",0,0,0)));
                            beans.add(new Bean(1, new HotBean.ResultBean("更多分类", "0", "",0,0,0)));
                            // Example: 6 categories give 6 + 2 = 8 new rows starting at preSize,
                            // which fill two lines at span 3.
                            itemCount = hotBean.getResult().size() + 2;
                        }
                        // itemCount stays 0 when the call failed or returned nothing, so no rows
                        // are announced for this section.
                        beanAdapter.notifyItemRangeInserted(preSize, itemCount);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // OkGo calls onFinish once the request ends, whether or not it succeeded,
                        // so the next section still loads after a failure here.
                        getRecommendTeleplay();
                    }
                });
    }

    //推荐 热播剧目
    private void getRecommendTeleplay() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuRepertoryList")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();

                        RepertoireBean repertoireBean = new Gson().fromJson(result, RepertoireBean.class);

                        int preSize = beans.size();
                        int itemCount = 0;
                        if (repertoireBean.isSuccess() && (repertoireBean.getResult().size() > 0)) {
                            // A type-2 title precedes the repertory items, so the count is items
                            // plus one: 3 dramas add 4 rows, and the 3 items share one line at
                            // span 4.
                            beans.add(new Bean(2, new Object()));
                            for (int i = 0; i < repertoireBean.getResult().size(); i++) {
                                beans.add(new Bean(3, repertoireBean.getResult().get(i)));
                            }
                            itemCount = repertoireBean.getResult().size() + 1;
                        }
                        beanAdapter.notifyItemRangeInserted(preSize, itemCount);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Moves the chain on whatever this request's outcome was.
                        getRecommendFamous();
                    }
                });
    }

    //推荐 名家名票
    private void getRecommendFamous() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuArtistList")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        FamousExpertsBean famousExpertsBean = new Gson().fromJson(response.body(), FamousExpertsBean.class);
                        int preSize = beans.size();
                        int itemCount = 0;
                        if (famousExpertsBean.isSuccess() && (famousExpertsBean.getResult().size() > 0)) {
                            // Artists get a type-4 title and one type-5 row each; 8 artists add 9
                            // rows, and the 8 fill two lines at span 3.
                            beans.add(new Bean(4, new Object()));
                            for (int i = 0; i < famousExpertsBean.getResult().size(); i++) {
                                beans.add(new Bean(5, famousExpertsBean.getResult().get(i)));
                            }
                            itemCount = famousExpertsBean.getResult().size() + 1;
                        }
                        beanAdapter.notifyItemRangeInserted(preSize, itemCount);

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both calls use the same endpoint and page. Only getRecommendVideos
                        // appends rows, and getRecommendVideosForAds only triggers ad loading.
                        getRecommendVideos();
                        getRecommendVideosForAds();
                    }
                });
    }

    //推荐 热播视频
    private void getRecommendVideos() {
        // currentPage is read when the request is built, which is why onLoadMore raises it first;
        // page 0 is the first or refreshed load.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuVideoList")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params("tab", "戏曲综艺")
                .params("page", currentPage)
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        DebugUtils.d(TAG, result);
                        HottestBean hottestBean = new Gson().fromJson(result, HottestBean.class);
                        int preSize = beans.size();
                        int itemCount = 0;
                        if (hottestBean.isSuccess() && (hottestBean.getResult().size() > 0)) {
                            // The section title is added only with page 0, so later pages append
                            // their videos straight after the previous ones.
                            if (currentPage == 0) {
                                beans.add(new Bean(6, new Object()));
                            }
                            for (int i = 0; i < hottestBean.getResult().size(); i++) {
                                beans.add(new Bean(8, hottestBean.getResult().get(i)));
                            }
                            if (currentPage == 0) {
                                // Example: 10 videos on page 0 add 11 rows; 10 videos on page 2
                                // add 10.
                                itemCount = hottestBean.getResult().size() + 1;//多加上一个标题
                            } else {
                                itemCount = hottestBean.getResult().size();
                            }
                            // A non-empty page ends both spinners and keeps load-more on, which
                            // also turns it back on after an empty page is followed by a refresh.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            // An unsuccessful or empty page ends both spinners and turns load-more
                            // off, so no further pages are asked for until a later page succeeds.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);
                        }
                        // The range starts at preSize, the size before this page's rows were
                        // appended.
                        beanAdapter.notifyItemRangeInserted(preSize, itemCount);
                        // Ads are requested after every page so the newly appended video rows can
                        // get their interval ads.
                        loadAds();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed load-more gives its page back, so the next one asks for it again.
                        if (currentPage > 0) {
                            currentPage--;
                        }
                        // Passing false ends the spinners in their failed state; this code leaves
                        // the load-more setting as it was.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    //推荐 热播视频
    private void getRecommendVideosForAds() {
        // Sends the same request as getRecommendVideos for the same page, but its success only
        // calls loadAds and never reads the body, so it adds no rows.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuVideoList")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params("tab", "戏曲综艺")
                .params("page", currentPage)
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loadAds();

                    }
                });
    }

    //出名家名票
    private void getFamous() {
        // Artists load only when the category's show_artist is 1; otherwise the chain moves
        // straight on to the repertory.
        if (info.getShow_artist() == 1) {
            OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuArtistListByCategory")
                    .params("category_id", info.getId())
                    .params(Config.installParams())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();
                            FamousExpertsBean famousExpertsBean = new Gson().fromJson(result, FamousExpertsBean.class);
                            int preSize = beans.size();
                            int itemCount = 0;
                            if (famousExpertsBean.isSuccess() && (famousExpertsBean.getResult().size() > 0)) {
                                beans.add(new Bean(4, new Object()));
                                // The whole artist list goes into one type-5 Bean, so title and
                                // list make exactly 2 rows, and the span lookup gives that row the
                                // full width.
                                beans.add(new Bean(5, famousExpertsBean.getResult()));
                                itemCount = 2;
                            }
                            beanOtherAdapter.notifyItemRangeInserted(preSize, itemCount);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs whether or not the artist request succeeded.
                            getTeleplay();
                        }
                    });
        } else {
            getTeleplay();
        }

    }

    //热播剧目
    private void getTeleplay() {
        // Repertory loads only when show_repertory is 1; otherwise the video page follows at once.
        if (info.getShow_repertory() == 1) {
            OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuRepertoryListByCategory")
                    .params("category_id", info.getId())
                    .params(Config.installParams())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.d("热门剧目", response.body());
                            String result = response.body();
                            RepertoireBean repertoireBean = new Gson().fromJson(result, RepertoireBean.class);

                            int preSize = beans.size();
                            int itemCount = 0;
                            if (repertoireBean.isSuccess() && (repertoireBean.getResult().size() > 0)) {
                                beans.add(new Bean(2, new Object()));
                                // As with artists, one type-3 Bean holds the whole list;
                                // insertTTAds later looks for this row to put an ad right after
                                // it.
                                beans.add(new Bean(3, repertoireBean.getResult()));
                                itemCount = 2;
                            }
                            beanOtherAdapter.notifyItemRangeInserted(preSize, itemCount);

                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            getVideos();
                        }
                    });
        } else {
            getVideos();
        }
    }

    //热播视频
    private void getVideos() {
        // Same paging, title and spinner rules as getRecommendVideos, but filtered by category_id
        // and announced to beanOtherAdapter.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoHotList")
                .params("category_id", info.getId())
                .params("page", currentPage)
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        DebugUtils.d(TAG, result);
                        HottestBean hottestBean = new Gson().fromJson(result, HottestBean.class);
                        int preSize = beans.size();
                        int itemCount = 0;
                        if (hottestBean.isSuccess() && (hottestBean.getResult().size() > 0)) {
                            if (currentPage == 0) {
                                beans.add(new Bean(6, new Object()));
                            }
                            for (int i = 0; i < hottestBean.getResult().size(); i++) {
                                beans.add(new Bean(8, hottestBean.getResult().get(i)));
                            }
                            if (currentPage == 0) {
                                itemCount = hottestBean.getResult().size() + 1;//多加上一个标题
                            } else {
                                itemCount = hottestBean.getResult().size();
                            }
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            refreshLayout.setEnableLoadMore(false);
                        }
                        beanOtherAdapter.notifyItemRangeInserted(preSize, itemCount);
                        // As on the recommend tab, every page, page 0 included, leads to an ad
                        // load.
                        loadAds();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Gives back the page of a failed load-more; page 0 is never lowered below
                        // zero.
                        if (currentPage > 0) {
                            currentPage--;
                        }
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void loadAds() {
        // A stored Hide_all_ad flag stops every ad load, and with it all the ad insertion that
        // starts from here.
        if (SpUtils.decodeBoolean("Hide_all_ad"))
            return;
        if (platform.equals("toutiao")) {
            loadTTAds();
        } else if (platform.equals("tencent")) {
            loadGdtAds();
        }
    }

    private void loadTTAds() {
        // Ads left in the pool from an earlier load are placed first; a network request is made
        // only when the pool is empty.
        if (ttNativeExpressAds.size() > 0) {
            insertTTAds();
        } else {
            // Asks for one express ad sized to the screen width minus 30 dp, with 0 passed as the
            // height.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_TT_AD_CODE_ID")
                    .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp() - 30, 0f)
                    .setAdCount(1)
                    .build();
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    DebugUtils.d(TAG, "load tt ads error:" + s);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                    // A null or empty list is only logged, so no insertion runs and no further
                    // load is started.
                    if (list != null && list.size() > 0) {
                        DebugUtils.d(TAG, "load tt ads size " + list.size());
                        // Each ad joins the pool and is rendered before insertTTAds takes it from
                        // there.
                        ttNativeExpressAds.addAll(list);
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).render();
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
        // A new NativeExpressAD is built on every call, and the pool is not checked first, so each
        // call makes a network request.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(getContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_PLACEMENT_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // Loaded views join the pool, then insertTTAds, which serves both platforms,
                // places them; the no-ad and render callbacks do nothing, so a load that returns
                // no ad ends the refill chain.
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
        // Video ads autoplay only on Wi-Fi and start muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true).build());
        // Requests a single ad per call.
        nativeExpressAD.loadAD(1);

    }

    private void insertTTAds() {
        // beanAdapter is non-null only on the recommend tab, so this branch fills the recommend
        // list and the else branch fills the other tabs.
        if (beanAdapter != null) {
            if (platform.equals("tencent")) {
                // Placement needs at least one pooled ad; otherwise nothing happens until the next
                // load.
                if (gdtNativeUnifiedAds != null && gdtNativeUnifiedAds.size() > 0) {
                    List<Bean> list1 = beanAdapter.getBeans();
                    // An empty list has no rows to place ads among yet.
                    if (list1.size() == 0)
                        return;
                    // The remote ad config decides whether a banner ad goes at the very top; type
                    // 10 marks GDT ad rows and type 11 TT ad rows, and the top slot is filled only
                    // when it holds neither.
                    if (AdConfig.getAdPositionCfg().isShow_banner_advert()) {
                        //0是否是广告,插入广告，无则插入作为第一个
                        if (list1.get(0).getType() != 10 && list1.get(0).getType() != 11) {
                            Bean bean1 = new Bean(10, gdtNativeUnifiedAds.poll());
                            list1.add(0, bean1);
                            beanAdapter.notifyItemInserted(0);

                            // Scrolls to position 0 so the newly inserted first row is shown.
                            listview.getLayoutManager().scrollToPosition(0);
                            Log.d("广点通", "insert GDT ad position 0 !");
                        }
                    }
                    //找到名家名票标题栏的位置
                    int insertPos = -1;
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getType() == 4) {
                            insertPos = i;
                            Log.d("广点通", "----FAMOUS>" + i);
                            break;
                        }
                    }
                    Log.d("广点通", "start insert ad to video list!");
                    insertPos = -1;
                    // Video ads start three rows after the type-6 video title; with no title yet,
                    // insertPos stays -1 and no interval ads are placed.
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getType() == 6) {
                            insertPos = i + 3;//跳过前3条
                            break;
                        }
                    }
                    if (insertPos > 0) {
                        int count = 0;
                        while (true) {
                            // Slots sit adDivider apart in the list as it grows. Example: a title
                            // at 20 gives slots 23, 30, 37; after an ad lands at 23 that same
                            // position is checked again, found to be an ad and skipped by raising
                            // count, so six videos lie between ads.
                            int position = insertPos + adDivider * count;
                            if (position >= list1.size())
                                break;
                            if (list1.get(position).getType() != 11 && list1.get(position).getType() != 10) {
                                // Once the pool is empty, loadAds fetches one more ad and this
                                // loop stops; that ad's callback re-enters insertTTAds, skips the
                                // filled slots and fills the next, repeating until a slot lies
                                // past the end or a load yields nothing.
                                NativeExpressADView nativeExpressADView = gdtNativeUnifiedAds.poll();
                                if (nativeExpressADView != null) {
                                    list1.add(position, new Bean(10, nativeExpressADView));
                                    beanAdapter.notifyItemInserted(position);
                                } else {
                                    //广告不够，再次加载
                                    loadAds();
                                    break;
                                }
                            } else {
                                // This slot already holds an ad from an earlier pass, so the next
                                // slot is tried.
                                count++;
                            }
                        }
                    }
                }
            } else if (platform.equals("toutiao")) {
                // Same procedure for TT ads, with type 11 rows and the TT pool.
                if (ttNativeExpressAds != null && ttNativeExpressAds.size() > 0) {
                    List<Bean> list1 = beanAdapter.getBeans();
                    if (list1.size() == 0)
                        return;
                    if (AdConfig.getAdPositionCfg().isShow_banner_advert()) {
                        //0位置是否是广告
                        if (list1.get(0).getType() != 10 && list1.get(0).getType() != 11) {
                            Bean bean1 = new Bean(11, ttNativeExpressAds.poll());
                            list1.add(0, bean1);
                            beanAdapter.notifyItemInserted(0);

                            listview.getLayoutManager().scrollToPosition(0);
                            DebugUtils.d(TAG, "insert TT ad position 0 !");
                        }
                    }
                    int insertPos = -1;
                    for (int i = 0; i < list1.size() - 1; i++) {
                        //如果i的类型为3，是热播剧目那一列
                        if (list1.get(i).getType() == 3) {
                            if ((i + 1 < list1.size()) && (list1.get(i + 1).getType() != 3)) {
                                insertPos = i;
                                break;
                            }
                        }
                    }
                    DebugUtils.d(TAG, "start insert ad to video list!");
                    insertPos = -1;
                    for (int i = 0; i < list1.size(); i++) {
                        if (list1.get(i).getType() == 6) {
                            insertPos = i + 3;//跳过前3条
                            break;
                        }
                    }
                    if (insertPos > 0) {
                        int count = 0;
                        while (true) {
                            int position = insertPos + adDivider * count;
                            if (position >= list1.size())
                                break;
                            if (list1.get(position).getType() != 11 && list1.get(position).getType() != 10) {
                                TTNativeExpressAd ttNativeExpressAd = ttNativeExpressAds.poll();
                                if (ttNativeExpressAd != null) {
                                    list1.add(position, new Bean(11, ttNativeExpressAd));
                                    beanAdapter.notifyItemInserted(position);
                                } else {
                                    //广告不够，再次加载
                                    loadAds();
                                    break;
                                }
                            } else {
                                count++;
                            }
                        }
                    }
                }
            }
        } else {
            //插入热门剧目广告
            if (platform.equals("tencent")) {
                // On other tabs, besides the top banner, the first free ad goes right after the
                // repertory row; interval ads in the video section are placed only once that slot
                // already holds an ad.
                if (gdtNativeUnifiedAds != null && gdtNativeUnifiedAds.size() > 0) {
                    List<Bean> list1 = beanOtherAdapter.getBeans();
                    if (list1.size() == 0)
                        return;
                    if (AdConfig.getAdPositionCfg().isShow_banner_advert()) {
                        if (list1.get(0).getType() != 10 && list1.get(0).getType() != 11) {
                            Bean bean1 = new Bean(10, gdtNativeUnifiedAds.poll());
                            list1.add(0, bean1);
                            beanOtherAdapter.notifyItemInserted(0);

                            listview.getLayoutManager().scrollToPosition(0);
                            DebugUtils.d(TAG, "insert GDT ad position 0 !");
                        }
                    }
                    //找到热播剧目的位置，在其后插入
                    int insertPos = 0;
                    // Scans from index 1 for the first type-3 repertory row; with none, insertPos
                    // ends at the last index. Example: after the banner, rows [ad, 4, 5, 2, 3, 6,
                    // ...] stop the scan at 4.
                    while (insertPos < list1.size() - 1) {
                        insertPos++;
                        if (list1.get(insertPos).getType() == 3) {
                            DebugUtils.d(TAG, "----TELEPLAY>" + insertPos);
                            break;
                        }
                    }
                    // Moves to the row after the repertory row, 5 in the example, so the ad lands
                    // just before the video title. With no repertory row this reaches the list
                    // size and the interval branch runs instead.
                    insertPos++;
                    if (insertPos < list1.size() && list1.get(insertPos).getType() != 10 && list1.get(insertPos).getType() != 11) {
                        DebugUtils.d(TAG, "pre insert GDT ad position " + insertPos + " !");
                        // The banner insert above may have taken the only pooled ad, so poll can
                        // return null here, which starts a reload.
                        NativeExpressADView nativeExpressADView = gdtNativeUnifiedAds.poll();
                        if (nativeExpressADView != null) {
                            list1.add(insertPos, new Bean(10, nativeExpressADView));
                            beanOtherAdapter.notifyItemInserted(insertPos);
                            DebugUtils.d(TAG, "insert GDT ad position " + insertPos + " !");
                        } else {
                            //广告不够，再次加载
                            loadAds();
                        }
                    } else {
                        // Reached when the slot after the repertory row already holds an ad or no
                        // such slot exists. In the example, the next call finds the ad at 5 and
                        // the video title at 6, and starts interval ads at 9.
                        DebugUtils.d(TAG, "start insert ad to video list!");
                        insertPos = -1;
                        for (int i = 0; i < list1.size(); i++) {
                            if (list1.get(i).getType() == 6) {
                                insertPos = i + 3;//跳过前3条
                                break;
                            }
                        }
                        if (insertPos > 0) {
                            int count = 0;
                            while (true) {
                                int position = insertPos + adDivider * count;
                                if (position >= list1.size())
                                    break;
                                if (list1.get(position).getType() != 11 && list1.get(position).getType() != 10) {
                                    NativeExpressADView nativeExpressADView = gdtNativeUnifiedAds.poll();
                                    if (nativeExpressADView != null) {
                                        list1.add(position, new Bean(10, nativeExpressADView));
                                        beanOtherAdapter.notifyItemInserted(position);
                                    } else {
                                        //广告不够，再次加载
                                        loadAds();
                                        break;
                                    }
                                } else {
                                    count++;
                                }
                            }
                        }
                    }
                }
            } else if (platform.equals("toutiao")) {
                // TT version of the same placement; it also checks that beanOtherAdapter exists
                // and has rows before reading the first one.
                if (ttNativeExpressAds != null && ttNativeExpressAds.size() > 0) {
                    if (beanOtherAdapter != null && beanOtherAdapter.getBeans().size() > 0) {
                        List<Bean> list1 = beanOtherAdapter.getBeans();
                        DebugUtils.d("fdfdf", "" + list1);
                        DebugUtils.d("fdfdf", "" + list1.get(0).getType());
                        if (AdConfig.getAdPositionCfg().isShow_banner_advert()) {
                            if (list1.get(0).getType() != 10 && list1.get(0).getType() != 11) {
                                Bean bean1 = new Bean(11, ttNativeExpressAds.poll());
                                list1.add(0, bean1);
                                beanOtherAdapter.notifyItemInserted(0);

                                listview.getLayoutManager().scrollToPosition(0);
                                DebugUtils.d(TAG, "insert TT ad position 0 !");
                            }
                        }
                        //找到热播剧目的位置，在其后插入
                        int insertPos = 0;
                        while (insertPos < list1.size() - 1) {
                            insertPos++;
                            if (list1.get(insertPos).getType() == 3) {
                                DebugUtils.d(TAG, "----TELEPLAY>" + insertPos);
                                break;
                            }
                        }
                        insertPos++;
                        // As in the GDT branch, the slot after the repertory row is filled first,
                        // and interval ads come only on a later call.
                        if (insertPos < list1.size() && list1.get(insertPos).getType() != 10 && list1.get(insertPos).getType() != 11) {
                            TTNativeExpressAd ttNativeExpressAd = ttNativeExpressAds.poll();
                            if (ttNativeExpressAd != null) {
                                list1.add(insertPos, new Bean(11, ttNativeExpressAd));
                                beanOtherAdapter.notifyItemInserted(insertPos);
                                DebugUtils.d(TAG, "insert TT ad position " + insertPos + " !");
                            } else {
                                //广告不够，再次加载
                                loadAds();
                            }
                        } else {
                            DebugUtils.d(TAG, "start insert ad to video list!");
                            insertPos = -1;
                            for (int i = 0; i < list1.size(); i++) {
                                if (list1.get(i).getType() == 6) {
                                    insertPos = i + 3;//跳过前3条
                                    break;
                                }
                            }
                            // Interval placement matches the recommend tab: every adDivider
                            // positions from three rows after the video title, skipping slots that
                            // already hold an ad.
                            if (insertPos > 0) {
                                DebugUtils.d(TAG, "first video list position:" + insertPos);
                                int count = 0;
                                while (true) {
                                    int position = insertPos + adDivider * count;
                                    if (position >= list1.size())
                                        break;
                                    if (list1.get(position).getType() != 11 && list1.get(position).getType() != 10) {
                                        TTNativeExpressAd ttNativeExpressAd = ttNativeExpressAds.poll();
                                        if (ttNativeExpressAd != null) {
                                            list1.add(position, new Bean(11, ttNativeExpressAd));
                                            beanOtherAdapter.notifyItemInserted(position);
                                        } else {
                                            //广告不够，再次加载
                                            loadAds();
                                            break;
                                        }
                                    } else {
                                        count++;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
