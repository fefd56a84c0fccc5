/*
 * Shows one category page as a 12-column grid of mixed rows loaded from several server lists. For
 * the recommend entry it chains four requests: top categories, repertory, artists and videos. For
 * any other category it requests artists and repertory, each only when the category's flag is 1,
 * and then videos. Each request starts from the previous one's onFinish, so the sections are
 * appended to the shared beans list in that fixed order, and each success reports just the
 * inserted range to the adapter. The row type stored in each Bean picks both the adapter view and
 * the span count.
 */
package com.lg.sweetjujubeopera.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.BeanAdapter;
import com.lg.sweetjujubeopera.adapter.BeanOtherAdapter;
import com.lg.sweetjujubeopera.base.BaseFragment;
import com.lg.sweetjujubeopera.bean.Bean;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.decorations.SuperItemDecoration;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

public class HomeOperaItemFragment extends BaseFragment {
    private static final String TAG = HomeOperaItemFragment.class.getSimpleName();
    private RecyclerView listview;
    private HotBean.ResultBean info;
    private BeanAdapter beanAdapter;
    private BeanOtherAdapter beanOtherAdapter;
    /**
     * Rows for whichever adapter is in use. Callbacks only append to this list, so earlier
     * sections keep their positions.
     */
    private ArrayList<Bean> beans;
    private GridLayoutManager gridLayoutManager;

    public static HomeOperaItemFragment getInstance(HotBean.ResultBean info) {
        HomeOperaItemFragment fragment = new HomeOperaItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        info = (HotBean.ResultBean) getArguments().getSerializable("info");
        listview = mRootView.findViewById(R.id.listview);
        // Twelve columns let rows of 4, 3, 2 or 1 cells share one grid through spans of 3, 4, 6
        // and 12.
        gridLayoutManager = new GridLayoutManager(mRootView.getContext(), 12);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup runs only while laying out items, which exist only after initView has
                // set the adapter below, so the adapter chosen here is non-null.
                if (info.getName().equals("推荐")) {
                    // Recommend types: 1 (category cells) and 5 (artist cells) take 3 of 12, four
                    // per row; 3 (repertory cells) takes 4, three per row; 8 (video cells) takes
                    // 6, two per row. Headers and closing rows span the full width.
                    switch (beanAdapter.getItemViewType(position)) {
                        case 1:
                        case 5:
                            return 3;
                        case 3:
                            return 4;
                        case 8:
                            return 6;
                        default:
                            return 12;
                    }
                } else {
                    // Here artists (5) and repertory (3) each arrive as one Bean holding the whole
                    // list, so they fall to the full-width default. Only types 1 and 8 are split.
                    switch (beanOtherAdapter.getItemViewType(position)) {
                        case 1:
                            return 3;
                        case 8:
                            return 6;
                        default:
                            return 12;
                    }
                }
            }
        });
        listview.setLayoutManager(gridLayoutManager);
        // Spacing values are converted from dp to pixels for the current screen density.
        listview.addItemDecoration(new SuperItemDecoration(0,
                Utils.dp2px(getContext(), 15),
                Utils.dp2px(getContext(), 20),
                Utils.dp2px(getContext(), 15),
                Utils.dp2px(getContext(), 0),
                Utils.dp2px(getContext(), 15),
                0));
        beans = new ArrayList<>();
        Log.d(TAG, "id:" + info.toString());
        // Must match the name given to the local first tab, because the span lookup checks the
        // same string.
        if (info.getName().equals("推荐")) {
            beanAdapter = new BeanAdapter(getContext());
            beanAdapter.setBeans(beans);
            beanAdapter.setCategory_id(info.getId());
            listview.setAdapter(beanAdapter);
            // Starts the recommend chain; each later request is launched from the previous
            // onFinish.
            getRecommendTopXiqu();
        } else {
            beanOtherAdapter = new BeanOtherAdapter(getContext());
            beanOtherAdapter.setBeans(beans);
            beanOtherAdapter.setCategory_id(info.getId());
            listview.setAdapter(beanOtherAdapter);
            // Starts the per-category chain, which always ends with getVideos.
            getFamous();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_opera_item_layout;
    }

    private void getRecommendTopXiqu() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendTopXiQuCategory")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                DebugUtils.d(TAG, body);
                HotBean hotBean = new Gson().fromJson(body, HotBean.class);
                // Rows added by this callback start at the current end of beans.
                int oldSize = beans.size();
                int size = 0;
                if (hotBean.isSuccess() && hotBean.getResult().size() > 0) {
                    List<HotBean.ResultBean> resultBeans = hotBean.getResult();
                    for (int i = 0; i < resultBeans.size(); i++) {
                        beans.add(new Bean(1, resultBeans.get(i)));
                    }
                    // Two local cells with id "0" follow the server categories in the same type-1
                    // layout.
                    beans.add(new Bean(1, new HotBean.ResultBean("观看历史", "0", "", 0, 0,0)));
                    beans.add(new Bean(1, new HotBean.ResultBean("查看更多", "0", "", 0, 0,0)));
                    // Example: 6 categories give 6 + 2 = 8 rows. From an empty list they take
                    // positions 0 to 7 and, at span 3, fill two rows of four.
                    size = hotBean.getResult().size() + 2;
                }
                // If the response failed or was empty, size stays 0 and the zero-length insert
                // changes nothing.
                beanAdapter.notifyItemRangeInserted(oldSize, size);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or error, so the next section is requested either
                // way and the section order stays fixed.
                getRecommendTeleplay();
            }
        });
    }

    private void getRecommendTeleplay() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuRepertoryList")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                RepertoireBean repertoireBean = new Gson().fromJson(body, RepertoireBean.class);
                int oldSize = beans.size();
                int resultSize = 0;
                if (repertoireBean.isSuccess() && repertoireBean.getResult().size() > 0) {
                    // Type 2 is a full-width header row; it carries no data from the response.
                    beans.add(new Bean(2, new Object()));
                    for (int i = 0; i < repertoireBean.getResult().size(); i++) {
                        beans.add(new Bean(3, repertoireBean.getResult().get(i)));
                    }
                    // N repertory cells plus the header. For example, 6 items give 7 rows: the
                    // header, then two rows of three at span 4.
                    resultSize = repertoireBean.getResult().size() + 1;
                }
                beanAdapter.notifyItemRangeInserted(oldSize, resultSize);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getRecommendFamous();
            }
        });
    }

    private void getRecommendFamous() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuArtistList")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params(Config.installParams())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                FamousExpertsBean famousExpertsBean = new Gson().fromJson(response.body(), FamousExpertsBean.class);
                int oldSize = beans.size();
                int size = 0;
                if (famousExpertsBean.isSuccess() && famousExpertsBean.getResult().size() > 0) {
                    // Type 4 header, then one type-5 cell per artist at span 3.
                    beans.add(new Bean(4, new Object()));
                    for (int i = 0; i < famousExpertsBean.getResult().size(); i++) {
                        beans.add(new Bean(5, famousExpertsBean.getResult().get(i)));
                    }
                    // Counts the artists plus their header.
                    size = famousExpertsBean.getResult().size() + 1;
                }
                beanAdapter.notifyItemRangeInserted(oldSize, size);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Videos come last. This request has no onFinish, so the chain ends with it.
                getRecommendVideos();
            }
        });
    }

    private void getRecommendVideos() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendXiQuVideoList")
                .params("device", DeviceConfig.getDeviceId(getContext()))
                .params("tab", "戏曲综艺")
                .params(Config.installParams())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                DebugUtils.d(TAG, body);
                HottestBean hottestBean = new Gson().fromJson(body, HottestBean.class);
                int oldSize = beans.size();
                int size = 0;
                if (hottestBean.isSuccess() && hottestBean.getResult().size() > 0) {
                    // A type 6 header, type 8 video cells at span 6, and a type 9 full-width row
                    // that closes the section.
                    beans.add(new Bean(6, new Object()));
                    for (int i = 0; i < hottestBean.getResult().size(); i++) {
                        beans.add(new Bean(8, hottestBean.getResult().get(i)));
                    }
                    beans.add(new Bean(9, new Object()));
                    // Example: 5 videos give 5 + 2 = 7 rows: the header, three grid rows of 2, 2
                    // and 1 cells, and the closing row.
                    size = hottestBean.getResult().size() + 2;
                }
                beanAdapter.notifyItemRangeInserted(oldSize, size);
            }
        });
    }

    private void getFamous() {
        // Only a flag of exactly 1 fetches artists; otherwise the chain goes straight to
        // repertory.
        if (info.getShow_artist() == 1) {
            OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuArtistListByCategory")
                    .params("category_id", info.getId())
                    .params(Config.installParams())
                    .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    FamousExpertsBean famousExpertsBean = new Gson().fromJson(body, FamousExpertsBean.class);
                    int oldSize = beans.size();
                    int size = 0;
                    if (famousExpertsBean.isSuccess() && famousExpertsBean.getResult().size() > 0) {
                        beans.add(new Bean(4, new Object()));
                        // The whole artist list goes into one type-5 Bean, which is one full-width
                        // row in this layout, so a success always adds exactly 2 rows.
                        beans.add(new Bean(5, famousExpertsBean.getResult()));
                        size = 2;
                    }
                    beanOtherAdapter.notifyItemRangeInserted(oldSize, size);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs after success or error, keeping repertory after artists.
                    getTeleplay();
                }
            });
        } else {
            getTeleplay();
        }
    }

    private void getTeleplay() {
        // Same pattern as artists: only a flag of 1 requests repertory, and either way the chain
        // moves on to videos.
        if (info.getShow_repertory() == 1) {
            OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuRepertoryListByCategory")
                    .params("category_id", info.getId())
                    .params(Config.installParams())
                    .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    RepertoireBean repertoireBean = new Gson().fromJson(body, RepertoireBean.class);
                    int oldSize = beans.size();
                    int size = 0;
                    if (repertoireBean.isSuccess() && repertoireBean.getResult().size() > 0) {
                        beans.add(new Bean(2, new Object()));
                        // Like the artists, the repertory list is one Bean and so one full-width
                        // row.
                        beans.add(new Bean(3, repertoireBean.getResult()));
                        size = 2;
                    }
                    beanOtherAdapter.notifyItemRangeInserted(oldSize, size);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    getVideos();
                }
            });
        } else {
            getVideos();
        }
    }

    private void getVideos() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoHotList")
                .params("category_id", info.getId())
                .params(Config.installParams())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                DebugUtils.d(TAG, body);
                HottestBean hottestBean = new Gson().fromJson(body, HottestBean.class);
                int oldSize = beans.size();
                int size = 0;
                // Unlike the other requests, only success is checked here. An empty result still
                // adds the type 6 header and gives a size of 1.
                if (hottestBean.isSuccess()) {
                    beans.add(new Bean(6, new Object()));
                    for (int i = 0; i < hottestBean.getResult().size(); i++) {
                        beans.add(new Bean(8, hottestBean.getResult().get(i)));
                    }
                    // N videos plus the header; this path adds no closing type 9 row.
                    size = hottestBean.getResult().size() + 1;
                }
                beanOtherAdapter.notifyItemRangeInserted(oldSize, size);
            }
        });
    }

}
