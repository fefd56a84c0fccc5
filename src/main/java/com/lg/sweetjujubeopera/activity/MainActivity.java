/*
 * Hosts five sections in one ViewPager and keeps a bottom tab row, a top title and two optional
 * areas in step with the shown page. initData builds the fragment list in tab order and binds each
 * child of the tab row to selectTab by its position. It also routes the search, music and 我的
 * entries to onClick. selectTab is the one place that moves the pager and restyles the tabs.
 * Because of that, the tab row's children must be TextViews in the same order as the fragment
 * list.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.VpAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.dialog.LogoutDialog;
import com.lg.sweetjujubeopera.dialog.PrivacyDialog;
import com.lg.sweetjujubeopera.fragment.BrowserHistoryFragment;
import com.lg.sweetjujubeopera.fragment.HomeOperaFragment;
import com.lg.sweetjujubeopera.fragment.KeepGoodHealthFragment;
import com.lg.sweetjujubeopera.fragment.OperaBalladSingingMainFragment;
import com.lg.sweetjujubeopera.fragment.SquareDancingFragment;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.lg.sweetjujubeopera.popupview.ClearCachePopupView;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Home: five bottom tabs (戏曲, 广场舞, 养生, 听戏, 我的) over one pager, a top bar with search, and
 * the 我的 entries while that tab shows.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Positions in the fragment list: 1 is SquareDancingFragment and 4 is BrowserHistoryFragment.
     * selectTab compares the chosen index with these to decide what the top bar and the mine panel
     * show, so reordering the fragments means changing these numbers too.
     */
    private static final int TAB_SQUARE_DANCING = 1;
    private static final int TAB_MINE = 4;

    private ViewPager pager;
    private ViewGroup tabs;
    private TextView title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        super.initData();
        pager = findViewById(R.id.main_pager);
        tabs = findViewById(R.id.main_tabs);
        title = findViewById(R.id.main_title);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeOperaFragment());
        fragments.add(new SquareDancingFragment());
        fragments.add(new KeepGoodHealthFragment());
        fragments.add(new OperaBalladSingingMainFragment());
        fragments.add(new BrowserHistoryFragment());
        // All tabs stay alive, so the player bar and the history list keep listening.
        pager.setOffscreenPageLimit(fragments.size() - 1);
        // The pager's pages come from this list through VpAdapter, so tab child i and fragment i
        // have to line up.
        pager.setAdapter(new VpAdapter(getSupportFragmentManager(), fragments));
        // Each tab is bound by its position. index is a final copy made on each pass, so every
        // lambda keeps its own value instead of the loop counter.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int index = i;
            tabs.getChildAt(i).setOnClickListener(v -> selectTab(index));
        }
        // All seven ids share onClick, which tells them apart by view id.
        for (int id : new int[]{R.id.main_search, R.id.main_music, R.id.mine_sou_cang, R.id.mine_clear_cache,
                R.id.mine_privacy, R.id.mine_yi_jian, R.id.mine_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        // Selecting tab 0 here gives the first page the same colours, title and visibility that a
        // tap would set.
        selectTab(0);
    }

    private void selectTab(int index) {
        // Passing false skips the scroll animation, so a tap jumps straight to the page even from
        // several pages away.
        pager.setCurrentItem(index, false);
        // Every tab child is cast to TextView; a child of another kind would throw
        // ClassCastException here.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.orange_EF4D3A : R.color.black_333333));
        }
        // The top title copies the chosen tab's label; for example, tab 1 puts that tab's own text
        // in the bar.
        title.setText(((TextView) tabs.getChildAt(index)).getText());
        // The music button shows only on tab 1 and the mine panel only on tab 4. GONE also frees
        // their space on every other tab.
        findViewById(R.id.main_music).setVisibility(index == TAB_SQUARE_DANCING ? View.VISIBLE : View.GONE);
        findViewById(R.id.main_mine).setVisibility(index == TAB_MINE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.main_music:
                startActivity(new Intent(this, MusicHotDetailsActivity.class));
                break;
            case R.id.mine_sou_cang:
                startActivity(new Intent(this, SouCangActivity.class));
                break;
            case R.id.mine_clear_cache:
                new XPopup.Builder(this).asCustom(new ClearCachePopupView(this)).show();
                break;
            case R.id.mine_privacy:
                PrivacyDialog.getInstance(null).open(getSupportFragmentManager(), null);
                break;
            case R.id.mine_yi_jian:
                startActivity(new Intent(this, YiJianActivity.class));
                break;
            case R.id.mine_logout:
                // Logout is handed to the dialog as a callback rather than called here, so
                // UserManager.logout runs only when the dialog invokes it.
                new LogoutDialog().open(getSupportFragmentManager(), () -> UserManager.getInstance().logout());
                break;
        }
    }
}
