/*
 * Lists the artists of one category, fetching them page by page from the server into a
 * FamousExpertsAdapter. A swipe refresh and the first load in initData both call refresh, which
 * turns off load-more, resets pageInfo to 0 and calls request. The adapter's load-more module
 * calls loadMore, which requests the current page. request replaces the rows for page 0 and
 * appends them otherwise. It then uses the page size to decide whether more pages may exist, and
 * advances the counter.
 */
package com.lg.sweetjujubeopera.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.FamousExpertsAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

public class FamousListActivity extends BaseActivity {
    private static final String TAG = "FamousListActivity";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Category from the intent's string extra, sent with every request. It is null when the extra
     * is absent.
     */
    private String category_id;

    private FamousExpertsAdapter famousExpertsAdapter;

    /**
     * Page counter shared by refresh, loadMore and request.
     */
    private PageInfo pageInfo = new PageInfo();


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvTitle.setText("名家");
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        category_id = getIntent().getStringExtra("category_id");
    }

    @Override
    protected void initData() {
        super.initData();

        famousExpertsAdapter = new FamousExpertsAdapter();
        famousExpertsAdapter.setAnimationEnable(true);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(famousExpertsAdapter);

        famousExpertsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        // Load-more fires on its own near the end of the list, but not while the loaded rows do
        // not fill the screen.
        famousExpertsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        famousExpertsAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Shows the spinner and loads page 0 directly, because setRefreshing does not call the
        // refresh listener.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    private void refresh() {
        // Load-more is off while page 0 loads, so scrolling cannot start a second request at the
        // same time. A successful response turns it back on.
        famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageInfo.reset();
        request();
    }

    private void loadMore() {
        // Requests pageInfo.page as it stands; the last successful response has already advanced
        // it.
        request();
    }

    class PageInfo {
        int page = 0;

        PageInfo() {
        }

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

    /**
     * Fetches the current page. The response handler updates both the adapter and the counter, so
     * refresh must reset the counter before calling this.
     */
    public void request() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuArtistListByCategory")
                .params("category_id", category_id)
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(this))
                .params("version", Utils.getVersion(this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        Log.d(TAG, body);

                        final FamousExpertsBean famousExpertsBean = new Gson().fromJson(body, FamousExpertsBean.class);
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (famousExpertsBean.isSuccess() && famousExpertsBean.getResult().size() > 0) {

                            famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(true);
                            // Page 0 replaces the rows, so a refresh drops the old data; later
                            // pages are appended.
                            if (pageInfo.isFirstPage()) {
                                famousExpertsAdapter.setList(famousExpertsBean.getResult());
                            } else {
                                famousExpertsAdapter.addData(famousExpertsBean.getResult());
                            }
                            // Fewer than 4 rows is treated as the last page. For example, 3 rows
                            // end load-more, while 4 or more leave it open for the next page.
                            if (famousExpertsBean.getResult().size() < 4) {
                                famousExpertsAdapter.getLoadMoreModule().loadMoreEnd();
                            }else{
                                famousExpertsAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                            // The counter moves on only after data arrives.
                            pageInfo.nextPage();

                        } else {
                            //no data
                            famousExpertsAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            // An unsuccessful or empty page ends load-more without advancing the
                            // counter. A later refresh turns load-more on again once data arrives.
                            famousExpertsAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Stops the spinner and marks the load-more attempt as failed. The counter
                        // is kept, so a retry asks for the same page.
                        mSwipeRefreshLayout.setRefreshing(false);
                        famousExpertsAdapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_list_layout;
    }
}
