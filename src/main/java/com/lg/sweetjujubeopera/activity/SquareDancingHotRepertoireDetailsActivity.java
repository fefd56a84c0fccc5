/*
 * Shows the videos of one square-dance repertoire as a paged list, mixes in feed ads and opens a
 * player when a row is tapped. initData reads the repertoire id, category and name from the
 * launching intent and requests page 1, and each load-more requests the next page. A successful
 * reply with rows grows list, and then, unless ads are hidden, one express ad is requested and put
 * into mData at a random row. The load-more spinner ends when a reply is empty or fails. When ads
 * are on, it ends when the ad request answers; when ads are hidden, it ends right after the list
 * updates.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.SquareDancingHotRepertoireDetailsMyAdapter;
import com.lg.sweetjujubeopera.app.MyApp;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.SpUtils;
import com.lg.sweetjujubeopera.utlis.TTAdManagerHolder;
import com.lg.sweetjujubeopera.utlis.TToast;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lg.sweetjujubeopera.view.ILoadMoreListener;
import com.lg.sweetjujubeopera.view.LoadMoreListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class SquareDancingHotRepertoireDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_list)
    LoadMoreListView myList;
    /**
     * Repertoire id, category id and name come from the intent extras and go out with every page
     * request and on to the player; without extras they stay 0 and null.
     */
    int id;
    String category_id;
    String name;
    /**
     * The next page to fetch. The field is raised before each load-more request and lowered again
     * when that page comes back empty or unsuccessful, or its request fails.
     */
    int page = 1;
    /**
     * Holds the last parsed page reply and is overwritten on each success.
     */
    HottestBean hottestBean;
    //适配器
    SquareDancingHotRepertoireDetailsMyAdapter myAdapter;
    /**
     * All rows loaded so far, in page order; this same list object goes to the adapter's
     * constructor and later to setList.
     */
    List<HottestBean.ResultBean> list = new ArrayList<>();

    /**
     * Created once in initData from the app context and reused for every feed-ad request.
     */
    private TTAdNative mTTAdNative;
    /**
     * Ad slots kept alongside list: each ad load adds one entry for each list item not yet covered,
     * and null means no ad at that spot.
     */
    private List<TTNativeExpressAd> mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repertoire_details;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        // Extras are read once here; if the intent carries none, the fields keep their defaults
        // and the title is set from a null name.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id");
            category_id = bundle.getString("category_id");
            name = bundle.getString("name");
        }
        tvTitle.setText(name);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(MyApp.getAppContext());
        mData = new ArrayList<TTNativeExpressAd>();
        //加载更多
        myList.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 1 the first load-more asks for page 2; if page 2 comes back
                // empty, page drops back to 1 and the next load-more asks for 2 again.
                page++;
                loadListAd(page);
            }
        });
        // The first request runs only after the listener and mData exist, since its callbacks use
        // both.
        loadListAd(page);
    }

    /**
     * The page parameter hides the field, so the callbacks below must write
     * SquareDancingHotRepertoireDetailsActivity.this.page to roll the field back.
     */
    private void loadListAd(int page) {
        // Asks the square-dance endpoint for one page of this repertoire's videos, adding usage
        // days, channel, app version and the shared install parameters.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoListByRepertory")
                .params("repertory_id", id)
                .params("category_id", category_id)
                .params("repertory_name", name)
                .params("page", page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(SquareDancingHotRepertoireDetailsActivity.this))
                .params("version", Utils.getVersion(SquareDancingHotRepertoireDetailsActivity.this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The whole body is parsed into HottestBean, whose result holds this
                        // page's rows.
                        hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // An empty or unsuccessful page puts the page counter back and only ends
                        // the load-more spinner.
                        if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                            // The first page with rows builds the adapter over mData and list;
                            // later pages append and pass list back through setList.
                            if (myAdapter == null) {
                                list.addAll(hottestBean.getResult());
                                //适配器
                                myAdapter = new SquareDancingHotRepertoireDetailsMyAdapter(SquareDancingHotRepertoireDetailsActivity.this, mData, list, category_id + "", "广场舞");
                                myList.setAdapter(myAdapter);
                            } else {
                                // Rows are appended in reply order after those already held, so
                                // rows keep the order of their pages.
                                for (int i = 0; i < hottestBean.getResult().size(); i++) {
                                    list.add(hottestBean.getResult().get(i));
                                }
                                myAdapter.setList(list);
                            }

                            //信息流
                            if (!SpUtils.decodeBoolean("Hide_all_ad")) {
                                //创建信息流广告请求参数AdSlot
                                AdSlot adSlot = new AdSlot.Builder()
                                        .setCodeId("YOUR_AD_CODE_ID")
                                        .setExpressViewAcceptedSize(DeviceInfoManager.getInstance().getScreenWidthDp(), 0)
                                        .setAdCount(1)
                                        .build();
                                //请求广告，对请求回调的广告作渲染处理
                                mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                                    // When ads are on, the spinner for a successful page ends only
                                    // in this listener, so a failed ad request has to end it too.
                                    @Override
                                    public void onError(int code, String message) {
                                        //LoadMore结束加载
                                        if (myList != null) {
                                            myList.setLoadingFinish();
                                        }
                                    }

                                    @Override
                                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                        //LoadMore结束加载
                                        if (myList != null) {
                                            myList.setLoadingFinish();
                                        }
                                        // With no ads, mData is left as it was and nothing is
                                        // placed.
                                        if (ads == null || ads.isEmpty()) {
                                            return;
                                        }
                                        // Adds nulls until mData is as long as list, so slots and
                                        // rows match by index.
                                        for (int i = mData.size(); i < list.size(); i++) {
                                            mData.add(null);
                                        }
                                        if (ads.size() == 0) {
                                            return;
                                        }
                                        // Runs only after the padding, because bindAdListener
                                        // writes entries by index and needs every index below
                                        // list.size() to exist.
                                        bindAdListener(ads);
                                    }
                                });

                            } else {
                                //LoadMore结束加载
                                myList.setLoadingFinish();
                            }

                            // The listener is set again after each successful page, and each one
                            // captures the page number of the request that set it.
                            myAdapter.setItemClick(new SquareDancingHotRepertoireDetailsMyAdapter.ItemClick() {
                                @Override
                                public void Item(HottestBean.ResultBean bean, String title, String source, String videoId, String playCategoryId, String playCategoryName, String playArtistId, String playArtistName, String playRepertoryId, String playRepertoryName, String playVideoId, String playVideoTitle, String videoAd) {
                                    //广场舞
                                    Intent intent = new Intent(SquareDancingHotRepertoireDetailsActivity.this, VideoActivity.class);
                                    // Bundle for VideoActivity: who is 3 for this square-dance
                                    // screen, and url plus the repertory fields name the same
                                    // endpoint and list that this screen reads.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("who", 3);
                                    bundle.putString("repertory_id", id + "");
                                    bundle.putString("category_id", category_id);
                                    bundle.putString("repertory_name", name);
                                    bundle.putString("url", Config.HOST + "/guangchangwu?m=getXiQuVideoListByRepertory");
                                    bundle.putString("name", title);
                                    bundle.putString("monitor_time", bean.getMonitor_time() + "");
                                    // video_ad first takes the bean's value; the check below
                                    // replaces it with the adapter's videoAd when that is
                                    // non-empty.
                                    bundle.putString("video_ad", bean.getVideo_ad());
                                    bundle.putString("source1", source);

                                    bundle.putString("voideId", videoId);
                                    bundle.putString("Cover_url", bean.getCover_url());
                                    bundle.putInt("Play_count", bean.getPlay_count());
                                    // page here is the parameter of the load that set this
                                    // listener, so pageInfo is the page after it: a listener set
                                    // by the page-2 load sends 3.
                                    bundle.putInt("pageInfo", page + 1);

                                    bundle.putString("playCategoryId", playCategoryId);
                                    bundle.putString("playCategoryName", playCategoryName);
                                    bundle.putString("playArtistId", playArtistId);
                                    bundle.putString("playArtistName", playArtistName);
                                    bundle.putString("playRepertoryId", playRepertoryId);
                                    bundle.putString("playRepertoryName", playRepertoryName);
                                    bundle.putString("playVideoId", playVideoId);
                                    bundle.putString("playVideoTitle", playVideoTitle);

                                    if (!TextUtils.isEmpty(videoAd)) {
                                        bundle.putString("video_ad", videoAd);
                                    }

                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Rolls back the raise from onLoadMore; on the very first load this
                            // takes page from 1 to 0, so the next load-more asks for page 1 again.
                            SquareDancingHotRepertoireDetailsActivity.this.page--;
                            //LoadMore结束加载
                            if (myList != null) {
                                myList.setLoadingFinish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or server error rolls the counter back the same way, so the
                        // next load-more asks for the same page.
                        SquareDancingHotRepertoireDetailsActivity.this.page--;
                        //LoadMore结束加载
                        if (myList != null) {
                            myList.setLoadingFinish();
                        }
                    }
                });
    }

    /**
     * Puts each ad at a random index of mData, which is as long as list. Example: list has 40
     * items, so p=40 and position falls in 0..39.
     */
    private void bindAdListener(List<TTNativeExpressAd> ads) {
        // After the padding in onNativeExpressAdLoad, p equals list.size() and the offset p -
        // list.size() is 0, so an ad can land on any row, and a later ad can replace one already
        // placed.
        int p = mData.size();
        for (TTNativeExpressAd ad : ads) {
            int position = (int) (Math.random() * list.size()) + p - list.size();

            // set replaces a slot instead of inserting one, so mData stays as long as list;
            // notifyDataSetChanged makes the adapter redraw with the new slot.
            mData.set(position, ad);
            myAdapter.notifyDataSetChanged();
            // Only render failures get a response, a toast with the message and code; the other
            // events are ignored.
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    TToast.show(SquareDancingHotRepertoireDetailsActivity.this, msg + " code:" + code);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            // render is called after the listener is attached, so the listener gets the render
            // result.
            ad.render();
        }
    }

    /**
     * Tapping the toolbar closes the screen; the binding class routes toolbar clicks to this
     * method.
     */
    @OnClick({R.id.toolbar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
        }
    }
}
