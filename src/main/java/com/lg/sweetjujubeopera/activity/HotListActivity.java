/*
 * Fetches a category list over HTTP when the screen starts and shows it in a two-column grid.
 * initData sends one GET with tab, usage-day, channel, version and install parameters. The success
 * callback parses the body with Gson into a HotBean. Only then does it attach the layout manager
 * and a HotListAdapter built from the bean's result.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.HotListAdapter;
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
 * The opera home's 更多分类: the 戏曲综艺 categories in a two-column grid. The toolbar closes the screen.
 */
public class HotListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Created only when a response reports success; until then the RecyclerView has neither
     * adapter nor layout manager and shows nothing.
     */
    private HotListAdapter hotListAdapter;
    private static final String TAG = "HotListActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_list;
    }

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("更多分类");
        // Only onSuccess is overridden, so a failed request leaves the list empty and shows no
        // message.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuCategoryList")
                .params("tab", "戏曲综艺")
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(HotListActivity.this))
                .params("version", Utils.getVersion(HotListActivity.this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HotBean hotBean = new Gson().fromJson(response.body(), HotBean.class);
                        // When isSuccess is false nothing changes on screen; a body that is not
                        // valid JSON makes Gson's fromJson throw before this check.
                        if (hotBean.isSuccess()) {
                            hotListAdapter = new HotListAdapter(hotBean.getResult());
                            rv.setLayoutManager(new GridLayoutManager(HotListActivity.this, 2));
                            rv.setAdapter(hotListAdapter);
                        }
                    }
                });
    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }
}
