/*
 * Shows the history list on its own screen with a back arrow that finishes it.
 */
package com.lg.sweetjujubeopera.activity;

import android.os.Bundle;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.fragment.BrowserHistoryFragment;

/**
 * Watch history (观看历史 tile of the 推荐 feed): hosts BrowserHistoryFragment under a back arrow.
 */
public class BrowsingHistoryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browsing_history;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it and a second add would stack a copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.history_container, new BrowserHistoryFragment()).commit();
        }
    }
}
