/*
 * Lays out a fixed list of sample beans in a 12-column grid, where each item's width depends on
 * its view type, then requests the top recommended categories and logs the reply. The beans are
 * set before the span lookup and the adapter are attached. Because the reply only goes to the log,
 * the grid keeps showing the empty sample beans.
 */
package com.lg.sweetjujubeopera.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.BeanAdapter;
import com.lg.sweetjujubeopera.bean.Bean;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.bean.HottestBean;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.DebugUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {

    private RecyclerView listview;
    private GridLayoutManager gridLayoutManager;
    private BeanAdapter beanAdapter;
    private ArrayList<Bean> beans;
    private static final String TAG = "TestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_layout);

        listview = findViewById(R.id.listview);
        // Twelve columns divide evenly by 3, 4, 6 and 12, the spans used below, so rows of 4, 3, 2
        // or 1 items fill the width exactly.
        gridLayoutManager = new GridLayoutManager(this, 12);
        beanAdapter = new BeanAdapter(getApplicationContext());

        beans = new ArrayList<>();
        // Rows that show a bean get an empty one of their kind. The sample data has 8 items of
        // type 1, which make two rows of 4. Type 3 has 3 items in
        // one row, type 5 has 4 in one row, and type 8 has 5 items in rows of 2, 2 and 1. Types 2,
        // 4, 6, 7 and 9 each fill a row.
        beans.add(new Bean(1, new HotBean.ResultBean("", "0", "", 0, 0, 0)));
        beans.add(new Bean(1, new HotBean.ResultBean("", "0", "", 0, 0, 0)));
        beans.add(new Bean(1, new HotBean.ResultBean("", "0", "", 0, 0, 0)));
        beans.add(new Bean(1, new HotBean.ResultBean("", "0", "", 0, 0, 0)));
        beans.add(new Bean(1, new HotBean.ResultBean("", "0", "", 0, 0, 0)));
        beans.add(new Bean(1, new HotBean.ResultBean("", "0", "", 0, 0, 0)));
        beans.add(new Bean(1, new HotBean.ResultBean("", "0", "", 0, 0, 0)));
        beans.add(new Bean(1, new HotBean.ResultBean("", "0", "", 0, 0, 0)));
        // Types 2, 4, 6, 7 and 9 carry a bare Object rather than a result bean.
        beans.add(new Bean(2,new Object()));
        beans.add(new Bean(3, new RepertoireBean.ResultBean()));
        beans.add(new Bean(3, new RepertoireBean.ResultBean()));
        beans.add(new Bean(3, new RepertoireBean.ResultBean()));
        beans.add(new Bean(4,new Object()));
        beans.add(new Bean(5, new FamousExpertsBean.ResultBean()));
        beans.add(new Bean(5, new FamousExpertsBean.ResultBean()));
        beans.add(new Bean(5, new FamousExpertsBean.ResultBean()));
        beans.add(new Bean(5, new FamousExpertsBean.ResultBean()));
        beans.add(new Bean(6,new Object()));
        beans.add(new Bean(7,new Object()));
        beans.add(new Bean(8, new HottestBean.ResultBean()));
        beans.add(new Bean(8, new HottestBean.ResultBean()));
        beans.add(new Bean(8, new HottestBean.ResultBean()));
        beans.add(new Bean(8, new HottestBean.ResultBean()));
        beans.add(new Bean(8, new HottestBean.ResultBean()));
        beans.add(new Bean(9,new Object()));
        // The beans are handed over before the span lookup and the adapter are set, so the first
        // layout already sees the whole list.
        beanAdapter.setBeans(beans);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // If the adapter reports each bean's own type, position 13 holds the first type-5
                // bean and gets 3 columns, so positions 13 to 16 share one row.
                int itemViewType = beanAdapter.getItemViewType(position);
                // Span sizes out of a 12-column grid per item view type
                switch (itemViewType) {
                    case 1:
                    case 5:
                        return 3;
                    case 3:
                        return 4;
                    case 8:
                        return 6;
                    // Any type not listed falls back to all 12 columns.
                    default:
                        return 12;
                }
            }
        });
        listview.setLayoutManager(gridLayoutManager);
        listview.setAdapter(beanAdapter);

        // Called after the adapter is attached; the reply does not change the grid.
        getTopRecommend();
    }


    /**
     * Sends the device id and the shared install parameters; only the success callback is
     * overridden.
     */
    private void getTopRecommend() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=recommendTopXiQuCategory")
                .params("device_id", DeviceConfig.getDeviceId(this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is written to the debug log under TAG after an arrow and is not
                        // parsed.
                        DebugUtils.d(TAG,"--->"+response.body());
                    }
                });
    }
}
