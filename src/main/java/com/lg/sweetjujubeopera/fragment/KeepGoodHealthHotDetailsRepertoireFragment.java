/*
 * Shows a paged list of repertoire entries for one category id, taken from the fragment arguments
 * under "id" and also handed to the adapter. initData builds the adapter and the load-more and
 * swipe-refresh listeners, and onStart shows the spinner and refreshes. refresh sets the page
 * counter to 0 before requesting, while load-more requests whatever page the counter holds. Each
 * successful reply for the current page either replaces the list (page 0) or extends it, then
 * advances the counter; failures stop the spinners and leave the counter alone.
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
import com.lg.sweetjujubeopera.adapter.SquareDancingHotDetailsRepertoireAdapter;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

/**
 *推荐剧目
 */
public class KeepGoodHealthHotDetailsRepertoireFragment extends BaseFragment {
    String id;
    RepertoireBean bean;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    SquareDancingHotDetailsRepertoireAdapter repertoireAdapter;

    @Override
    protected void initData() {
        Bundle bundle = this.getArguments();
        // The id is read before the adapter is built because the adapter constructor takes it; it
        // stays null if no arguments were given.
        if (bundle != null) {
            id = bundle.getString("id");
        }
        repertoireAdapter = new SquareDancingHotDetailsRepertoireAdapter(id);
        repertoireAdapter.setAnimationEnable(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(repertoireAdapter);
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
        mSwipeRefreshLayout.setRefreshing(true);
        // Runs on every start, so each return to the fragment reloads from page 0; it needs the
        // views and adapter that initData set up.
        refresh();
    }

    private void initLoadMore() {
        repertoireAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        repertoireAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more triggers by itself near the list end, but not while the rows do not yet fill
        // the screen.
        repertoireAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Load-more stays off while page 0 loads so a scroll cannot fetch a later page meanwhile;
        // every reply branch turns it back on.
        repertoireAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }

    private void loadMore() {
        request();
    }

    public void request() {
        // Records the page this request is for; the success callback drops the reply if the
        // counter has since moved, e.g. by a refresh.
        final int page = pageInfo.page;
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuRepertoryListByCategory")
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
                        bean = new Gson().fromJson(response.body(), RepertoireBean.class);
                        // A successful reply with an empty result still takes this branch: on page
                        // 0 it clears the list, and since 0 is under 4 it also ends load-more.
                        if (bean.isSuccess()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            // Page 0 replaces the shown rows; later pages are appended.
                            if (pageInfo.isFirstPage()) {
                                repertoireAdapter.setList(bean.getResult());
                            } else {
                                repertoireAdapter.addData(bean.getResult());
                            }
                            // Fewer than 4 items marks the last page: 3 items calls loadMoreEnd,
                            // while 4 or more leaves room for the next scroll to fetch the
                            // following page.
                            if (bean.getResult().size() < 4) {
                                repertoireAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                repertoireAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // The counter advances only after a successful page, so a failed page
                            // is asked for again under the same number.
                            pageInfo.nextPage();
                        } else {
                            mSwipeRefreshLayout.setRefreshing(false);
                            repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            repertoireAdapter.getLoadMoreModule().loadMoreFail();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors end the spinner and mark load-more failed without
                        // changing the page counter.
                        mSwipeRefreshLayout.setRefreshing(false);
                        repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        repertoireAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    private PageInfo pageInfo = new PageInfo();

    /**
     * Zero-based page counter shared by refresh, request and the callbacks; 0 tells the success
     * callback to replace the list.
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repertoire;
    }

    @Override
    protected void initView() {

    }
}
