/*
 * Shows one category's detail page with an ad slot, an optional horizontal row of artists, an
 * optional horizontal row of repertoires and a paged vertical list of hot videos. initData reads
 * the category id, name and two section flags from the launching extras, sends one GET request per
 * shown section and wires three adapters. Each adapter's click listener packs the tapped item into
 * a Bundle and opens the matching screen. The page field is shared by all three requests, and
 * pull-to-refresh and load-more change it and request only the hot-video list again. Ads come from
 * one of two SDKs chosen by a stored setting, and each path puts its ad view into
 * ivListitemExpress in place of whatever was there.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.NewFamousAdapter;
import com.lg.sweetjujubeopera.adapter.NewHotVideoAdapter;
import com.lg.sweetjujubeopera.adapter.NewJuMuAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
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

import java.util.List;

public class NewHotDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.more1)
    LinearLayout more1;
    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.box1)
    LinearLayout box1;
    @BindView(R.id.more2)
    LinearLayout more2;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.box2)
    LinearLayout box2;
    @BindView(R.id.list3)
    RecyclerView list3;
    @BindView(R.id.box3)
    LinearLayout box3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent with every list request. It starts at 0, refresh sets it back to 0,
     * load-more adds 1 and an empty or failed hot-video page takes that 1 back.
     */
    private int page = 0;
    /**
     * Category id read from the launch extras under "id"; sent with all three list requests and
     * passed on by both "more" buttons. It stays null when the activity starts without extras.
     */
    String category_id;
    /**
     * Reused by onClick for whichever list screen it opens; each click overwrites it.
     */
    private Intent intent;
    private NewFamousAdapter adapter1;
    private NewJuMuAdapter adapter2;
    private NewHotVideoAdapter adapter3;
    @BindView(R.id.iv_listitem_express)
    FrameLayout ivListitemExpress;
    /**
     * Loader created from TTAdManagerHolder; only set when loadTTAd runs.
     */
    private TTAdNative mTTAdNative;
    /**
     * First ad of the last non-empty load; its interaction and dislike listeners are bound before
     * it is rendered.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Last ad view from the other SDK; the next load destroys it before replacing it.
     */
    private NativeExpressADView nativeExpressADView;

    @Override
    protected void initData() {
        super.initData();
        // 加载广告
        if (!SpUtils.decodeBoolean("Hide_all_ad")) {
            if (SPUtils.getInstance().getString("native_ad").equals("toutiao")) {
                loadTTAd();
            } else {
                loadGdtAds();
            }
        }

        // Without extras, category_id stays null, both optional sections keep their layout
        // visibility and the title is not set, yet the hot-video request below still goes out.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            category_id = extras.getString("id");
            // Bundle.getInt returns 0 for a missing key, so an absent flag hides the section and
            // skips its request. Both section requests run here while page is still 0.
            if (extras.getInt("show_repertory") == 0) {
                box2.setVisibility(View.GONE);
            } else {
                box2.setVisibility(View.VISIBLE);
                juMuList();
            }

            if (extras.getInt("show_artist") == 0) {
                box1.setVisibility(View.GONE);
            } else {
                box1.setVisibility(View.VISIBLE);
                famousList();
            }
            title.setText(extras.getString("name"));
        }

        // The first hot-video request goes out with page 0, so a non-empty reply replaces
        // adapter3's contents.
        hotVideoList();

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(getApplicationContext());
        mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        list1.setLayoutManager(mLayoutManager1);
        // Tapping an artist opens its detail screen with icon, description, name, id and the
        // artist's own category id.
        adapter1 = new NewFamousAdapter(getApplicationContext(), new NewFamousAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(FamousExpertsBean.ResultBean resultBean, int pos) {
                Intent intent = new Intent(getApplicationContext(), FamousExpertsDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("head", resultBean.getIcon());
                bundle.putString("content", resultBean.getDesp());
                bundle.putString("name", resultBean.getName());
                bundle.putInt("id", resultBean.getId());
                bundle.putInt("category_id", resultBean.getCategory_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        list1.setAdapter(adapter1);

        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(getApplicationContext());
        mLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        list2.setLayoutManager(mLayoutManager2);
        adapter2 = new NewJuMuAdapter(getApplicationContext(), new NewJuMuAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(RepertoireBean.ResultBean resultBean, int pos) {
                Intent intent = new Intent(getApplicationContext(), RepertoireDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", resultBean.getRepertory_id());
                // category_id here carries the repertory id as a string, not this page's category.
                bundle.putString("category_id", resultBean.getRepertory_id() + "");
                bundle.putString("name", resultBean.getRepertory_name());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        list2.setAdapter(adapter2);

        // Vertical scrolling is turned off for list3, so it does not scroll on its own; further
        // pages arrive only through refreshLayout's load-more.
        LinearLayoutManager mLayoutManager3 = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止recyclerView垂直方向上的滑动
                return false;
            }
        };
        mLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        list3.setLayoutManager(mLayoutManager3);
        adapter3 = new NewHotVideoAdapter(getApplicationContext(), this, new NewHotVideoAdapter.OnBpItemClickListener() {
            @Override
            public void OnBpItemClickListener(HottestBean.ResultBean videosBean, String cost_easy, boolean needGold) {
                // Tapping a video opens VideoActivity with its playback, ad, category, artist and
                // repertory fields; all are strings except type and Play_count.
                Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
                Bundle b = new Bundle();
                b.putInt("type", videosBean.getType());
                b.putString("name", videosBean.getName());
                b.putInt("Play_count", videosBean.getPlay_count());
                b.putString("Video_url", videosBean.getVideo_url());
                b.putString("Cover_url", videosBean.getCover_url());
                b.putString("category_id", category_id);
                b.putString("monitor_time", videosBean.getMonitor_time() + "");
                b.putString("video_ad", videosBean.getVideo_ad());
                b.putString("tag", "首页");
                b.putString("category_id", videosBean.getCategory_id() + "");
                b.putString("source1", videosBean.getVideo_url());
                b.putString("voideId", String.valueOf(videosBean.getId()));
                b.putString("playCategoryId", String.valueOf(videosBean.getCategory_id()));
                b.putString("playCategoryName", videosBean.getCategory_name());
                b.putString("playArtistId", String.valueOf(videosBean.getArtist_id()));
                b.putString("playArtistName", videosBean.getArtist_name());
                b.putString("playRepertoryId", String.valueOf(videosBean.getRepertory_id()));
                b.putString("playRepertoryName", videosBean.getRepertory_name());
                b.putString("playVideoId", String.valueOf(videosBean.getId()));
                b.putString("playVideoTitle", videosBean.getName());
                b.putString("playMode", videosBean.getPlay_mode());
                if (!TextUtils.isEmpty(videosBean.getVideo_ad())) {
                    b.putString("video_ad", videosBean.getVideo_ad());
                }
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        list3.setAdapter(adapter3);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getApplicationContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getApplicationContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from page 0. Example: after load-more has reached page 2,
                // refresh sends page 0, and a non-empty reply clears adapter3 so the list drops
                // back to that first page alone.
                page = 0;
                hotVideoList();
                // The header closes after 1000 ms whether or not the reply has arrived; the list
                // changes whenever the reply lands.
                refreshLayout.finishRefresh(1000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; hotVideoList puts it back when the page comes
                // back empty or the request fails.
                page++;
                hotVideoList();
                // The footer likewise closes after 1000 ms, apart from the request.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_hot_details;
    }

    @OnClick({R.id.iv_back, R.id.more1, R.id.more2})
    public void onClick(View view) {
        // Each case handles one of the three views bound by @OnClick; more1 and more2 pass this
        // page's category_id to the full lists.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.more1:
                intent = new Intent(getApplicationContext(), FamousListActivity.class);
                intent.putExtra("category_id", this.category_id);
                startActivity(intent);
                break;
            case R.id.more2:
                intent = new Intent(getApplicationContext(), RepertoiresListActivity.class);
                intent.putExtra("category_id", this.category_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the current page of hot videos for category_id. Page 0 replaces adapter3's list, later pages
     * append; a failed or empty reply leaves it as it is, and an empty or failed later page puts page
     * back.
     */
    private void hotVideoList() {

        // Each call sends the shared page value plus active days, channel, version and install
        // parameters; the reply decides whether an advanced page stays advanced.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoHotList")
                .params("category_id", category_id)
                .params("page", page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getApplicationContext()))
                .params("version", Utils.getVersion(getApplicationContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HottestBean resultBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // Only a reply whose success flag is set can change the list or page.
                        if (resultBean.isSuccess()) {
                            List<HottestBean.ResultBean> resultBeanList = resultBean.getResult();
                            if (resultBeanList != null && resultBeanList.size() > 0) {
                                if (page == 0) {
                                    adapter3.clearData();
                                }
                                adapter3.setData(resultBeanList);
                            } else if (page > 0) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request undoes a load-more the same way, and page 0 stays at 0.
                        if (page > 0) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Fills the artist row for category_id using the current page value; only a successful reply
     * changes the row, with a non-empty result list going to adapter1 and an empty or null one
     * clearing it.
     */
    private void famousList() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuArtistListByCategory")
                .params("category_id", category_id)
                .params("page", page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getApplicationContext()))
                .params("version", Utils.getVersion(getApplicationContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("qaqa名家", category_id);
                        FamousExpertsBean resultBean = new Gson().fromJson(response.body(), FamousExpertsBean.class);
                        if (resultBean.isSuccess()) {
                            List<FamousExpertsBean.ResultBean> resultBeanList = resultBean.getResult();
                            if (resultBeanList != null && resultBeanList.size() > 0) {
                                adapter1.setData(resultBeanList);
                            } else {
                                adapter1.clearData();
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as famousList for the repertoire row: the raw body is logged, then a non-empty
     * result list goes to adapter2 and an empty or null one clears it.
     */
    private void juMuList() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuRepertoryListByCategory")
                .params("category_id", category_id)
                .params("page", page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getApplicationContext()))
                .params("version", Utils.getVersion(getApplicationContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("qaqa剧目", response.body());
                        RepertoireBean resultBean = new Gson().fromJson(response.body(), RepertoireBean.class);
                        if (resultBean.isSuccess()) {
                            List<RepertoireBean.ResultBean> resultBeanList = resultBean.getResult();
                            if (resultBeanList != null && resultBeanList.size() > 0) {
                                adapter2.setData(resultBeanList);
                            } else {
                                adapter2.clearData();
                            }
                        }
                    }
                });
    }

    /**
     * Requests one express ad whose accepted width is the screen-width value minus 30, e.g. 330
     * for a width of 360, with 0 as the height argument. Load errors do nothing, so the container
     * stays as it was.
     */
    private void loadTTAd() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_TT_NATIVE_CODE_ID")
                .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp() - 30, 0).setAdCount(1).build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result leaves the container alone; otherwise listeners are
                // bound before render so the render callbacks reach them.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * 绑定广告的交互监听，渲染成功后将广告View加入容器，并设置dislike
     *
     * @param ad 返回的广告信息
     */
    private void bindAdListener(TTNativeExpressAd ad) {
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
                // Clearing first keeps only the newest rendered ad in the container.
                ivListitemExpress.removeAllViews();
                ivListitemExpress.addView(view);
            }
        });
        // Every ad passed here also gets the dislike callback, tied to this activity.
        bindDislike(ad);
    }

    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason removes the ad view from the container.
                ivListitemExpress.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void loadGdtAds() {
        // Video creatives start muted. The autoplay policy is handed to the SDK unchanged.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI)
                .setAutoPlayMuted(true)
                .build();
        // Requests a full-width, auto-height express ad; of the listener's callbacks, only the
        // load callback acts.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), "YOUR_GDT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // 销毁上一次加载的广告
                if (nativeExpressADView != null) {
                    nativeExpressADView.destroy();
                }
                // loadAD(1) asks for one ad, and the first entry of the list is taken and
                // rendered.
                nativeExpressADView = adList.get(0);
                nativeExpressADView.render();

                // Any earlier child, such as the ad from a previous load, is removed so the
                // container holds just this ad view.
                if (ivListitemExpress.getChildCount() > 0) {
                    ivListitemExpress.removeAllViews();

                }
                ivListitemExpress.addView(nativeExpressADView);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onNoAD(AdError adError) {
            }
        });
        // The muted video option is attached before the single-ad request below is sent.
        nativeExpressAD.setVideoOption(videoOption);
        nativeExpressAD.loadAD(1);
    }
}
