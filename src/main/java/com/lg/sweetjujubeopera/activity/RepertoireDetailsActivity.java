/*
 * Lists one repertory's videos in a LoadMoreListView that asks for the next page when scrolled to
 * its end. initData reads the repertory from the extras, builds the adapter over the list field
 * with a tap handler, and loads the first page. loadList appends each non-empty page to that list
 * and advances page. URL and videoIntent are package-visible, so NewRepertoireDetailsActivity can
 * use the same endpoint and open the video screen the same way.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.RepertoireDetailsMyAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.view.LoadMoreListView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * One opera repertory's videos, paged as the list scrolls to its end; the play button opens the
 * video. Extras: "id" (repertory id, int), "category_id", "name".
 */
public class RepertoireDetailsActivity extends BaseActivity {
    /**
     * Path appended to Config.HOST, both for the list requests and for the url extra handed to the
     * video screen.
     */
    static final String URL = "/guangchangwu?m=getXiQuVideoListByRepertory";
    private LoadMoreListView myList;
    private RepertoireDetailsMyAdapter myAdapter;
    /**
     * Passed to the adapter; loadList adds each page here and then calls notifyDataSetChanged.
     */
    private List<HottestBean.ResultBean> list = new ArrayList<>();
    private int id;
    private String category_id;
    private String name;
    /** Next page to fetch; this endpoint counts from 1. */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repertoire_details;
    }

    @Override
    protected void initData() {
        // getExtras() is not null-checked, so the starting Intent must carry "id" as an int and
        // both strings.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getInt("id");
        category_id = bundle.getString("category_id");
        name = bundle.getString("name");
        ((TextView) findViewById(R.id.tv_title)).setText(name);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        myList = findViewById(R.id.my_list);
        // No ad slots: the adapter's ad rows would take the place of videos.
        myAdapter = new RepertoireDetailsMyAdapter(this, new ArrayList<>(), list, category_id, id + "", name, "首页");
        // The listener ignores most of its arguments and builds the intent from bean and this
        // screen's repertory fields. page is read at tap time, so it is the next page not yet
        // fetched.
        myAdapter.setItemClick((bean, videoName, videoUrl, videoId, categoryId, categoryName, artistId, artistName,
                                repertoryId, repertoryName, episodesId, episodesName, videoAd) ->
                startActivity(videoIntent(this, bean, id, category_id, name, page)));
        myList.setAdapter(myAdapter);
        // The list view calls loadList itself when the end is reached, and setLoadingFinish in the
        // callback ends each such load.
        myList.setLoadMoreListener(this::loadList);
        loadList();
    }

    private void loadList() {
        OkGo.<String>get(Config.HOST + URL)
                .params("repertory_id", id)
                .params("category_id", category_id)
                .params("repertory_name", name)
                .params("page", page)
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HottestBean hottestBean = new Gson().fromJson(response.body(), HottestBean.class);
                        // An empty page is the end: the page stays, so a later scroll asks again.
                        if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                            list.addAll(hottestBean.getResult());
                            myAdapter.notifyDataSetChanged();
                            // Example: the first load fetches page 1 and sets page to 2, so the
                            // next scroll to the end asks for page 2.
                            page++;
                        }
                        // Runs on every successful response, empty or not, so the list view leaves
                        // its loading state either way.
                        myList.setLoadingFinish();
                    }
                });
    }

    /**
     * The video screen for one of a repertory's videos (who=3), with what its drawer needs to list
     * the same repertory from nextPage on.
     */
    static Intent videoIntent(Context context, HottestBean.ResultBean bean, int id, String category_id, String name, int nextPage) {
        // Keys and types here must match what VideoActivity reads; a renamed key or changed type
        // would come back from the Bundle as null or 0.
        Bundle bundle = new Bundle();
        bundle.putInt("who", 3);
        // The repertory id goes out as a String, although it arrived as an int extra.
        bundle.putString("repertory_id", id + "");
        bundle.putString("category_id", category_id);
        bundle.putString("repertory_name", name);
        bundle.putString("url", Config.HOST + URL);
        bundle.putString("name", bean.getName());
        bundle.putString("source1", bean.getVideo_url());
        // voideId and playVideoId both carry the video id; this spelling and the capitalised
        // Cover_url and Play_count keys must stay as they are.
        bundle.putString("voideId", String.valueOf(bean.getId()));
        bundle.putString("Cover_url", bean.getCover_url());
        bundle.putInt("Play_count", bean.getPlay_count());
        // monitor_time is joined to an empty string, so whatever its type is, it arrives as text.
        bundle.putString("monitor_time", bean.getMonitor_time() + "");
        bundle.putString("video_ad", bean.getVideo_ad());
        bundle.putString("playMode", bean.getPlay_mode());
        // Example: after two loaded pages page is 3, so the video screen starts its own listing of
        // this repertory at page 3.
        bundle.putInt("pageInfo", nextPage);
        bundle.putString("playCategoryId", String.valueOf(bean.getCategory_id()));
        bundle.putString("playCategoryName", bean.getCategory_name());
        bundle.putString("playArtistId", String.valueOf(bean.getArtist_id()));
        bundle.putString("playArtistName", bean.getArtist_name());
        bundle.putString("playRepertoryId", String.valueOf(bean.getRepertory_id()));
        bundle.putString("playRepertoryName", bean.getRepertory_name());
        bundle.putString("playVideoId", String.valueOf(bean.getId()));
        bundle.putString("playVideoTitle", bean.getName());
        // putExtras copies the bundle's entries into the intent's extras.
        return new Intent(context, VideoActivity.class).putExtras(bundle);
    }
}
