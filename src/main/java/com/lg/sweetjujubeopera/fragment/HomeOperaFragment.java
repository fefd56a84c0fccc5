/*
 * Builds the opera home screen. It requests the category list from the server, puts a local
 * recommend entry in front of it, and shows one pager page per category under a tab strip. The tab
 * strip and the pager drive each other, and the tab selection listener restyles the tab labels and
 * records the selected position in current. The more button opens HomeOperaItemMoreFragment with
 * the category list and that position. A pick there moves the pager, which in turn selects the
 * matching tab. Tabs and pages exist only after the request succeeds; until then tabs is null.
 */
package com.lg.sweetjujubeopera.fragment;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.HomeOperaItemMoreAdapter;
import com.lg.sweetjujubeopera.adapter.HomeOperaTabsAdapter;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.ArrayList;

public class HomeOperaFragment extends BaseFragment {
    private static final String TAG = HomeOperaFragment.class.getSimpleName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private HomeOperaTabsAdapter homeOperaTabsAdapter;
    /**
     * Category list behind both the tab labels and the pages: index i in tabs is tab i and page i.
     * It stays null until the first successful response.
     */
    private ArrayList<HotBean.ResultBean> tabs;
    private ArrayList<HomeOperaItemBaseFragment> fragments;
    private LinearLayout layoutMore;
    /**
     * Position of the selected tab, written only by onTabSelected. It starts at 0, which matches
     * the first tab, since that tab is selected at build time without a callback.
     */
    private int current;

    @Override
    protected void initView() {
        tabLayout = mRootView.findViewById(R.id.tabLayout);
        viewPager = mRootView.findViewById(R.id.viewPager);
        layoutMore = mRootView.findViewById(R.id.layout_more);
        layoutMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current list and position. If the request has not succeeded yet, tabs
                // is null and the dialog returns before setting up its grid.
                HomeOperaItemMoreFragment dialogFragment = HomeOperaItemMoreFragment.getInstance(tabs, current);
                dialogFragment.setItemClickListener(new HomeOperaItemMoreAdapter.ItemClickListener() {
                    @Override
                    public void onItemClickListener(int index) {
                        // Only the pager is moved here. TabLayoutOnPageChangeListener then selects
                        // the tab, and onTabSelected restyles it and updates current.
                        viewPager.setCurrentItem(index);
                    }
                });
                // Shown through the child manager, so the dialog belongs to this fragment rather
                // than to the activity.
                dialogFragment.show(getChildFragmentManager(), HomeOperaItemMoreFragment.class.getSimpleName());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_opera_layout;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initDatas(View view) {
        super.initDatas(view);
        // Tabs load asynchronously, so the pager is built in the success callback, not here.
        getTabs();
    }

    private void getTabs() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuCategoryList")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params("tab", "戏曲综艺")
                .params(Config.installParams())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                DebugUtils.d(TAG, body);
                HotBean hotBean = new Gson().fromJson(body, HotBean.class);
                // On a failed response nothing is built, and the tab strip and pager stay empty.
                if (hotBean.isSuccess()) {
                    tabs = new ArrayList<>();
                    // Local first tab with id "0". HomeOperaItemBaseFragment picks its recommend
                    // layout by this exact name, so the two strings must stay equal.
                    tabs.add(new HotBean.ResultBean("推荐", "0", "", 0, 0,0));
                    // Server categories follow the local entry, so server category k lands at tab
                    // k + 1.
                    tabs.addAll(hotBean.getResult());
                    initViewPager();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void initViewPager() {
        // The response can arrive after the fragment was detached. getChildFragmentManager and
        // getResources would then throw, so building stops here.
        if (!isAdded()) return;
        // With this behavior only the visible page is moved to resumed; the other cached pages
        // stay at most started.
        homeOperaTabsAdapter = new HomeOperaTabsAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(tabs.get(i).getName());
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            // applyDimension with COMPLEX_UNIT_PX returns its value unchanged, so this sets 16sp.
            // The selected style below uses 20sp the same way.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
            textView.setTextColor(getResources().getColor(R.color.home_opear_tab_normal));
            // addTab selects the first tab added to an empty strip. The listener is attached
            // later, so that selection raises no callback.
            tabLayout.addTab(tabLayout.newTab().setCustomView(textView));
            // One page fragment per category, built from the same ResultBean so that tab and page
            // stay in step.
            fragments.add(HomeOperaItemBaseFragment.getInstance(tabs.get(i)));
        }
        homeOperaTabsAdapter.setFragments(fragments);
        viewPager.setAdapter(homeOperaTabsAdapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                current = tab.getPosition();
                TextView textView = (TextView) tab.getCustomView();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
                textView.setTextColor(getResources().getColor(R.color.home_opera_tab_selected));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                // When the selection came from a swipe, the pager is already on this page and this
                // call changes nothing. On a tap it moves the pager.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView view = (TextView) tab.getCustomView();
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 16, getResources().getDisplayMetrics()));
                view.setTypeface(Typeface.DEFAULT_BOLD);
                view.setTextColor(getResources().getColor(R.color.home_opear_tab_normal));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Couples swipes back to the strip: a page change selects the tab at that position, which
        // runs onTabSelected above.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Page 0 is already showing, so this raises no page change and onTabSelected does not run
        // for the first tab.
        viewPager.setCurrentItem(0);
        // Hence tab 0 gets the selected style by hand. getTabAt(0) is present because tabs always
        // holds at least the local entry.
        TextView textView = (TextView) tabLayout.getTabAt(0).getCustomView();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
        textView.setTextColor(getResources().getColor(R.color.home_opera_tab_selected));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
