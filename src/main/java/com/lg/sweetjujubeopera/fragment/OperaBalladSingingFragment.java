/*
 * Shows a two-column grid of audio repertoire items for one category at a time, with
 * pull-to-refresh, paged load-more and native feed ads placed into the list. initView builds the
 * grid and refresh layout, asks for the categories (whose response builds the tab strip) and
 * starts an auto refresh that loads page 1 of the current category. Each successful page load
 * calls loadAds, which picks an ad source from stored settings and queues loaded ads; insertTTAds
 * then places queued ads into the adapter's list at fixed intervals. The fields page and name are
 * shared state read by every list request, so callers must set them before calling
 * getAudioRepertoryList.
 */
package com.lg.sweetjujubeopera.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.OperaBalladSingingAdapter;
import com.lg.sweetjujubeopera.adapter.OperaBalladSingingNewAdapter;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.bean.AudioCategoryListBean;
import com.lg.sweetjujubeopera.bean.AudioRepertoryListBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.TTAdManagerHolder;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OperaBalladSingingFragment extends BaseFragment {


    @BindView(R.id.magic_opera_ballad_singing)
    MagicIndicator magicOperaBalladSinging;
    @BindView(R.id.rv_opera_ballad_singing)
    RecyclerView rvOperaBalladSinging;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Moves the tab strip's selection when a tab is clicked, through handlePageSelected.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    OperaBalladSingingAdapter operaBalladSingingAdapter;
    OperaBalladSingingNewAdapter newAdapter;
    AudioCategoryListBean categoryListBean;
    AudioRepertoryListBean repertoryListBean;
    /**
     * Stays empty unless the logged-in user has an id; both requests send it.
     */
    String user_id = "";
    /**
     * Category sent before any tab is clicked; a tab click replaces it with that tab's title.
     */
    String name = "精选";
    /**
     * Page numbers start at 1: refresh and tab clicks reset it to 1, load-more adds one, and a
     * failed load-more takes it back.
     */
    int page = 1;
    /**
     * Category titles, filled by getAudioCategoryList; the indicator adapter reads its size and
     * entries.
     */
    List<String> list;
    //广点通原生信息流广告
    private LinkedBlockingQueue<NativeExpressADView> gdtNativeUnifiedAds;
    //穿山甲信息流广告
    private LinkedBlockingQueue<TTNativeExpressAd> ttNativeExpressAds;
    private TTNativeExpressAd mTTAd;
    /**
     * Created in initView; loadTTAds needs it before any TT request.
     */
    private TTAdNative mTTAdNative;
    //广告插入开始位置
    private int adStartIndex = 6;
    //广告插入间隔位置
    private int adDivider = 6;

    @Override
    protected int getLayoutId() {
        return R.layout.opera_ballad_singing_fragment_layout;
    }

    @Override
    protected void initView() {
        //穿山甲广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        //广点通广告
        gdtNativeUnifiedAds = new LinkedBlockingQueue<>();
        // Both queues hold ads that are loaded but not yet placed; ads left over once the current
        // list has no free slot wait here for the next page.
        ttNativeExpressAds = new LinkedBlockingQueue<>();


        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUserId())){
            user_id = UserManager.getInstance().getUserInfo().getUserId();
        }
        list = new ArrayList<>();
        newAdapter = new OperaBalladSingingNewAdapter(getContext());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rvOperaBalladSinging.setLayoutManager(gridLayoutManager);
        rvOperaBalladSinging.setAdapter(newAdapter);
        // The category request runs on its own, so the tab strip appears only when that response
        // arrives, while the list may already be showing.
        getAudioCategoryList();

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        // autoRefresh fires onRefresh at once, so page 1 of the starting category loads without
        // any tab click.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getAudioRepertoryList(name);
            }
        }).autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getAudioRepertoryList(name);
            }
        });
        refreshLayout.setEnableScrollContentWhenRefreshed(true);
    }

    /**
     * Requests one page of the given category; page and user_id come from fields, so page must be
     * set first. Refresh and load-more share this method, so each outcome finishes both
     * indicators.
     */
    private void getAudioRepertoryList(String name) {
        OkGo.<String>get(Config.HOST+"/guangchangwu?m=getAudioRepertoryList").params("category", name).params("page", page).params("user_id", user_id).params(Config.installParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                repertoryListBean = new Gson().fromJson(response.body(), AudioRepertoryListBean.class);
                if (repertoryListBean.isSuccess()) {
                    // Page 1 replaces the adapter contents; any later page is appended to what is
                    // already shown.
                    if (page == 1){
                        newAdapter.clear();
                    }
                    newAdapter.addVideoBeans(repertoryListBean.getResult());
                    newAdapter.notifyDataSetChanged();
                    // Runs after the rows are added so ad slots are counted against the grown
                    // list.
                    loadAds();

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A failed load-more gives its page back, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        });
    }


    /**
     * Appends every returned category title to list, then builds the indicator; a response that is
     * not a success adds nothing, so the strip stays empty.
     */
    private void getAudioCategoryList() {
        OkGo.<String>get(Config.HOST+"/guangchangwu?m=getAudioCategoryList").params("user_id", user_id).params(Config.installParams()).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                categoryListBean = new Gson().fromJson(response.body(), AudioCategoryListBean.class);
                if (categoryListBean.isSuccess()) {
                    for (int i = 0; i < categoryListBean.getResult().size(); i++) {
                        list.add(categoryListBean.getResult().get(i));
                    }
                    initMagicIndicator();
                }
            }
        });
    }

    private void initMagicIndicator() {
        magicOperaBalladSinging.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        CommonNavigator navigator = new CommonNavigator(getContext());
        // A pivot of 0.5 keeps the selected tab near the middle when the strip scrolls.
        navigator.setScrollPivotX(0.5f);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                //设置title
                commonPagerTitleView.setText(list.get(index));
                //设置字体颜色
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.black_333333));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.orange_EF4D3A));
                //设置字体大小
                commonPagerTitleView.setTextSize(17);
                //设置加粗
                commonPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                //点击事件
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ends any running refresh or load-more animation, moves the indicator,
                        // then reloads page 1 of the tapped category.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        mFragmentContainerHelper.handlePageSelected(index);
                        // Load-more reuses name later, so it has to hold the tapped category.
                        name = list.get(index);
                        page = 1;
                        getAudioRepertoryList(name);
                    }
                });
                return commonPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                //指示器距底部的偏移
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setRoundRadius(3f);
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.orange_EF4D3A));
                return indicator;
            }
        });
        magicOperaBalladSinging.setNavigator(navigator);
        mFragmentContainerHelper.attachMagicIndicator(magicOperaBalladSinging);
    }


    /**
     * A true "Hide_all_ad" flag skips ads entirely; otherwise "native_ad" equal to "toutiao" picks
     * the TT source, and any other value, including a missing one, picks GDT.
     */
    private void loadAds() {
        if (!SpUtils.decodeBoolean("Hide_all_ad")) {
            if (SPUtils.getInstance().getString("native_ad").equals("toutiao")) {
                loadTTAds();
            } else {
                loadGdtAds();
            }
        }
    }

    /**
     * 穿山甲广告
     */
    private void loadTTAds() {
        // Ads still queued from earlier are placed before any new request is made.
        if (ttNativeExpressAds.size() > 0) {
            insertTTAds();
        } else {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId("948132715")
                    //模板大小设置为自适应
                    .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp() - 10, 0)
                    .setAdCount(1)
                    .build();

            mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int i, String s) {
                    Log.e("listguanggao", "load tt ads error" + ":" + s);
                    // A failed request only closes the refresh and load-more animations, and only
                    // while the list view is still bound.
                    if (rvOperaBalladSinging != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads != null && ads.size() > 0) {
                        Log.e("listguanggao", "load tt ads size " + ads.size());
                        // Ads are queued and rendered before insertTTAds, which only places them
                        // in the list.
                        ttNativeExpressAds.addAll(ads);
                        for (int i = 0; i < ads.size(); i++) {
                            TTNativeExpressAd ad = ads.get(i);
                            ad.render();
                        }
                        insertTTAds();

                    } else {
                        Log.e("listguanggao", "load tt ads size 0");
                    }

                }
            });
        }
    }


    /**
     * 广点通广告
     */
    private void loadGdtAds() {
        // Requests one ad (loadAD(1)); loaded views go into the GDT queue, which insertTTAds
        // checks before the TT queue. onNoAD does nothing, so a failed load gets no retry.
        NativeExpressAD adManager = new NativeExpressAD(getContext(), new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT), "9013014477363089", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {

            }


            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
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
        // Video ads autoplay only on Wi-Fi, and muted.
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build());
        adManager.loadAD(1);
    }

    /**
     * 按间隔把队列中的广告插入列表，队列用完且列表还有空位时继续加载广告
     */
    private void insertTTAds() {
        // Slot i sits at adStartIndex + (adDivider + 1) * i; with 6 and 6 that is 6, 13, 20, so
        // six items lie between ads. After an insert, the same slot now holds an ad, so the next
        // pass finds it and moves i on. A slot past the end returns, keeping extra ads queued. If
        // the queue runs dry while slots remain, loadAds fetches more and ends back here. Example:
        // 20 rows get an ad at 6 (size 21), then slot 13 needs a second ad.
        int i = 0;
        // The GDT branch goes first; the TT branch runs only when the GDT queue is empty or null.
        if (gdtNativeUnifiedAds != null && gdtNativeUnifiedAds.size() > 0 && newAdapter != null) {
            List list = newAdapter.getBeans();
            while (true) {
                int position = adStartIndex + (adDivider + 1) * i;
                if (position >= list.size()) {
                    return;
                }
                Object item = list.get(position);
                if (item instanceof NativeExpressADView) {
                    i++;
                    continue;
                }
                if (gdtNativeUnifiedAds.size() <= 0) {
                    break;
                }
                list.add(position, gdtNativeUnifiedAds.poll());
                // The GDT path redraws the whole list after each insert.
                newAdapter.notifyDataSetChanged();
                Log.e("listguanggao", "insert ad position:" + position);
            }
            loadAds();
            return;
        }

        if (ttNativeExpressAds != null && ttNativeExpressAds.size() > 0 && newAdapter != null) {
            List list = newAdapter.getBeans();
            while (true) {
                int position = adStartIndex + (adDivider + 1) * i;
                if (position >= list.size()) {
                    return;
                }
                Object item = list.get(position);
                if (item instanceof TTNativeExpressAd) {
                    i++;
                    continue;
                }
                if (ttNativeExpressAds.size() <= 0) {
                    break;
                }
                list.add(position, ttNativeExpressAds.poll());
                // The TT path signals only the single inserted row.
                newAdapter.notifyItemInserted(position);
                Log.e("listguanggao", "insert ad position:" + position);
            }
            loadAds();
            return;
        }
    }


}
