/*
 * Shows a three-column grid of repertoire entries for the category id passed in the arguments,
 * loaded page by page from the server. Each onStart and each swipe gesture reloads page 0 and
 * replaces the list; the adapter's load-more module asks for the next page as the user scrolls. A
 * page with fewer than 4 entries ends paging. A failed or unsuccessful request marks load-more as
 * failed and keeps the page number, so the retry asks for the same page.
 */
package com.lg.sweetjujubeopera.fragment;

import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.RepertoireAdapter;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.decorations.SuperItemDecoration;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

public class RepertoireFragment extends BaseFragment {

    private static final String TAG = RepertoireFragment.class.getSimpleName();

    @BindView(R.id.rv)
    RecyclerView rv;
    private RepertoireBean bean;
    private RepertoireAdapter repertoireAdapter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;//刷新

    private PageInfo pageInfo = new PageInfo();//分页

    /**
     * Sent as category_id; it stays null when the fragment has no arguments.
     */
    private String id; //类型的id 日常传递参数

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if(arguments!=null){
            id = arguments.getString("id");
        }

        // The adapter receives the same category id that is used for the requests.
        repertoireAdapter = new RepertoireAdapter(id);
        repertoireAdapter.setAnimationEnable(true);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The spacing values are converted from dp to pixels for the device's screen density.
        rv.addItemDecoration(new SuperItemDecoration(0, Utils.dp2px(getContext(),15),
                Utils.dp2px(getContext(),6),
                Utils.dp2px(getContext(),15),
                Utils.dp2px(getContext(),6),
                Utils.dp2px(getContext(),15),
                0));
        rv.setAdapter(repertoireAdapter);

        initLoadMore();
        initRefreshLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repertoire;
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshLayout(){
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
        // This runs on every start, so coming back to the fragment shows the spinner and reloads
        // page 0.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * 加载更多初始化
     */
    private void initLoadMore(){
        repertoireAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Pages load when the user scrolls to the end, but not while the first page does not fill
        // the screen.
        repertoireAdapter.getLoadMoreModule().setAutoLoadMore(true);
        repertoireAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void refresh() {
        // Load-more is switched off while the page is reset to 0, and every callback path below
        // switches it back on.
        repertoireAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }

    //加载更多
    private void loadMore() {
        // Uses the current page number, which the last successful response has already advanced.
        request();
    }

    //请求数据
    public void request(){
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuRepertoryListByCategory")
                .params("category_id", id)
                .params("page",pageInfo.page)
                .params("active_days",DeviceInfoManager.getInstance().getUseDays())
                .params("channel",AnalyticsConfig.getChannel(getContext()))
                .params("version", Utils.getVersion(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        bean = new Gson().fromJson(response.body(), RepertoireBean.class);
                        if (bean.isSuccess()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);

                            // Page 0 replaces the grid; any later page is appended to it.
                            if (pageInfo.isFirstPage()) {
                                repertoireAdapter.setList(bean.getResult());
                            }else{
                                repertoireAdapter.addData(bean.getResult());
                            }
                            // Fewer than 4 entries counts as the last page: 3 entries, or an empty
                            // result, calls loadMoreEnd and stops paging, while 4 or more lets the
                            // next page load.
                            if(bean.getResult().size()<4){
                                repertoireAdapter.getLoadMoreModule().loadMoreEnd();
                            }else {
                                repertoireAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // The page advances only here, after a successful response.
                            pageInfo .nextPage();
                        } else {
                            // An unsuccessful response is handled the same way as a network error:
                            // the spinner stops and load-more shows its failed state.
                            mSwipeRefreshLayout.setRefreshing(false);
                            repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            repertoireAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        repertoireAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    /**
     * Zero-based page counter; page 0 means the response replaces the list.
     */
    class PageInfo{
        int page = 0;
        void nextPage(){
            page++;
        }

        void reset(){
            page = 0;
        }

        boolean isFirstPage(){
            return page == 0;
        }
    }
}
