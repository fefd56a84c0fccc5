/*
 * Lists the browsing history held by HistoryDaoManager and lets the user check rows in an edit
 * mode and delete them. refresh() reloads the whole list from the DAO. It runs once in initData
 * and again on every "save_success" broadcast, which deleteChecked sends itself after removing
 * rows. The receiver is registered in initData and unregistered in onDestroy on the same context.
 * Edit mode is driven by the static BrowsingHistoryAdapter.isShow flag and by the per-row is flag
 * on each HistoryBean.
 */
package com.lg.sweetjujubeopera.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.BrowsingHistoryAdapter;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.bean.HistoryBean;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.HistoryDaoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史页面
 */
public class BrowserHistoryFragment extends BaseFragment {

    private static final String TAG = "BrowserHistoryFragment";
    private RecyclerView historyListView;
    private LinearLayout emptyLayout;
    private TextView editView;
    private TextView deleteView;
    /**
     * Starts empty and is handed to the adapter before the first load. refresh later assigns a new
     * list to this field.
     */
    private List<HistoryBean> historyBean = new ArrayList<>();

    private BrowsingHistoryAdapter browsingHistoryAdapter;
    private HistoryDaoManager historyDaoManager;

    @Override
    protected void initView() {
        historyListView = mRootView.findViewById(R.id.rv);
        emptyLayout = mRootView.findViewById(R.id.empty_layout);
        editView = mRootView.findViewById(R.id.history_edit);
        deleteView = mRootView.findViewById(R.id.history_delete);
    }

    @Override
    protected void initData() {
        super.initData();
        mRootView.getContext().registerReceiver(receiver,new IntentFilter("save_success"));
        historyListView.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));

        historyDaoManager = new HistoryDaoManager(mRootView.getContext());

        browsingHistoryAdapter = new BrowsingHistoryAdapter();

        browsingHistoryAdapter.setList(historyBean);
        historyListView.setAdapter(browsingHistoryAdapter);
        // Edit mode: the check boxes count the rows to delete.
        browsingHistoryAdapter.setClickListener((position, checked) -> {
            int count = 0;
            for (HistoryBean bean : browsingHistoryAdapter.getData()) {
                if (bean.is) {
                    count++;
                }
            }
            deleteView.setText("删除(" + count + ")");
        });
        // The tap flips the current static isShow value, so the label switches between 编辑 and 完成.
        editView.setOnClickListener(v -> setEditing(!BrowsingHistoryAdapter.isShow));
        deleteView.setOnClickListener(v -> deleteChecked());

        refresh();

    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            refresh();

        }
    };


    private void refresh() {

        // The Gson round trip turns whatever queryHistory returns into new HistoryBean objects, so
        // check marks set in the adapter live on these copies, not on the DAO's objects.
        historyBean = new Gson().fromJson(new Gson().toJson(historyDaoManager.queryHistory()), new TypeToken<List<HistoryBean>>() {
        }.getType());
        // The adapter's existing list is cleared and refilled in place, so the adapter keeps the
        // instance it already holds.
        browsingHistoryAdapter.getData().clear();
        browsingHistoryAdapter.getData().addAll(historyBean);
        browsingHistoryAdapter.notifyDataSetChanged();

        DebugUtils.d(TAG,"history size "+historyBean.size());
        // An empty result shows the empty layout, and the list itself is still refreshed to zero
        // rows.
        if (historyBean.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Shows or hides the check boxes; either way no row stays checked.
     */
    private void setEditing(boolean editing) {
        browsingHistoryAdapter.setShow(editing);
        for (HistoryBean bean : browsingHistoryAdapter.getData()) {
            // Clearing every check mark makes the delete count restart at zero each time the mode
            // changes.
            bean.setIs(false);
        }
        browsingHistoryAdapter.notifyDataSetChanged();
        editView.setText(editing ? "完成" : "编辑");
        deleteView.setText("删除");
        deleteView.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    private void deleteChecked() {
        for (HistoryBean bean : browsingHistoryAdapter.getData()) {
            if (bean.is) {
                // Rows are deleted only through the DAO here. The adapter list is rebuilt when the
                // broadcast below reaches refresh().
                historyDaoManager.delete(bean);
            }
        }
        setEditing(false);
        // Every history list alive (this one and the other host's) reloads.
        mRootView.getContext().sendBroadcast(new Intent("save_success"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShow is shared by all history lists, so each one leaves edit mode when it shows again.
        setEditing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browse_history_layout;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must use the same context and receiver object as the registration in initData.
        mRootView.getContext().unregisterReceiver(receiver);
    }

}
