/*
 * Loads a paged list of videos from the server into a vertical RecyclerView, with pull-to-refresh
 * and load-more handled by a SmartRefreshLayout. initData sets up the header, the back button and
 * the refresh callbacks, then starts an automatic refresh. Refresh resets the shared PageInfo
 * counter before calling loadList, while load-more calls loadList with the counter unchanged.
 * loadList parses the response, then replaces or extends the adapter's list depending on whether
 * the counter is on page 0. It advances the counter only after a page is accepted.
 */
package com.lg.sweetjujubeopera.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.MyAdapter5;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public class HotVideoListActivity extends BaseActivity {
    /**
     * Tag for the debug log that prints each raw response body.
     */
    private static final String TAG = HotVideoListActivity.class.getSimpleName();
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String id;
    private MyAdapter5 myAdapter;
    /**
     * Shared by the refresh and load-more callbacks; it holds the page number the next request
     * asks for.
     */
    private PageInfo pageInfo = new PageInfo();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_video_list_layout;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("热门视频");
        id = getIntent().getStringExtra("category_id");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // The chained autoRefresh() fires this listener right after setup, so the first page loads
        // without user action.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting first makes isFirstPage() true, so the response replaces the current
                // list instead of being appended to it.
                pageInfo.reset();
                loadList();
            }
        }).autoRefresh();

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // No reset here: the request uses the page left by the last accepted response,
                // e.g. page 2 after two successful loads.
                loadList();
            }
        });
    }

    private void loadList() {
        // Each request sends the current page number along with device, channel, version and
        // install parameters; the tab value is fixed for this screen.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuVideoList")
                .params("tab", "戏曲综艺")
                .params("device", DeviceConfig.getDeviceId(this))
                .params("page", pageInfo.page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(this))
                .params("version", Utils.getVersion(this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        DebugUtils.d(TAG, data);
                        HottestBean dataBean = new Gson().fromJson(data, HottestBean.class);
                        // A page is accepted only when the success flag is set and the result has
                        // at least one item; anything else falls to the no-more-data branch.
                        if (dataBean.isSuccess() & dataBean.getResult().size() > 0) {
                            // The adapter and layout manager are created on the first accepted
                            // response, so the RecyclerView has no adapter until then.
                            if (myAdapter == null) {
                                myAdapter = new MyAdapter5(HotVideoListActivity.this, "-1", "首页");
                                rv.setLayoutManager(new LinearLayoutManager(HotVideoListActivity.this, RecyclerView.VERTICAL, false));
                                rv.setAdapter(myAdapter);
                            }
                            // Only a page-0 response clears old items, which is how a
                            // pull-to-refresh replaces the list.
                            if (pageInfo.isFirstPage()) {
                                myAdapter.clear();
                                myAdapter.notifyDataSetChanged();
                            }
                            //设置数据类型
                            for (int i = 0; i < dataBean.getResult().size(); i++) {
                                dataBean.getResult().get(i).setType(0);
                            }
                            myAdapter.addVideoBeans(dataBean.getResult());
                            myAdapter.notifyDataSetChanged();
                            // Advancing only here means an empty, rejected or failed response
                            // leaves the page number unchanged. For example, after page 0
                            // succeeds, the next load-more asks for page 1.
                            pageInfo.nextPage();
                            refreshLayout.finishLoadMore();
                        } else {
                            // The footer switches to its no-more-data state, and the page counter
                            // is not moved.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Runs for every parsed response, including empty or unsuccessful ones, so
                        // the header spinner stops even when nothing was added.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Both indicators are stopped as failed, whichever one started the
                        // request. The next attempt then asks for the same page again.
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    /**
     * Page counter for loadList. A value of 0 means the next response replaces the list instead
     * of extending it.
     */
    class PageInfo {
        /**
         * Starts at 0 and grows by one for each accepted response.
         */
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
