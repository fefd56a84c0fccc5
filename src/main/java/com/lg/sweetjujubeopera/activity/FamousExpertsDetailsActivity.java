/*
 * Shows one artist's page: a header with the name, description and avatar taken from the launching
 * intent, and a paged list of that artist's videos fetched from the server, with native express
 * ads placed among the rows. Pull-to-refresh clears both lists and resets pageInfo before calling
 * loadListAd, and load-more calls loadListAd for the current page. Each successful, non-empty
 * response appends rows to list, pads mData with nulls to the same length and advances the page.
 * Unless ads are hidden, it then requests one ad, which bindAdListener places into mData. list and
 * mData are both handed to the adapter, and tapping a row opens VideoActivity with the row's and
 * the artist's details.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.FamousExpertsDetailsMyAdapter2;
import com.lg.sweetjujubeopera.app.MyApp;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.TTAdManagerHolder;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class FamousExpertsDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Ad loader created in initData from the shared ad manager and used for every ad request in
     * loadListAd.
     */
    private TTAdNative mTTAdNative;
    /**
     * Video rows gathered across pages. The adapter is built around this same list object, so
     * later pages append to it instead of replacing it.
     */
    private List<HottestBean.ResultBean> list = new ArrayList<>();
    private FamousExpertsDetailsMyAdapter2 myAdapter;
    /**
     * Artist id and category id from the intent extras. Both stay 0 when there are no extras, and
     * both are sent with every page request.
     */
    private int id;
    private int category_id;
    /**
     * Artist name from the extras, shown as the name and the title and sent as the artist
     * parameter. It is null when there are no extras.
     */
    private String name;
    private HottestBean hottestBean;
    /**
     * Ad slots that run alongside list. After each page it is padded with nulls up to list.size(),
     * and bindAdListener replaces some of those nulls with loaded ads.
     */
    private List<TTNativeExpressAd> mData;

    private static final String TAG = "FamousExpertsDetailsActivity";
    /**
     * Zero-based page number sent as the page parameter. It advances only after a successful page
     * with data, so a failed or empty request leaves it unchanged.
     */
    private PageInfo pageInfo = new PageInfo();

    class PageInfo {
        int page = 0;

        PageInfo() {
        }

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_experts_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the toolbar click, using the views of the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);

        // Extras supplied by the caller: name, content, id, category_id, and head, which Glide
        // loads into ivHead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("name");
            tvContent.setText(bundle.getString("content"));
            id = bundle.getInt("id");
            category_id = bundle.getInt("category_id");
            Glide.with(this).load(bundle.getString("head")).into(ivHead);
        }
        tvName.setText(name);
        tvTitle.setText(name);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
        mData = new ArrayList<>();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Refresh drops all rows and ad slots and goes back to page 0 before fetching. autoRefresh
        // triggers this once when the screen opens, which performs the first load.
        refreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        mData.clear();
                        list.clear();
                        if (myAdapter != null) {
                            myAdapter.notifyDataSetChanged();
                        }
                        pageInfo.reset();
                        loadListAd();
                    }
                }).autoRefresh();

        // Load-more fetches pageInfo.page without resetting it, so it continues from the page
        // after the last one that returned data.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadListAd();
            }
        });
    }

    /**
     * Fetches one page of the artist's videos. On success it appends the results, pads mData,
     * advances the page and may request an ad. The refresh and load-more indicators are finished
     * on both the success path and the error path.
     */
    private void loadListAd() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoListByArtist")
                .params("artist_id", id)
                .params("artist", name)
                .params("category_id",category_id)
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(this))
                .params("version", Utils.getVersion(this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a success flag with at least one result counts as data. Any other
                        // response is handled as the end of the data.
                        hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                            // The adapter is created once, on the first page, with list and mData
                            // passed in. Later pages add rows to list and notify the existing
                            // adapter.
                            if (myAdapter == null) {
                                if (pageInfo.isFirstPage()) {
                                    list.addAll(hottestBean.getResult());
                                    myAdapter = new FamousExpertsDetailsMyAdapter2(FamousExpertsDetailsActivity.this, mData, list,""+category_id,""+id,name,"首页");
                                    rv.setLayoutManager(new LinearLayoutManager(FamousExpertsDetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                                    rv.setAdapter(myAdapter);
                                } else {
                                    for (int i = 0; i < hottestBean.getResult().size(); i++) {
                                        list.add(hottestBean.getResult().get(i));
                                    }
                                    myAdapter.setList(list);
                                    myAdapter.notifyDataSetChanged();
                                }
                            } else {
                                for (int i = 0; i < hottestBean.getResult().size(); i++) {
                                    list.add(hottestBean.getResult().get(i));
                                }
                                myAdapter.setList(list);
                                myAdapter.notifyDataSetChanged();
                            }
                            // The click listener is set again after every page. Each new one
                            // replaces the previous one and reads the current id, name and
                            // pageInfo when clicked.
                            myAdapter.setItemClick(new FamousExpertsDetailsMyAdapter2.ItemClick() {
                                //跳到视频播放页
                                @Override
                                public void Item(HottestBean.ResultBean result,String title,String admin_methond,String voideId,String playCategoryId,String playCategoryName,String playArtistId,String playArtistName,String playRepertoryId,String playRepertoryName,String playVideoId,String playVideoTitle,String video_ad) {
                                        Intent intent = new Intent(FamousExpertsDetailsActivity.this, VideoActivity.class);
                                        Bundle bundle1 = new Bundle();
                                        // Extras for the player: who is fixed at 4, while url,
                                        // artist_id, artist, category_id and pageInfo.page
                                        // describe this same list request.
                                        bundle1.putInt("who", 4);
                                        bundle1.putString("artist_id", "" + id);
                                        bundle1.putString("artist", name);
                                        bundle1.putString("category_id", ""+category_id);
                                        bundle1.putString("url", Config.HOST + "/guangchangwu?m=getXiQuVideoListByArtist");
                                        bundle1.putString("name", title);
                                        bundle1.putString("source1", admin_methond);
                                        bundle1.putString("monitor_time", ""+result.getMonitor_time());
                                        // video_ad is first taken from the row. Further down, the
                                        // video_ad argument overwrites it, but only when that
                                        // argument is non-empty.
                                        bundle1.putString("video_ad",result.getVideo_ad());
                                        bundle1.putString("Cover_url",result.getCover_url());
                                        bundle1.putInt("Play_count",result.getPlay_count());
                                        bundle1.putString("voideId",voideId);
                                        bundle1.putInt("pageInfo",pageInfo.page);
                                        bundle1.putString("playCategoryId",playCategoryId);
                                        bundle1.putString("playCategoryName",playCategoryName);
                                        bundle1.putString("playArtistId",playArtistId);
                                        bundle1.putString("playArtistName",playArtistName);
                                        bundle1.putString("playRepertoryId",playRepertoryId);
                                        bundle1.putString("playRepertoryName",playRepertoryName);
                                        bundle1.putString("playVideoId",playVideoId);
                                        bundle1.putString("playVideoTitle",playVideoTitle);
                                        if (!TextUtils.isEmpty(video_ad)){
                                            bundle1.putString("video_ad", video_ad);
                                        }
                                        intent.putExtras(bundle1);
                                        startActivity(intent);
                                }
                            });
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Pads mData with nulls so it holds one slot per row. For example,
                            // when list grows from 10 to 20 rows, mData grows from 10 to 20
                            // entries and indexes 10 to 19 are null.
                            for (int i = mData.size(); i < list.size(); i++) {
                                mData.add(null);
                            }
                            // Advance only after a page with data, so the next load-more asks for
                            // the following page.
                            pageInfo.nextPage();
                            // With ads hidden, no ad is requested.
                            if (SpUtils.decodeBoolean("Hide_all_ad")) {
                                refreshLayout.finishLoadMore();
                            } else {
                                // Requests a single express ad whose width is the screen width
                                // minus 30 dp, with 0 given as the accepted height.
                                AdSlot adSlot = new AdSlot.Builder()
                                        .setCodeId("946096030")
                                        .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp() -30, 0)
                                        .setAdCount(1)//请求广告数量为
                                        .build();
                                mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                                    @Override
                                    public void onError(int code, String message) {
                                        // rv is cleared when the view bindings are released, so
                                        // the indicators are finished only while it is still set.
                                        if (rv != null) {
                                            refreshLayout.finishRefresh();
                                            refreshLayout.finishLoadMore();
                                        }
                                    }

                                    @Override
                                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                        if (rv != null) {
                                            refreshLayout.finishRefresh();
                                            refreshLayout.finishLoadMore();
                                        }
                                        // No ad came back, so nothing is placed. Otherwise mData
                                        // is padded again, in case list grew while the ad was
                                        // loading, and then the ads are placed.
                                        if (ads == null || ads.isEmpty() || ads.size() == 0) {
                                            return;
                                        }
                                        for (int i = mData.size(); i < list.size(); i++) {
                                            mData.add(null);
                                        }
                                        if (ads.size() == 0) {
                                            return;
                                        }
                                        bindAdListener(ads);
                                    }
                                });
                            }
                        } else {
                            //no data
                            refreshLayout.finishLoadMore();
                            // An unsuccessful or empty page marks the end of the data: load-more
                            // stops and a short toast is shown. The page counter is not advanced.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                            Toast.makeText(FamousExpertsDetailsActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request finishes both indicators in a failed state and leaves
                        // the page counter unchanged, so the next attempt asks for the same page.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * Places ads into mData at indexes 5, 8, 11 and so on, in order, stopping once the index
     * reaches mData.size(), and renders each ad it places. For example, with 10 slots and one ad,
     * the ad goes to index 5; with 5 slots, nothing is placed. Each call starts again at index 5.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        int j = 5;
        for (TTNativeExpressAd ad : ads) {
            if (j >= mData.size()) {
                break;
            }
            mData.set(j, ad);
            j = j + 3;
            ad.render();
        }
    }

    /**
     * Tapping anywhere on the toolbar closes the screen.
     */
    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }
}
