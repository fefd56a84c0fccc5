/*
 * Shows a drawer popup holding a paged, pull-to-refresh list of videos for one artist, identified
 * by the id and name given to the constructor and optionally narrowed by a category. onCreate
 * binds the views, attaches a VideoListAdapter and runs refresh for the first load.
 * Pull-to-refresh and the adapter's load-more listener both end in request. Its callback replaces
 * the list when the page counter is zero and appends otherwise. PageInfo is the shared state:
 * refresh resets it and only a successful reply advances it.
 */
package com.lg.sweetjujubeopera.popupview;

import android.content.Context;
import android.graphics.Color;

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

public class SquareDancingFamousExpertsDetailsMyAdapterVideo  extends DrawerPopupView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    HottestBean hottestBean;
    public VideoListAdapter videoListAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private PageInfo pageInfo = new PageInfo();
    String category_id="";
    /**
     * Sent as artist_id; name is sent as artist.
     */
    String id="";
    String name="";
    public SquareDancingFamousExpertsDetailsMyAdapterVideo(Context context,String category_id,String id,String name) {
        super(context);
        this.category_id=category_id;
        this.id=id;
        this.name=name;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills recyclerView and mSwipeRefreshLayout, so it has to come before the lines that use
        // them.
        ButterKnife.bind(this);

        videoListAdapter = new VideoListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(videoListAdapter);
        // Shows the spinner for the opening load. Only onSuccess or onError turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
        // refresh has already disabled load-more, so the listeners set here cannot append anything
        // before the first reply re-enables it.
        initView();
    }

    protected void initView() {
        initLoadMore();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 重新刷新数据
     */
    private void refresh() {
        // No scroll-triggered load can run while the list is being replaced; each callback branch
        // turns this back on.
        videoListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // A zero counter makes the next successful reply replace the list.
        pageInfo.reset();
        request();
    }

    private void initLoadMore() {
        videoListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        videoListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多
        videoListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /***
     * 加载更多
     */
    private void loadMore() {
        // Keeps the counter, so this fetches the page after the last one received.
        request();
    }

    public void request() {

        // "-1" stands for no category and is sent as an empty string; because the field is
        // overwritten, this runs only once.
        if (category_id.equals("-1")) {
            category_id = "";
        }
        // Here the page is zero-based: the first request after a refresh sends page=0, and after
        // one successful reply it sends page=1.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoListByArtist")
                .params("artist_id", id)
                .params("artist", name)
                .params("category_id", category_id)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("page", pageInfo.page)
                .params("channel", AnalyticsConfig.getChannel(getContext()))
                .params("version", Utils.getVersion(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // A parsed reply that reports failure goes to the else branch and is
                        // treated like a network error.
                        if (hottestBean.isSuccess()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);

                            if (pageInfo.isFirstPage()) {
                                videoListAdapter.setList(hottestBean.getResult());
                            } else {
                                videoListAdapter.addData(hottestBean.getResult());
                            }
                            /******* 初始化加载更多状态 *************/
                            if (hottestBean.getResult().size() < 4) {
                                // Below 4 items the list is marked finished. For example, 2 items
                                // calls loadMoreEnd and stops further loads, while 6 items calls
                                // loadMoreComplete and leaves the next page loadable.
                                videoListAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                videoListAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // Only a successful reply moves the counter, so a retry after a
                            // failure requests the same page.
                            pageInfo.nextPage();

                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            videoListAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Stops the spinner and shows the load-more failure state; the page
                        // counter is left unchanged.
                        mSwipeRefreshLayout.setRefreshing(false);
                        videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        videoListAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        // recycler_view and swipeLayout must exist in this layout, because the binder requires
        // them.
        return R.layout.custom_attach_popup;
    }

    /**
     * Pages received since the last refresh: the next page to ask for; 0 means "replace the list".
     */
    class PageInfo {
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
}
