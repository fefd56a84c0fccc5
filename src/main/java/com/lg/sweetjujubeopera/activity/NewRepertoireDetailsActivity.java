/*
 * Lists one repertory's videos page by page in a RecyclerView inside a SmartRefreshLayout.
 * initData reads the repertory from the extras, builds the adapter with a tap handler that opens
 * the video screen, and starts the first load. Pull to refresh resets page to 1 before loading,
 * while load more fetches whatever page holds. loadList borrows the endpoint and the video intent
 * from RepertoireDetailsActivity, and its callback decides whether to replace or append and when
 * to report the end.
 */
package com.lg.sweetjujubeopera.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.NewRepertorireAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.net.Config;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A repertory from the 推荐 feed: its videos with pull to refresh and load more, an ad row among
 * them (NewRepertorireAdapter); a row opens the video. Extras as RepertoireDetailsActivity.
 */
public class NewRepertoireDetailsActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private NewRepertorireAdapter adapter;
    /**
     * Read once from the extras; it is sent as repertory_id on every page request and passed on to
     * the video screen.
     */
    private int id;
    private String category_id;
    private String name;
    /** Next page to fetch; this endpoint counts from 1. */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_video_list_layout;
    }

    @Override
    protected void initData() {
        // getExtras() is used without a null check, so the starting Intent must carry id,
        // category_id and name.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("id");
        category_id = bundle.getString("category_id");
        name = bundle.getString("name");
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The handler reads page when the tap happens, which is the next page not yet fetched, so
        // the video screen can carry on the list after what is shown here.
        adapter = new NewRepertorireAdapter(this, this, (bean, type, flag) ->
                startActivity(RepertoireDetailsActivity.videoIntent(this, bean, id, category_id, name, page)));
        rv.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Setting page to 1 before loading is what tells the callback to clear the old rows rather
        // than append.
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            loadList();
        });
        // Load more uses page as it stands, because each successful load has already advanced it.
        refreshLayout.setOnLoadMoreListener(layout -> loadList());
        loadList();
    }

    private void loadList() {
        OkGo.<String>get(Config.HOST + RepertoireDetailsActivity.URL)
                .params("repertory_id", id)
                .params("category_id", category_id)
                .params("repertory_name", name)
                .params("page", page)
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HottestBean hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // The refresh header is stopped on every successful response, empty or
                        // not.
                        refreshLayout.finishRefresh();
                        // Example: after a refresh, page is 1, so the list is cleared and refilled
                        // and page becomes 2. The next load more then fetches page 2 and appends
                        // it.
                        if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                            // The first page replaces the list, later pages append.
                            if (page == 1) {
                                adapter.clearData();
                            }
                            adapter.setData(hottestBean.getResult());
                            page++;
                            refreshLayout.finishLoadMore();
                        } else {
                            // A failed or empty result marks the footer as finished with no more
                            // data, and this holds even for the first page.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }
}
