/*
 * Lists the current user's favourited videos and opens VideoActivity for the one tapped. onCreate
 * binds the views, resolves user_id, starts the getXiQuVideoDiggInfo request through newList, and
 * then sets up the layout manager and NewScListAdapter. A successful response with results
 * replaces the adapter data, and an empty or null result clears it. The back icon closes the
 * screen.
 */
package com.lg.sweetjujubeopera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.NewScListAdapter;
import com.lg.sweetjujubeopera.base.BaseActivity;
import com.lg.sweetjujubeopera.bean.NewScListBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.lg.sweetjujubeopera.manager.UserManager;
import com.lg.sweetjujubeopera.net.Config;
import com.lg.sweetjujubeopera.utlis.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.AnalyticsConfig;

import java.util.List;

public class SouCangActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NewScListAdapter adapter;
    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定初始化
        // Without a user id an empty string is sent as "user_id" instead of null.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUserId())) {
            user_id = UserManager.getInstance().getUserInfo().getUserId();
        } else {
            user_id = "";
        }
        newList();
        // The layout manager's canScrollVertically is overridden to return true in every case.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewScListAdapter(getApplicationContext(), new NewScListAdapter.OnBpItemClickListener() {


            @Override
            public void OnBpItemClickListener(NewScListBean.ResultBean resultBean, String voideId, boolean isVideoTitle) {
                //要跳转的Activity
                Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
                Bundle bundle = new Bundle();
                // The bundle carries the item's title, play count, video URL, cover URL and
                // category id; "source1" repeats the video URL.
                bundle.putString("name", resultBean.getVideo_title());
                bundle.putInt("Play_count", resultBean.getPlay_count());
                bundle.putString("Video_url", resultBean.getVideo_url());
                bundle.putString("Cover_url", resultBean.getCover_url());
                bundle.putString("category_id", resultBean.getCategory_id()+"");
                bundle.putString("Cover_url", resultBean.getCover_url());
                bundle.putString("tag", "收藏中心");
                bundle.putString("source1", resultBean.getVideo_url());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends user_id with days of use, channel, app version and install parameters; only onSuccess
     * is handled, so a failed request leaves the list unchanged.
     */
    private void newList() {
        OkGo.<String>get(Config.HOST + "/guangchangwu?m=getXiQuVideoDiggInfo")
                .params("user_id", user_id)
                .params("active_days", DeviceInfoManager.getInstance().getUseDays())
                .params("channel", AnalyticsConfig.getChannel(this))
                .params("version", Utils.getVersion(this))
                .params(Config.installParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d("收藏中心", response.body());
                        Gson gson = new Gson();
                        NewScListBean newScListBean = gson.fromJson(response.body(), NewScListBean.class);
                        // A non-success flag leaves the current list untouched; only a success
                        // with data replaces it, and a success without data clears it.
                        if (newScListBean.isSuccess()) {
                            List<NewScListBean.ResultBean> result = newScListBean.getResult();
                            if (result != null && result.size() > 0) {
                                adapter.setData(result);
                            } else {
                                adapter.clearData();
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sou_cang;
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }
}
