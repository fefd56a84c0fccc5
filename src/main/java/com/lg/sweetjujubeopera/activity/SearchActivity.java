/*
 * Search screen with a grid of hot search terms loaded from the server. A keyword can come from
 * tapping a term, from the keyboard's search action or from the search icon. All three paths go
 * through doSearch(), which opens SearchResultActivity with the keyword. Typed text is trimmed
 * first, and blank input starts no search.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.SearchHotAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.SearchHotBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

//搜索
public class SearchActivity extends BaseActivity {
    private static final String TAG = SearchActivity.class.getSimpleName();
    private SearchHotAdapter searchHotAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.list_view)
    GridView gridView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tvTitle.setText("搜索");
        ivBack.setVisibility(View.VISIBLE);
        searchHotAdapter = new SearchHotAdapter();
        searchHotAdapter.setListener(new SearchHotAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int pos, String item) {
                doSearch(item);
            }
        });
        gridView.setAdapter(searchHotAdapter);

        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is handled here. It returns true even when the text
                // is blank, so the action is consumed without searching, and any other action
                // returns false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                        doSearch(edit.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the hot search terms with channel, usage days, install and version parameters.
        // Only a successful response updates the grid; an error or a failure result leaves it
        // unchanged.
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getHotSearchList")
                .params("channel", AnalyticsConfig.getChannel(this))
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params(Config.installParams())
                .params("version", Utils.getVersion(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DebugUtils.d(TAG, "result:" + response.body());
                        SearchHotBean searchHotBean = new Gson().fromJson(response.body(), SearchHotBean.class);
                        if (searchHotBean.isSuccess()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    searchHotAdapter.setItems(searchHotBean.getResult());
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    /**
     * ButterKnife routes both icons here. Back closes the screen, and the search icon does the
     * same trimmed, non-blank check as the keyboard action.
     */
    @OnClick({R.id.iv_back, R.id.search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.search:
                if (!TextUtils.isEmpty(edit.getText().toString().trim())) {
                    doSearch(edit.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Every call starts a new SearchResultActivity, passing the term under the "keyword" extra.
     * This screen stays on the back stack beneath it.
     */
    private void doSearch(String item) {
        Intent intent = new Intent();
        intent.putExtra("keyword", item);
        intent.setClass(SearchActivity.this, SearchResultActivity.class);
        startActivity(intent);
    }
}
