/*
 * Builds the health screen: a horizontal strip of categories fetched from the server, above a
 * NoScrollViewPager that holds three KeepGoddHealth lists. initView starts the category request
 * and fills the pager without waiting for it. The strip gets its adapter only after a successful
 * response arrives. onClick switches pager pages when one of the three tab headers is tapped and
 * restyles the headers to mark the selected one. The hot header opens a separate list activity
 * instead.
 */
package com.lg.sweetjujubeopera.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.KeepGoodHealthHotListActivity;
import com.lg.sweetjujubeopera.adapter.KeepGoodHealthHotAdapter;
import com.lg.sweetjujubeopera.adapter.VpAdapter;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lg.sweetjujubeopera.view.NoScrollViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

import java.util.ArrayList;
import java.util.List;

public class KeepGoodHealthFragment extends BaseFragment {
    @BindView(R.id.tv_Hottest)
    TextView tvHottest;
    @BindView(R.id.tv_newest)
    TextView tvNewest;
    @BindView(R.id.tv_high_definition)
    TextView tvHighDefinition;
    @BindView(R.id.nsp)
    NoScrollViewPager nsp;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;//热门
    @BindView(R.id.ll_Hottest)
    LinearLayout llHottest;
    @BindView(R.id.ll_newest)
    LinearLayout llNewest;
    @BindView(R.id.ll_high_definition)
    LinearLayout llHighDefinition;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cv_Hottest)
    CardView cvHottest;
    @BindView(R.id.cv_newest)
    CardView cvNewest;
    @BindView(R.id.cv_high_definition)
    CardView cvHighDefinition;


    private static final String TAG = KeepGoodHealthFragment.class.getSimpleName();
    /**
     * The position in this list is the pager page index, matching the TAB_INDEX values that
     * onClick passes to setCurrentItem.
     */
    private List<Fragment> fragments = new ArrayList<>();
    KeepGoodHealthHotAdapter keepGoodHealthHotAdapter;
    private VpAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_dancing;
    }

    @Override
    protected void initView() {
        // Sends the tab name plus device, channel, version and install parameters. Only onSuccess
        // is handled here.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuCategoryList")
                .params("tab", "养生健康")
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(getContext()))
                .params("version", Utils.getVersion(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        HotBean hotBean = new Gson().fromJson(response.body(), HotBean.class);
                        // If isSuccess is false, the strip is left without an adapter and shows no
                        // categories.
                        if (hotBean.isSuccess()) {
                            keepGoodHealthHotAdapter = new KeepGoodHealthHotAdapter(hotBean.getResult());
                            // The category strip scrolls horizontally, unlike the vertical video
                            // lists in the pager.
                            rv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                            rv.setAdapter(keepGoodHealthHotAdapter);
                        }
                    }
                });

        // Each page receives only a tab index. KeepGoddHealth maps 0, 1 and 2 to the recommended,
        // newest and hottest endpoints.
        fragments.add(KeepGoddHealth.getInstance(KeepGoddHealth.TAB_INDEX_0));//推荐
        fragments.add(KeepGoddHealth.getInstance(KeepGoddHealth.TAB_INDEX_1));//最新
        fragments.add(KeepGoddHealth.getInstance(KeepGoddHealth.TAB_INDEX_2));//最热
        // Child fragment manager, so the three list fragments are nested under this one.
        adapter = new VpAdapter(getChildFragmentManager(), fragments);
        nsp.setAdapter(adapter);
        // The pager opens on page 0, the recommended list.
        nsp.setCurrentItem(KeepGoddHealth.TAB_INDEX_0);
    }

    /**
     * Every tab header follows one pattern. The selected title goes to size 18 in textColor and
     * its card is shown; the other two go to size 16 in color999999 and their cards are hidden.
     */
    @OnClick({R.id.ll_hot, R.id.ll_Hottest, R.id.ll_high_definition, R.id.ll_newest})
    public void onClick(View v) {
        switch (v.getId()) {
            // ll_hot opens KeepGoodHealthHotListActivity and leaves the pager and header styling
            // unchanged.
            case R.id.ll_hot:
                Intent intent = new Intent(getContext(), KeepGoodHealthHotListActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_Hottest://最热
                tvHottest.setTextSize(18);
                tvHottest.setTextColor(getResources().getColor(R.color.textColor));
                cvHottest.setVisibility(View.VISIBLE);
                tvNewest.setTextSize(16);
                tvNewest.setTextColor(getResources().getColor(R.color.color999999));
                cvNewest.setVisibility(View.INVISIBLE);
                tvHighDefinition.setTextSize(16);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.color999999));
                cvHighDefinition.setVisibility(View.INVISIBLE);
                // ll_Hottest selects page 0, the list built with TAB_INDEX_0.
                nsp.setCurrentItem(KeepGoddHealth.TAB_INDEX_0);
                break;
            case R.id.ll_high_definition://最清晰
                tvHottest.setTextSize(16);
                tvHottest.setTextColor(getResources().getColor(R.color.color999999));
                cvHottest.setVisibility(View.INVISIBLE);
                tvNewest.setTextSize(16);
                tvNewest.setTextColor(getResources().getColor(R.color.color999999));
                cvNewest.setVisibility(View.INVISIBLE);
                tvHighDefinition.setTextSize(18);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.textColor));
                cvHighDefinition.setVisibility(View.VISIBLE);
                // ll_high_definition selects page 2, the list built with TAB_INDEX_2.
                nsp.setCurrentItem(KeepGoddHealth.TAB_INDEX_2);
                break;
            case R.id.ll_newest://最新
                tvHottest.setTextSize(16);
                tvHottest.setTextColor(getResources().getColor(R.color.color999999));
                cvHottest.setVisibility(View.INVISIBLE);
                tvNewest.setTextSize(18);
                tvNewest.setTextColor(getResources().getColor(R.color.textColor));
                cvNewest.setVisibility(View.VISIBLE);
                tvHighDefinition.setTextSize(16);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.color999999));
                cvHighDefinition.setVisibility(View.INVISIBLE);
                // ll_newest selects page 1, the list built with TAB_INDEX_1.
                nsp.setCurrentItem(KeepGoddHealth.TAB_INDEX_1);
                break;
        }
    }

}
