/*
 * Requests a category list from the server and shows the result in a two-column grid. initData
 * sends a GET request carrying usage and install parameters. The success callback parses the JSON
 * body into HotBean and attaches the adapter. Tapping the toolbar closes the screen.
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
import com.lg.sweetjujubeopera.adapter.SquareDancingHotListAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

public class SquareDancingHotListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    SquareDancingHotListAdapter squareDancingHotListAdapter;

    @Override
    protected void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("广场舞");
        // The query sends the tab name (the same text as the title), days of use, the analytics
        // channel, the app version and the install parameters. Only the success callback is
        // handled, so the grid stays empty until a successful reply arrives.
        OkGo.<String>get(Config.HOST+"/guangchangwu?m=recommendXiQuCategoryList")
                .params("tab", "广场舞")
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(SquareDancingHotListActivity.this))
                .params("version", Utils.getVersion(SquareDancingHotListActivity.this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson maps the response body onto HotBean. When isSuccess is false, the
                        // grid gets neither a layout manager nor an adapter and shows nothing.
                        HotBean hotBean=new Gson().fromJson(response.body(),HotBean.class);
                        if (hotBean.isSuccess()) {
                            squareDancingHotListAdapter=new SquareDancingHotListAdapter(hotBean.getResult());
                            // Two columns per row; set here, together with the adapter, rather
                            // than up front.
                            rv.setLayoutManager(new GridLayoutManager(SquareDancingHotListActivity.this,2));
                            rv.setAdapter(squareDancingHotListAdapter);
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_square_dancing_hot_list;
    }

    @OnClick(R.id.toolbar)
    public void onClick() {
        finish();
    }
}
