/*
 * Lists the videos of the chosen track's artist in a load-more list, one server page per load
 * call. initData reads the "info" extra, shows its title, wires the list's load-more to load and
 * asks for page 0. Each successful non-empty response appends its rows and advances the page
 * counter; the list's loading state is cleared after any successful response.
 */
package com.lg.sweetjujubeopera.activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.SquareDancingHotDetailsMyAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.MusicResultBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lg.sweetjujubeopera.view.LoadMoreListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

/**
 * The videos danced to a track of 舞曲 (extra "info" = MusicBean): the videos of its artist (the
 * dance team), paged from getXiQuVideoListByArtist by name; a row opens VideoActivity.
 */
public class VideosAboutMusicActivity extends BaseActivity {
    private MusicResultBean.MusicBean info;
    private LoadMoreListView myList;
    private SquareDancingHotDetailsMyAdapter myAdapter;
    /** Next page (0-based); advances only after a non-empty page. */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repertoire_details;
    }

    @Override
    protected void initData() {
        // The title and artist below come from this extra, so the screen needs "info" to be
        // present.
        info = (MusicResultBean.MusicBean) getIntent().getSerializableExtra("info");
        findViewById(R.id.iv_back).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText(info.getTitle());
        findViewById(R.id.toolbar).setOnClickListener(v -> finish());
        myList = findViewById(R.id.my_list);
        // The adapter gets an empty second argument here.
        myAdapter = new SquareDancingHotDetailsMyAdapter(this, "");
        myList.setAdapter(myAdapter);
        // Scrolling to the end calls load again with the current page.
        myList.setLoadMoreListener(this::load);
        load();
    }

    private void load() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoListByArtist")
                .params("artist", info.getArtist())
                .params("page", page)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(this))
                .params("version", Utils.getVersion(this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HottestBean bean = new Gson().fromJson(response.body(), HottestBean.class);
                        // An empty or unsuccessful page leaves page unchanged, so the next
                        // load-more asks for the same page again.
                        if (bean.isSuccess() && bean.getResult().size() > 0) {
                            myAdapter.addVideoBeans(bean.getResult());
                            page++;
                        }
                        // Clears the loading state even when nothing was added, so load-more can
                        // fire again.
                        myList.setLoadingFinish();
                    }
                });
    }
}
