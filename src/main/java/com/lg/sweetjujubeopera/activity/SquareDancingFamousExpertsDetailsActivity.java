/*
 * Shows one artist's detail page: the header comes from the launching Intent's extras, and below
 * it sits a paged RecyclerView of that artist's videos, fetched with OkGo GET requests. A
 * pull-to-refresh clears the video list, the ad slot list and the page counter, then fetches page
 * 0. Load-more fetches whatever page the counter now holds. Each non-empty page is appended to
 * list, mData is padded with nulls to the same length, the counter is advanced, and one express ad
 * may be requested and placed into mData. Tapping an item opens VideoActivity with the artist,
 * category, request URL and item details in a Bundle.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.lg.sweetjujubeopera.adapter.SquareDancingFamousExpertsDetailsMyAdapter2;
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

public class SquareDancingFamousExpertsDetailsActivity extends BaseActivity {

    /**
     * Built on the first non-empty page and reused after that; it is given the same list and mData
     * objects this class mutates, so later appends show after notifyDataSetChanged.
     */
    SquareDancingFamousExpertsDetailsMyAdapter2 myAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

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

    /**
     * Grows with every non-empty page and is emptied only by a refresh.
     */
    List<HottestBean.ResultBean> list = new ArrayList<>();


    /**
     * Holds the latest parsed response and is overwritten by each page.
     */
    HottestBean hottestBean;

    /**
     * Read from extras; name, id and category_id go out as artist, artist_id and category_id on
     * every page request and are handed on to VideoActivity.
     */
    String name;
    int category_id;
    int id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_experts_details;
    }

    /**
     * The generated binding class attaches this to the toolbar view, so a tap anywhere on the
     * toolbar closes the page.
     */
    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }

    //列表相关
    private List<TTNativeExpressAd> mData;
    /**
     * Created in initData before autoRefresh fires the first load; mData above runs parallel to
     * list index for index, holding an ad or null per row.
     */
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated view fields and the toolbar click through the generated _ViewBinding
        // class.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        // Without extras, name stays null and id and category_id stay 0, so both text views show
        // nothing and requests carry those defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            name = extras.getString("name");
            tvContent.setText(extras.getString("content"));
            id = extras.getInt("id");
            category_id = extras.getInt("category_id");

            // Loads the head image URL from the extras into ivHead.
            Glide.with(this)
                    .load(extras.getString("head"))
                    .into(ivHead);
        }
        tvName.setText(name);
        tvTitle.setText(name);


        //列表相关
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
        // Starts empty; it is cleared on each refresh together with list.
        mData = new ArrayList<>();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The refresh clears both lists and redraws before fetching, so old rows vanish first. The
        // page reset makes the request ask for page 0 and makes isFirstPage true again.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                mData.clear();
                list.clear();
                if (myAdapter != null) {
                    myAdapter.notifyDataSetChanged();
                }
                pageInfo.reset();
                loadListAd();
            }
        }).autoRefresh();//第一次进入触发自动刷新
        // Fetches the page the counter already holds, because each successful page has advanced
        // it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout loadMore) {
                loadListAd();
            }
        });

    }

    /**
     * pageinfo相关
     */
    class PageInfo {
        /**
         * Zero-based page index sent as the page parameter. It is advanced once per non-empty
         * response and set back to 0 on refresh, so it reads 2 after pages 0 and 1 have loaded.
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

    /**
     * Shared by the refresh listener, the request callback and the click Bundle.
     */
    private PageInfo pageInfo = new PageInfo();

    /**
     * 加载列表广告流
     */
    private void loadListAd() {

        // Each call is a GET for the page in pageInfo.page. The named params and
        // Config.installParams() are added to the query.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoListByArtist")
                .params("artist_id", id)
                .params("artist", name)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("category_id", category_id)
                .params("page", pageInfo.page)
                .params("channel", AnalyticsConfig.getChannel(SquareDancingFamousExpertsDetailsActivity.this))
                .params("version", Utils.getVersion(SquareDancingFamousExpertsDetailsActivity.this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // Only a successful, non-empty page is shown; anything else ends the load
                        // and tells the footer there is no more data.
                        if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                            // The adapter is created only once. A refresh leaves myAdapter set, so
                            // its page 0 takes the else branch and is appended to the just-cleared
                            // list.
                            if (myAdapter == null && pageInfo.isFirstPage()) {
                                list.addAll(hottestBean.getResult());
                                myAdapter = new SquareDancingFamousExpertsDetailsMyAdapter2(SquareDancingFamousExpertsDetailsActivity.this, mData, list,"" + category_id, id + "", name, "首页");
                                rv.setLayoutManager(new LinearLayoutManager(SquareDancingFamousExpertsDetailsActivity.this, RecyclerView.VERTICAL, false));
                                rv.setAdapter(myAdapter);
                            } else {
                                for (int i = 0; i < hottestBean.getResult().size(); i++) {
                                    list.add(hottestBean.getResult().get(i));
                                }
                                myAdapter.setList(list);
                                myAdapter.notifyDataSetChanged();
                            }
                            // The click handler is set again after every page.
                            myAdapter.setItemClick(new SquareDancingFamousExpertsDetailsMyAdapter2.ItemClick() {
                                @Override
                                public void Item(HottestBean.ResultBean bean, String title, String source,
                                                 String voideId, String categoryId, String categoryName, String artistId,
                                                 String artistName, String repertoryId, String repertoryName,
                                                 String playVideoId, String voideTitle, String videoAd) {
                                    Intent intent = new Intent(SquareDancingFamousExpertsDetailsActivity.this, VideoActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("who", 4);
                                    bundle.putString("artist_id", "" + id);
                                    bundle.putString("artist", name);
                                    bundle.putString("category_id", "" + category_id);
                                    bundle.putString("url", Config.HOST + "/guangchangwu?m=getXiQuVideoListByArtist");
                                    bundle.putString("name", title);
                                    bundle.putString("source1", source);
                                    bundle.putString("monitor_time", bean.getMonitor_time() + "");
                                    // Set from the bean here, then replaced below when the click
                                    // supplies a non-empty videoAd.
                                    bundle.putString("video_ad", bean.getVideo_ad());
                                    bundle.putString("voideId", voideId);
                                    bundle.putString("Cover_url", bean.getCover_url());
                                    bundle.putInt("Play_count", bean.getPlay_count());
                                    // This is the counter at click time, which is already past the
                                    // last loaded page: after pages 0 and 1 it sends 2.
                                    bundle.putInt("pageInfo", pageInfo.page);

                                    bundle.putString("playCategoryId", categoryId);
                                    bundle.putString("playCategoryName", categoryName);
                                    bundle.putString("playArtistId", artistId);
                                    bundle.putString("playArtistName", artistName);
                                    bundle.putString("playRepertoryId", repertoryId);
                                    bundle.putString("playRepertoryName", repertoryName);
                                    bundle.putString("playVideoId", playVideoId);
                                    bundle.putString("playVideoTitle", voideTitle);
                                    if (!TextUtils.isEmpty(videoAd)) {
                                        bundle.putString("video_ad", videoAd);
                                    }
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });

                            // Both are finished because this callback serves both refresh and
                            // load-more.
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            // Adds one null per entry of list not yet in mData; a null slot means
                            // no ad at that index.
                            for (int i = mData.size(); i < list.size(); i++) {
                                mData.add(null);
                            }
                            // Advanced after padding, so the next load-more asks for the following
                            // page.
                            pageInfo.nextPage();
                            // When the "Hide_all_ad" flag is set, no ad is requested.
                            if (!SpUtils.decodeBoolean("Hide_all_ad")) {
                                // Asks for one ad, with the width set to the screen width in dp.
                                AdSlot adSlot = new AdSlot.Builder()
                                        .setCodeId("946096038") //广告位id
                                        .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp(), 0)
                                        .setAdCount(1)
                                        .build();
                                mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                                    @Override
                                    public void onError(int code, String message) {
                                        // The listener may fire late, so rv being non-null is used
                                        // as the sign that the views are still bound.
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
                                        // With no ads returned, mData keeps only nulls for this
                                        // page.
                                        if (ads == null || ads.isEmpty() || ads.size() == 0) {
                                            return;
                                        }
                                        if (ads.size() == 0) {
                                            return;
                                        }
                                        bindAdListener(ads);
                                    }
                                });
                            } else {
                                // With ads hidden, only the load-more state is ended here.
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            // After this the footer shows that no further pages remain.
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Passing false marks both the refresh and the load-more as failed.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * 绑定广告监听事件
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // Each call starts again at index 4. With one ad and mData of size 10, the ad lands at
        // index 4; with a size of 3, nothing is placed. A later page's ad therefore replaces the
        // one already at index 4.
        int i = 4;
        for (TTNativeExpressAd ad : ads) {
            // ads take every second slot from position 4 on; skip when the list is too short
            if (i >= mData.size()) {
                break;
            }
            // Overwrites the null padding, or an earlier ad, at this slot.
            mData.set(i, ad);
            i += 2;
            // All four callbacks are empty, so clicks, shows and render results are not acted on
            // here.
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                }
            });

            // Starts rendering the ad view; the outcome is reported to the listener just attached.
            ad.render();
        }
    }

}
