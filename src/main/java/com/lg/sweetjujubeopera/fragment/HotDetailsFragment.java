/*
 * Shows one tab of a paged video list fetched from the server and mixes native feed ads from one
 * of two ad SDKs into it. getInstance stores a tab index, and initView turns it into a request URL
 * and an item type. initData wires the pull-to-refresh layout and starts the first load. Each
 * successful page goes through loadListAd into the adapter, advances pageInfo, then calls loadAds,
 * which picks a platform from a stored setting and queues ads. insertTTAds then splices those ads
 * into the adapter's list at fixed spacing. The ad queues, the page counter and the adapter are
 * state shared across these callbacks.
 */
package com.lg.sweetjujubeopera.fragment;

import android.content.Intent;
import android.os.Bundle;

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
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.util.AdError;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.AnalyticsConfig;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class HotDetailsFragment extends BaseFragment {
    private static final String TAG = "HotDetails";

    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;

    /**
     * Filled in by HotDetailsFragment_ViewBinding; both views are null before binding and again
     * after unbind.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Set in initView from the tab index, used for every page request, and passed on to
     * VideoActivity.
     */
    private String url;
    private String id;
    private MyAdapter5 myAdapter;
    /**
     * Holds only the most recently parsed page; each response overwrites it.
     */
    private HottestBean hottestBean;
    //广点通广告
    private LinkedBlockingQueue<NativeUnifiedADData> gdtNativeUnifiedAds;
    /**
     * Ads waiting for a list slot; insertTTAds polls from the head, so ads are placed in the order
     * they arrived.
     */
    private LinkedBlockingQueue<TTNativeExpressAd> ttNativeExpressAds;
    /**
     * Read once in initView; loadAds and insertTTAds act only on "toutiao" or "tencent", so with
     * any other value no ads are requested or inserted.
     */
    private String platform;
    //穿山甲广告
    private TTAdNative mTTAdNative;
    /**
     * Ad slots are adStartIndex + (adDivider + 1) * i, so with 1 and 5 ads go at positions 1, 7,
     * 13 and so on, with five content rows between ads.
     */
    private int adStartIndex = 1;
    private int adDivider = 5;
    private PageInfo pageInfo = new PageInfo();
    /**
     * Stamped onto every received item by setType so the adapter can tell which tab produced it.
     */
    private int beanType = 0;

    // 设置index
    public static HotDetailsFragment getInstance(int index) {
        // Only the tab index goes into the arguments; initView reads it back once the fragment's
        // view is set up.
        HotDetailsFragment sf = new HotDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        sf.setArguments(bundle);
        DebugUtils.d(TAG,"set index:" + index);
        return sf;
    }

    @Override
    protected void initView() {


        Bundle bundle = getArguments();
        // 根据index设置不同的url
        int index = bundle.getInt("index",TAB_INDEX_0);
        DebugUtils.d(TAG,"get index:" + index);

        // Any index other than 0, 1 or 2 leaves url null and beanType 0.
        switch (index) {
            case TAB_INDEX_0: {
                url = Config.HOST + "/guangchangwu?m=recommendXiQuVideoList";
                beanType = 0;
                break;
            }
            case TAB_INDEX_1: {
                url = Config.HOST + "/guangchangwu?m=getXiQuVideoNewList";
                beanType = 1;
                break;
            }
            case TAB_INDEX_2: {
                url = Config.HOST + "/guangchangwu?m=getXiQuVideoHotList";
                beanType = 2;
                break;
            }
        }

        // id becomes the category_id request parameter; it stays null when the arguments carry no
        // "id" entry.
        if (bundle != null) {
            id = bundle.getString("id");
        }

        platform = SpUtils.decodeString("key_feed_platform");
        // New queues are made on each initView, so ads queued for an earlier view are dropped.
        gdtNativeUnifiedAds = new LinkedBlockingQueue<>();
        ttNativeExpressAds = new LinkedBlockingQueue<>();

        //获取TTAdNative对象,广告统一入口
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
    }

    @Override
    protected void initData() {
        super.initData();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // The autoRefresh call chained after this listener fires it at once, which performs the
        // first page load.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 0 and drops queued TT ads, so the reloaded first page
                // gets freshly requested ones; queued GDT ads are kept.
                pageInfo.reset();
                ttNativeExpressAds.clear();
                loadListAd();
            }
        }).autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests pageInfo.page as it stands, which the last successful load
                // has already advanced.
                loadListAd();
            }
        });
    }

    private void loadListAd() {
        // pageInfo advances only after a successful, non-empty response, so after a failed request
        // the same page is requested again.
        OkGo.<String>get(url)
                .params("category_id", id)
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getContext()))
                .params("version",  Utils.getVersion(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson fills HottestBean from the raw body; a body that is not valid JSON
                        // throws here inside the callback.
                        hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                            // The adapter and layout manager are created only once, on the first
                            // page. Page 0 (a refresh) replaces what was shown, and every later
                            // page is appended to the same adapter.
                            if (myAdapter == null && pageInfo.isFirstPage()) {
                                myAdapter = new MyAdapter5(getContext(),"-1","首页");
                                rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                rv.setAdapter(myAdapter);
                            }
                            if (pageInfo.isFirstPage()) {
                                // On page 0 the old rows and any inserted ads are cleared before
                                // the new rows are added, so a refresh replaces the list.
                                myAdapter.clear();
                            }
                            for (int i = 0; i < hottestBean.getResult().size(); i++) {
                                hottestBean.getResult().get(i).setType(beanType);
                            }

                            // The listener is set again for every page; it reads url, id and
                            // pageInfo.page when a row is tapped, not when the listener is set.
                            myAdapter.setItemClick(new MyAdapter5.ItemClick() {
                                @Override
                                public void Item(String name, String source, String voideId, String playCategoryId, String playCategoryName, String playArtistId,
                                                 String playArtistName, String playRepertoryId, String playRepertoryName, String playVideoId,
                                                 String playVideoTitle, String playMode, String monitorTime, String basicVideoAd) {
                                    Intent intent = new Intent(getContext(), VideoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("who",2);
                                    bundle.putString("url",url);
                                    bundle.putString("category_id",id);
                                    bundle.putString("name",name);
                                    bundle.putString("source1",source);
                                    bundle.putString("voideId",voideId);
                                    bundle.putString("monitor_time",monitorTime);
                                    bundle.putString("video_ad",basicVideoAd);
                                    // By tap time pageInfo has moved past the last loaded page, so
                                    // this is the next page to fetch, e.g. 2 after pages 0 and 1
                                    // have loaded.
                                    bundle.putInt("pageInfo",pageInfo.page);
                                    bundle.putString("playCategoryId",playCategoryId);
                                    bundle.putString("playCategoryName",playCategoryName);
                                    bundle.putString("playArtistId",playArtistId);
                                    bundle.putString("playArtistName",playArtistName);
                                    bundle.putString("playRepertoryId",playRepertoryId);
                                    bundle.putString("playRepertoryName",playRepertoryName);
                                    bundle.putString("playVideoId",playVideoId);
                                    bundle.putString("playVideoTitle",playVideoTitle);
                                    bundle.putString("playMode",playMode);
                                    intent.putExtras(bundle);
                                    getContext().startActivity(intent);
                                }
                            });
                            myAdapter.addVideoBeans(hottestBean.getResult());
                            myAdapter.notifyDataSetChanged();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Advancing only here keeps page 0 as the first page until its data
                            // has arrived, which the isFirstPage checks above rely on.
                            pageInfo.nextPage();
                            // Ads are fetched after each page so the newly appended rows also get
                            // ad slots.
                            loadAds();
                        } else {
                            // An unsuccessful or empty result is treated as the end of the list,
                            // and load-more stops firing.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Passing false marks both the refresh and the load-more as failed, so the
                        // header and footer show a failed state.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    private void loadAds() {
        // The "Hide_all_ad" setting turns off every ad request.
        if (!SpUtils.decodeBoolean("Hide_all_ad")) { //没关闭广告的时候才去加载
            if (platform.equals("toutiao")) {
                loadTTAds();
            } else if (platform.equals("tencent")) {
                loadGdtAds();
            }
        }
    }

    private void loadTTAds() {
        // Queued ads are used first; a new request is made only once the queue is empty.
        if (ttNativeExpressAds.size()>0) {
            insertTTAds();
        } else {
            //feed广告请求类型参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_TT_FEED_CODE_ID")
                    //模板渲染宽高，以该参数作为参考，但是实际显示受模板具体实现影响。激励仅支持全屏。
                    //个性化模板广告需要传入期望广告view的宽、高，单位dp，
                    .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp(), 0)
                    .setAdCount(3) //请求3条广告
                    .build();

            //调用feed广告异步请求接口
            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    DebugUtils.d(TAG,"load tt ads error:" + message);
                    if (rv != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // An empty reply leaves the queue unchanged and inserts nothing.
                    if (ads == null || ads.size() == 0){
                        DebugUtils.d(TAG,"load tt ads size 0");
                        return;
                    }
                    DebugUtils.d(TAG,"load tt ads size " + ads.size());
                    ttNativeExpressAds.addAll(ads);
                    for (int i = 0; i < ads.size(); i++) {
                        //渲染模板广告
                        TTNativeExpressAd ad = ads.get(i);
                        // Rendering starts for each ad before it is placed in the list.
                        ad.render();
                    }
                    insertTTAds();
                }
            });
        }
    }

    private void loadGdtAds() {
        // Requests up to three GDT native ads; on failure nothing is queued, since onNoAD does
        // nothing.
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(getContext(), "YOUR_GDT_NATIVE_POS_ID", new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> adList) {
                if (adList == null) return;
                boolean haveNewAd = false;
                for (int i=0; i<adList.size();i++){
                    // Only non-video ads are queued; if every returned ad is a video, haveNewAd
                    // stays false and nothing is inserted.
                    if( adList.get(i).getAdPatternType() != AdPatternType.NATIVE_VIDEO){   //返回的广告视频不插入到列表中
                        gdtNativeUnifiedAds.add(adList.get(i));
                        haveNewAd = true;
                    }
                }
                if (haveNewAd) {
                    // insertTTAds serves both platforms and takes its GDT branch from platform.
                    insertTTAds();
                }
            }

            //广告加载失败
            @Override
            public void onNoAD(AdError adError) {}
        });
        nativeUnifiedAD.loadData(3); // 加载广告
    }

    /**
     * Walks slot positions in the adapter's list and puts one queued ad at each slot that does not
     * already hold one. With 10 content rows and 3 queued ads, slot 1 gets an ad (11 rows) and
     * slot 7 gets one (12 rows). Slot 13 is then past the end, so the method returns with one ad
     * still queued. If the queue empties first, the loop breaks instead and loadAds requests more.
     */
    private void insertTTAds() {
        if (platform.equals("tencent") && gdtNativeUnifiedAds!=null && gdtNativeUnifiedAds.size()>0 && myAdapter!=null) {
            // Ads are inserted directly into the list returned by getBeans, and the adapter is
            // notified after each insertion.
            List list = myAdapter.getBeans();
            for (int i=0;;i++) {
                int position = adStartIndex + (adDivider + 1) * i;
                if (position < list.size()) {  //有些位置已经是广告了
                    if(list.get(position) instanceof NativeUnifiedADData) {
                        // A slot already holding an ad from an earlier pass is skipped without
                        // using up a queued ad.
                        continue;
                    }
                    if (gdtNativeUnifiedAds.size() > 0) {
                        list.add(position, gdtNativeUnifiedAds.poll());
                        myAdapter.notifyDataSetChanged();
                        DebugUtils.d(TAG,"insert ad position:" + position);
                    } else {
                        break;
                    }
                } else {
                    // Reaching the end of the list returns without requesting more ads, so
                    // leftover ads stay queued for the next page.
                    return;
                }
            }
            // Reached only through the break above, when the queue emptied before the list ended.
            loadAds();  //递归，多加载几个广告
        }
        else if (platform.equals("toutiao") && ttNativeExpressAds!=null && ttNativeExpressAds.size()>0 && myAdapter!=null) {
            List list = myAdapter.getBeans();
            for (int i=0;;i++) {
                int position = adStartIndex + (adDivider + 1) * i;
                if (position < list.size()) {  //有些位置已经是广告了
                    if(list.get(position) instanceof TTNativeExpressAd) {
                        continue;
                    }
                    if (ttNativeExpressAds.size() > 0) {
                        list.add(position, ttNativeExpressAds.poll());
                        myAdapter.notifyDataSetChanged();
                        DebugUtils.d(TAG,"insert ad position:" + position);
                    } else {
                        break;
                    }
                } else {
                    return;
                }
            }
            loadAds();  //递归，多加载几个广告
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hot_details;
    }

    /**
     * Page counter shared by the request parameters, the clear-on-page-0 step and the bundle
     * handed to VideoActivity.
     */
    class PageInfo{
        int page = 0;
        void nextPage(){
            page ++;
        }
        void reset(){
            page = 0;
        }
        boolean isFirstPage(){
            return page == 0;
        }

    }
}
