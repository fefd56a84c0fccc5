/*
 * Shows a paged three-column grid of opera repertoire entries loaded from the server, with
 * pull-to-refresh and automatic load-more at the bottom. initData(Bundle) sets up the title bar
 * and reads the category from the launching intent. initData() then builds the adapter and list,
 * and starts the first refresh, so category_id must already be set when it runs. Both refresh()
 * and loadMore() dispatch to requestHome() or request() according to category_id. Each success
 * callback replaces or appends rows depending on the shared PageInfo counter, then advances it.
 * Load-more is switched off while a refresh runs and switched back on once any response arrives.
 */
package com.lg.sweetjujubeopera.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.RepertoireAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.decorations.SuperItemDecoration;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

//剧目
public class RepertoiresListActivity extends BaseActivity {
    private static final String TAG = RepertoiresListActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    private RepertoireAdapter repertoireAdapter;
    private String category_id;
    /**
     * Single page counter shared by refresh(), loadMore() and both response callbacks. Its current
     * value is sent as the "page" parameter, starting at 0.
     */
    private PageInfo pageInfo = new PageInfo();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvTitle.setText("剧目");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Read from the "category_id" extra. refresh() and loadMore() call equals() on it, so the
        // launching intent has to supply it.
        category_id = getIntent().getStringExtra("category_id");
        Log.d(TAG, "--->" + category_id);
    }

    @Override
    protected void initData() {
        super.initData();

        // The adapter is given the same category, alongside the activity's own use of it to pick
        // the request.
        repertoireAdapter = new RepertoireAdapter(category_id);
        repertoireAdapter.setAnimationEnable(true);

        rv.setLayoutManager(new GridLayoutManager(this, 3));
        // Spacing values are written in dp and converted to pixels with this screen's density, so
        // the gaps keep the same physical size across devices.
        SuperItemDecoration itemDecoration = new SuperItemDecoration(
                0, Utils.dp2px(this, 15),
                Utils.dp2px(this, 6), Utils.dp2px(this, 15),
                Utils.dp2px(this, 6), Utils.dp2px(this, 15),
                0);
        rv.addItemDecoration(itemDecoration);

        rv.setAdapter(repertoireAdapter);

        repertoireAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多回调
                loadMore();
            }
        });

        // With auto load-more on, scrolling to the end of the list calls the listener above, which
        // runs loadMore() without a tap.
        repertoireAdapter.getLoadMoreModule().setAutoLoadMore(true);

        // When the first page does not fill the screen, load-more is not triggered for it.
        repertoireAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // setRefreshing(true) only shows the spinner and does not call the refresh listener, so
        // refresh() is invoked directly for the first load.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        // Load-more stays off during a refresh, so a scroll cannot request a later page while the
        // counter is reset to 0. The response callbacks turn it back on.
        repertoireAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        // The value "111111" (the opera home) routes to requestHome(), which sends the tab instead of
        // a category_id.
        if (category_id.equals("111111")) {
            requestHome();
        } else {
            request();
        }
    }

    /**
     * Unlike refresh(), this keeps the page counter, so the request asks for the page after the
     * last one that loaded successfully.
     */
    private void loadMore() {
        if (category_id.equals("111111")) {
            requestHome();
        } else {
            request();
        }
    }

    /**
     * Request used when category_id is the home value. It is sent with the tab, the current page,
     * usage days, channel, app version and the shared install parameters.
     */
    public void requestHome() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuRepertoryListByCategory")
                .params("tab", "戏曲综艺")
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(this))
                .params("version", Utils.getVersion(this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RepertoireBean repertoireBean = new Gson().fromJson(response.body(), RepertoireBean.class);
                        if (repertoireBean.isSuccess()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            // Right after reset() the page is 0, so the result replaces the whole
                            // list. On later pages the result is appended.
                            if (pageInfo.isFirstPage()) {
                                repertoireAdapter.setList(repertoireBean.getResult());
                            } else {
                                repertoireAdapter.addData(repertoireBean.getResult());
                            }
                            // A page with fewer than 4 entries is treated as the last one. For
                            // example, 3 results call loadMoreEnd() and stop further loading,
                            // while 4 or more call loadMoreComplete() so the next page can load.
                            if (repertoireBean.getResult().size() < 4) {
                                repertoireAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                repertoireAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // The page advances only after a successful response, so a failed
                            // load-more retries the same page.
                            pageInfo.nextPage();
                        } else {
                            // When the server reports failure, the spinner stops and load-more
                            // shows its failed state. The page counter is left as it was.
                            mSwipeRefreshLayout.setRefreshing(false);
                            repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            repertoireAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP errors are handled the same way as a failure reported by
                        // the server.
                        mSwipeRefreshLayout.setRefreshing(false);
                        repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        repertoireAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    /**
     * Same as requestHome() except that category_id is sent instead of the tab.
     */
    public void request() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuRepertoryListByCategory")
                .params("category_id", category_id)
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(this))
                .params("version", Utils.getVersion(this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RepertoireBean repertoireBean = new Gson().fromJson(response.body(), RepertoireBean.class);
                        if (repertoireBean.isSuccess()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            repertoireAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            if (pageInfo.isFirstPage()) {
                                repertoireAdapter.setList(repertoireBean.getResult());
                            } else {
                                repertoireAdapter.addData(repertoireBean.getResult());
                            }
                            if (repertoireBean.getResult().size() < 4) {
                                repertoireAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                repertoireAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            pageInfo.nextPage();
                        } else {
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repertoires_list_layout;
    }

    /**
     * Zero-based page cursor. reset() is called only from refresh(), and nextPage() is called only
     * after a successful response.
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
