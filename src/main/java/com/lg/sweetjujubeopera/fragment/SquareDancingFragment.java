/*
 * Hosts the square-dance section: a horizontal strip of items fetched once, three header tabs over
 * a NoScrollViewPager of SquareDancing lists, and an entry to SquareDancingHotListActivity.
 * initView starts the strip request and builds the three list pages in tab-index order 0, 1, 2.
 * onClick restyles the headers and moves the pager to the page that matches the tapped header.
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
import com.lg.sweetjujubeopera.activity.SquareDancingHotListActivity;
import com.lg.sweetjujubeopera.adapter.SquareDancingHotAdapter;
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

public class SquareDancingFragment extends BaseFragment {
    /**
     * Each tab header has a text, a card shown only while that tab is selected, and a clickable
     * row handled in onClick.
     */
    @BindView(R.id.tv_Hottest)
    TextView tvHottest;
    @BindView(R.id.tv_newest)
    TextView tvNewest;
    @BindView(R.id.tv_high_definition)
    TextView tvHighDefinition;
    @BindView(R.id.cv_Hottest)
    CardView cvHottest;
    @BindView(R.id.cv_newest)
    CardView cvNewest;
    @BindView(R.id.cv_high_definition)
    CardView cvHighDefinition;
    @BindView(R.id.ll_Hottest)
    LinearLayout llHottest;
    @BindView(R.id.ll_newest)
    LinearLayout llNewest;
    @BindView(R.id.ll_high_definition)
    LinearLayout llHighDefinition;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.nsp)
    NoScrollViewPager nsp;
    private VpAdapter adapter;
    /**
     * Page positions in this list must match the setCurrentItem indices used in onClick.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.rv)
    RecyclerView rv;
    SquareDancingHotAdapter squareDancingHotAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_dancing;
    }

    @Override
    protected void initView() {
        // Only a response flagged successful installs the strip's adapter; otherwise the
        // RecyclerView is left without one.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuCategoryList"
        ).params("tab", "广场舞"
        ).params("active_days", DeviceInfoManager.getInstance().getUseDays()
        ).params("channel", AnalyticsConfig.getChannel(getContext())
        ).params("version", Utils.getVersion(getContext())
        ).params(Config.installParams()
        ).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                HotBean hotBean = new Gson().fromJson(response.body(), HotBean.class);
                if (hotBean.isSuccess()) {
                    squareDancingHotAdapter = new SquareDancingHotAdapter(hotBean.getResult());
                    rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    rv.setAdapter(squareDancingHotAdapter);
                }
            }
        });

        // Pages are added in tab-index order, so pager items 0, 1 and 2 show tabs 0, 1 and 2, each
        // with its own endpoint.
        fragments.add(SquareDancing.getInstance(SquareDancing.TAB_INDEX_0));
        fragments.add(SquareDancing.getInstance(SquareDancing.TAB_INDEX_1));
        fragments.add(SquareDancing.getInstance(SquareDancing.TAB_INDEX_2));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        adapter = new VpAdapter(getChildFragmentManager(),fragments);
        nsp.setAdapter(adapter);
        nsp.setCurrentItem(0);
    }

    @OnClick({R.id.ll_Hottest, R.id.ll_newest, R.id.ll_high_definition, R.id.ll_hot})
    public void onClick(View view) {
        // The tapped header gets 18 sp text in textColor and a visible card, the other two get 16
        // sp in color999999 with INVISIBLE cards, and the pager moves: ll_Hottest to 0, ll_newest
        // to 1, ll_high_definition to 2.
        switch (view.getId()) {
            case R.id.ll_Hottest:
                tvHottest.setTextSize(18);
                tvHottest.setTextColor(getResources().getColor(R.color.textColor));
                cvHottest.setVisibility(View.VISIBLE);

                tvNewest.setTextSize(16);
                tvNewest.setTextColor(getResources().getColor(R.color.color999999));
                cvNewest.setVisibility(View.INVISIBLE);

                tvHighDefinition.setTextSize(16);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.color999999));
                cvHighDefinition.setVisibility(View.INVISIBLE);
                nsp.setCurrentItem(0);
                break;
            case R.id.ll_newest:
                tvHottest.setTextSize(16);
                tvHottest.setTextColor(getResources().getColor(R.color.color999999));
                cvHottest.setVisibility(View.INVISIBLE);

                tvNewest.setTextSize(18);
                tvNewest.setTextColor(getResources().getColor(R.color.textColor));
                cvNewest.setVisibility(View.VISIBLE);

                tvHighDefinition.setTextSize(16);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.color999999));
                cvHighDefinition.setVisibility(View.INVISIBLE);
                nsp.setCurrentItem(1);
                break;
            case R.id.ll_high_definition:
                tvHottest.setTextSize(16);
                tvHottest.setTextColor(getResources().getColor(R.color.color999999));
                cvHottest.setVisibility(View.INVISIBLE);

                tvNewest.setTextSize(16);
                tvNewest.setTextColor(getResources().getColor(R.color.color999999));
                cvNewest.setVisibility(View.INVISIBLE);

                tvHighDefinition.setTextSize(18);
                tvHighDefinition.setTextColor(getResources().getColor(R.color.textColor));
                cvHighDefinition.setVisibility(View.VISIBLE);
                nsp.setCurrentItem(2);
                break;
            // The hot entry opens its own activity and leaves the header styling and the pager
            // unchanged.
            case R.id.ll_hot:
                startActivity(new Intent(getContext(), SquareDancingHotListActivity.class));
                break;
        }
    }
}
