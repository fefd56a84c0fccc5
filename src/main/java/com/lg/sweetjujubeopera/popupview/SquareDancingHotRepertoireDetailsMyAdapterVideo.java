/*
 * Builds a drawer popup that lists one category's repertoire videos from the
 * getXiQuRepertoryListByCategory endpoint, with pull-to-refresh and automatic load-more. onCreate
 * binds the views, attaches the adapter and starts loading page 0. Refresh and load-more both call
 * request(), which sends the page held in the shared PageInfo; the callback replaces the list on
 * page 0, appends it on later pages and then moves the page forward. refresh() must zero the page
 * before it requests, otherwise a pull would append instead of restarting the list.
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

/**
 * Description: 自定义的带有RecyclerView的DrawerPopup
 */
public class SquareDancingHotRepertoireDetailsMyAdapterVideo extends DrawerPopupView {
    /**
     * Bound in onCreate by ButterKnife.bind; null before that and after unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    HottestBean hottestBean;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    public VideoListAdapter videoListAdapter;
    /**
     * Category sent with every request; request() swaps "-1" for an empty string.
     */
    String category_id = "";

    /**
     * Counter shared by refresh(), loadMore() and the callback; only success moves it forward.
     */
    private PageInfo pageInfo = new PageInfo();

    public SquareDancingHotRepertoireDetailsMyAdapterVideo(Context context,String category_id) {
        super(context);
        this.category_id = category_id;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must precede the lines below, which use the bound views.
        ButterKnife.bind(this);
        videoListAdapter = new VideoListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(videoListAdapter);
        // Set manually because this first load is started in code; every callback branch clears
        // it.
        mSwipeRefreshLayout.setRefreshing(true);//开始的时候默认执行刷新
        refresh();
        initView();
    }

    @Override
    protected int getImplLayoutId() {
        // Inflated by the drawer base class; needs recycler_view and swipeLayout for the binding
        // to succeed.
        return R.layout.custom_attach_popup;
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
    private void refresh() {
        //刷新期间关闭上拉加载更多
        videoListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // With page 0 the callback replaces the rows instead of appending them.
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
        //开启自动加载更多
        videoListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //数据不满一屏时，不执行自动加载更多
        videoListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }
    private void loadMore() {
        // Leaves the counter alone, so it asks for the page the last success advanced to.
        request();
    }
    public void request() {
        // The field itself changes, so every later request also sends the empty category.
        if(category_id.equals("-1")){
            category_id = "";
        }
        // Fetches the getXiQuRepertoryListByCategory list.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuRepertoryListByCategory")
                .params("tab", "广场舞")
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
                        if (hottestBean.isSuccess()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            //这一步必须要做,否则不会显示上拉加载更多
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            // Example: page 0 calls setList; that success moves page to 1, so the
                            // next load-more calls addData.
                            if (pageInfo.isFirstPage()) {
                                videoListAdapter.setList(hottestBean.getResult());
                            } else videoListAdapter.addData(hottestBean.getResult());
                            // Example: 0 to 3 results call loadMoreEnd and stop paging; 4 or more
                            // call loadMoreComplete so reaching the bottom loads the next page.
                            if (hottestBean.getResult().size() < 4) {
                                videoListAdapter.getLoadMoreModule().loadMoreEnd();//显示没有更多数据
                            } else {
                                videoListAdapter.getLoadMoreModule().loadMoreComplete();//本页加载完成
                            }
                            // Skipped on failure, so the same page number is requested again on
                            // retry.
                            pageInfo.nextPage();
                        } else {
                            // An unsuccessful reply is handled like a network error: spinner off,
                            // load-more enabled and marked failed so a tap retries.
                            mSwipeRefreshLayout.setRefreshing(false);
                            videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            videoListAdapter.getLoadMoreModule().loadMoreFail();//点加载更多会回调onLoadMore方法
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP failure; the page stays unchanged.
                        mSwipeRefreshLayout.setRefreshing(false);
                        videoListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        videoListAdapter.getLoadMoreModule().loadMoreFail();
                    }

                });
    }

    class PageInfo {
        int page = 0;
        void nextPage() {
            page++;
        }
        void reset() {
            page = 0;
        }
        boolean isFirstPage() {
            // True only for page 0, the state at start and right after refresh().
            return page == 0 ? true : false;
        }
    }
}
