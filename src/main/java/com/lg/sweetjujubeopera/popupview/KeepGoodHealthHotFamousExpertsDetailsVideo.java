/*
 * Shows a drawer popup listing one artist's videos, fetched from the server page by page and
 * filtered by category. onCreate binds the views, builds the adapter, turns the spinner on and
 * fires the first request through refresh(), then wires up pull-to-refresh and auto load-more.
 * Both paths go through request(), which sends the shared page counter; refresh() zeroes the
 * counter first. Any reply flagged successful, even one with no items, replaces the list on page 0
 * or is appended after it, and then the counter advances. Errors and unsuccessful replies stop the
 * spinner and mark load-more as failed.
 */
package com.lg.sweetjujubeopera.popupview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.VideoListAdapter;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

@SuppressLint("ViewConstructor")
public class KeepGoodHealthHotFamousExpertsDetailsVideo extends DrawerPopupView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public VideoListAdapter videoListAdapter;
    int page = 1;
    private PageInfo pageInfo = new PageInfo();
    HottestBean hottestBean;

    /**
     * request() rewrites "-1" to an empty string in this field, so the category stays empty for
     * every later request. The value must not be null because equals is called on it.
     */
    String category_id = "";
    String artist_id = "";
    String artist = "";

    public KeepGoodHealthHotFamousExpertsDetailsVideo(@NonNull Context context, String category_id, String artist_id, String artist) {
        super(context);
        this.category_id = category_id;
        this.artist_id = artist_id;
        this.artist = artist;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills recyclerView and mSwipeRefreshLayout, which stay null until this call.
        ButterKnife.bind(this);
        videoListAdapter = new VideoListAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(videoListAdapter);
        // The spinner shows during the first load, and every callback branch in request() turns it
        // off.
        mSwipeRefreshLayout.setRefreshing(true);
        // The first request goes out here, before initView() registers the listeners. Its reply
        // comes back later through the callback.
        refresh();

        initView();
    }

    protected void initView() {
        initLoadMore();
        initRefreshLayout();
    }


    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // 刷新事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    //刷新
    private void refresh() {
        videoListAdapter.getLoadMoreModule().setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
        // Back at page 0, the next reply replaces the list instead of being appended to it.
        pageInfo.reset();
        request();
    }

    //初始化加载更多
    private void initLoadMore() {
        //设置上拉加载监听
        videoListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        videoListAdapter.getLoadMoreModule().setAutoLoadMore(true);  //设置自动加载
        // Load-more does not fire while the items don't fill the screen.
        videoListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    }

    //加载更多
    private void loadMore() {
        // Sends the counter as the last success left it. A failure leaves the counter unchanged,
        // so the same page is asked for again.
        request();
    }


    public void request() {
        if (category_id.equals("-1")) {
            category_id = "";
        }
        // The page counter is sent as it stands, so the first request asks for page 0.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoListByArtist")
                .params("artist_id", artist_id)
                .params("artist", artist)
                .params("category_id", category_id)
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getContext()))

                .params("version", Utils.getVersion(getContext()))
                .params(Config.installParams())


                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // An empty successful page is accepted. On page 0 it clears the list, and
                        // in every case its size of 0 ends load-more below.
                        if (hottestBean.isSuccess()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            // Undoes the disable done in refresh().
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (pageInfo.isFirstPage()) {
                                videoListAdapter.setList(hottestBean.getResult());
                            } else {
                                videoListAdapter.addData(hottestBean.getResult());
                            }
                            //这里这个4起的作用是假如这次请求出来的数据是3条直接标志结束 后面不在请求
                            if (hottestBean.getResult().size() < 4) {
                                videoListAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                videoListAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // The counter advances only after a successful reply, so the next
                            // request asks for the following page.
                            pageInfo.nextPage();
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            videoListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        videoListAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    //分页信息
    class PageInfo {

        int page = 0;

        void nextPage() {
            page += 1;
        }

        void reset() {
            page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }
    }

}
