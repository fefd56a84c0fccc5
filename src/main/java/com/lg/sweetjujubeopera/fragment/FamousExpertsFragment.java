/*
 * Shows a paged list of artists for one category, loaded from the server, with pull-to-refresh and
 * automatic load-more on the adapter's load-more module. The category comes from the "id"
 * argument, and PageInfo holds the zero-based page to request next. refresh() resets that page to
 * 0 and turns load-more off before calling request(); loadMore() calls request() with the current
 * page. A usable reply replaces the list (page 0) or appends to it and then advances the page. An
 * unsuccessful, empty or failed reply stops the spinner and marks load-more as failed.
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
import com.lg.sweetjujubeopera.adapter.FamousExpertsAdapter;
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
 * 名家推荐
 */
public class FamousExpertsFragment extends BaseFragment {


    private static final String TAG = "FamousExpertsFragment";
    /**
     * This field and rv are filled by FamousExpertsFragment_ViewBinding and must be bound before
     * initData uses them.
     */
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    FamousExpertsAdapter famousExpertsAdapter;

    FamousExpertsBean famousExpertsBean;

    /**
     * Stays null when the fragment has no arguments. It is sent as the category_id parameter.
     */
    String id;
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_famous_experts;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        famousExpertsAdapter = new FamousExpertsAdapter();
        famousExpertsAdapter.setAnimationEnable(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv.setAdapter(famousExpertsAdapter);
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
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
        // Runs on every onStart, so returning to the fragment reloads page 0 with the spinner
        // shown.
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

        // Load-more fires by itself when the list is scrolled to its end.
        famousExpertsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //防止出现"瀑布"的效果
        famousExpertsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    }


    private void refresh() {
        // Load-more is off during the reload so a scroll cannot start a second request while the
        // page is being reset. request() turns it back on in every outcome.
        famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }


    private void loadMore() {
        request();
    }

    /**
     * page counts the usable replies since the last reset, which is also the index of the next
     * page to ask for.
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

    private PageInfo pageInfo = new PageInfo();


    public void request() {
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


                        famousExpertsBean = new Gson().fromJson(response.body(), FamousExpertsBean.class);
                        if (famousExpertsBean.isSuccess() && famousExpertsBean.getResult().size() > 0) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (pageInfo.isFirstPage()) {
                                famousExpertsAdapter.setList(famousExpertsBean.getResult());
                            } else {
                                famousExpertsAdapter.addData(famousExpertsBean.getResult());
                            }
                            // Fewer than 4 rows is taken as the last page. Page 0 with 10 rows
                            // sets the list, completes and moves to page 1; page 1 with 3 rows
                            // appends, ends load-more and moves to page 2.
                            if (famousExpertsBean.getResult().size() < 4) {
                                famousExpertsAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                famousExpertsAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // The page advances only after a usable reply, so a failed page is
                            // requested again on the next load-more.
                            pageInfo.nextPage();

                        } else {
                            // An empty page is handled like a failure: the current rows stay, and
                            // load-more shows its fail state.
                            mSwipeRefreshLayout.setRefreshing(false);
                            famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            famousExpertsAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        famousExpertsAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });


    }


}
