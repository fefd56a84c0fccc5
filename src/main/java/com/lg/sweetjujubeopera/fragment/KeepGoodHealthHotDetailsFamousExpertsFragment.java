/*
 * Shows a paged, vertically scrolling list of artist entries for one category, whose id arrives in
 * the fragment arguments under "id". initData sets up the adapter, the load-more listener and the
 * swipe-refresh listener; onStart then shows the spinner and calls refresh, which resets the page
 * counter to 0 and calls request. Swipe-to-refresh and scroll-triggered load-more both end in
 * request, which sends the current page number with device and install parameters and, on reply,
 * replaces the list for page 0 or appends to it for later pages. The inner PageInfo counter is the
 * only paging state; it advances only after a non-empty successful page and returns to 0 on each
 * refresh.
 */
package com.lg.sweetjujubeopera.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.SquareDancingHotDetailsFamousExpertsAdapter;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

/**
 *明星大家
 */
public class KeepGoodHealthHotDetailsFamousExpertsFragment extends BaseFragment {
    /**
     * Category id from the arguments; it stays null when the fragment has no arguments.
     */
    String id;
    /**
     * Holds the last parsed reply; each success callback for the current page overwrites it.
     */
    FamousExpertsBean famousExpertsBean;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    SquareDancingHotDetailsFamousExpertsAdapter famousExpertsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_famous_experts;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter must exist before initLoadMore and refresh run, because both go through its
        // load-more module.
        famousExpertsAdapter = new SquareDancingHotDetailsFamousExpertsAdapter();
        famousExpertsAdapter.setAnimationEnable(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(famousExpertsAdapter);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
        }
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

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment reloads from page 0; it relies on
        // initData having already bound the views and built the adapter.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void initLoadMore() {
        famousExpertsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Load-more fires by itself as the list end nears, but not while the loaded rows are too
        // few to fill the screen.
        famousExpertsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        famousExpertsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Load-more is off during a refresh so a scroll cannot ask for a later page while page 0
        // loads; every reply branch turns it back on.
        famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }

    private void loadMore() {
        // Asks for whatever page the counter holds, which the last successful reply left one past
        // the page it loaded.
        request();
    }

    public void request() {
        // Records which page this request is for, so onSuccess can tell whether the counter moved
        // before the reply came, e.g. a refresh reset it to 0 while page 2 was loading.
        final int page = pageInfo.page;
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuArtistListByCategory")
                .params("category_id", id)
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getContext()))
                .params("version", Utils.getVersion(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A reply for a page no longer current (a load-more overtaken by a
                        // refresh) is dropped.
                        if (page != pageInfo.page) {
                            return;
                        }
                        famousExpertsBean = new Gson().fromJson(response.body(), FamousExpertsBean.class);
                        // A failed reply and an empty result both take the else branch, so an
                        // empty category shows the load-more failure state and the counter stays
                        // put.
                        if (famousExpertsBean.isSuccess() && famousExpertsBean.getResult().size() > 0) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            // Page 0 replaces whatever is shown; later pages are appended.
                            if (pageInfo.isFirstPage()) {
                                famousExpertsAdapter.setList(famousExpertsBean.getResult());
                            } else {
                                famousExpertsAdapter.addData(famousExpertsBean.getResult());
                            }
                            // A page with fewer than 4 items is taken as the last: 3 items ends
                            // load-more, while 4 or more lets the next scroll fetch the following
                            // page.
                            if (famousExpertsBean.getResult().size() < 4) {
                                famousExpertsAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                famousExpertsAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // The counter moves only here, so after a failure the next load-more
                            // asks for the same page number again.
                            pageInfo.nextPage();
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                            famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            famousExpertsAdapter.getLoadMoreModule().loadMoreFail();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors stop the spinner and mark load-more failed without
                        // touching the page counter.
                        mSwipeRefreshLayout.setRefreshing(false);
                        famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        famousExpertsAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }
    private PageInfo pageInfo = new PageInfo();

    /**
     * Zero-based page counter shared by refresh, request and the callbacks; a value of 0 means the
     * next reply replaces the list instead of extending it.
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
