/*
 * Fetches the category list for the "养生健康" tab with one GET request and shows it as a two-column
 * grid. initData sets up the shared title bar and then sends the request. The callback parses the
 * body with Gson, and only on success does it install the layout manager and the adapter together.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.KeepGoodHealthHotListAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

/**
 * Two-column grid of all health categories (tab 养生健康); a tile opens its category detail.
 */
public class KeepGoodHealthHotListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Borrows the square-dancing hot list layout; this screen relies only on its iv_back,
        // tv_title, toolbar and rv ids.
        return R.layout.activity_square_dancing_hot_list;
    }

    @Override
    protected void initData() {
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText("养生健康");
        // The listener sits on the whole toolbar rather than the arrow, so a tap anywhere on the
        // bar closes the screen.
        findViewById(R.id.toolbar).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.rv);
        // Besides the tab name, the query carries the usage days, the analytics channel, the app
        // version and the shared install parameters from Config.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuCategoryList")
                .params("tab", "养生健康")
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(this))
                .params("version", Utils.getVersion(this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HotBean hotBean = new Gson().fromJson(response.body(), HotBean.class);
                        // When isSuccess is false nothing is attached to rv, so the screen keeps
                        // an empty list and the request is not repeated.
                        if (hotBean.isSuccess()) {
                            rv.setLayoutManager(new GridLayoutManager(KeepGoodHealthHotListActivity.this, 2));
                            rv.setAdapter(new KeepGoodHealthHotListAdapter(hotBean.getResult()));
                        }
                    }
                });
    }
}
