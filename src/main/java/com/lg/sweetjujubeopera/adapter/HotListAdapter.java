/*
 * Binds each HotBean.ResultBean into a hotlistadapter card with its cover, video count and name.
 * Tapping the ll view first logs an analytics exposure event for the item. It then opens
 * NewHotDetailsActivity with the item's repertory and artist flags, name and id.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.NewHotDetailsActivity;
import com.lg.sweetjujubeopera.bean.HotBean;
import com.lg.sweetjujubeopera.manager.DeviceInfoManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotListAdapter extends BaseQuickAdapter<HotBean.ResultBean, BaseViewHolder> {
    public HotListAdapter(List<HotBean.ResultBean> list) {
        super(R.layout.hotlistadapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotBean.ResultBean bean) {
        Glide.with(getContext()).load(bean.getCover_url()).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv_count, "" + bean.getVideo_count() + "个视频");
        helper.setText(R.id.tv_name, bean.getName());
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Event attributes are built fresh on each tap: video name and id, an empty
                // channel, the fixed location "更多分类", and the user level taken from the device's
                // use days.
                Map<String,Object> map = new HashMap<>();
                map.put("Um_Key_VideoName",bean.getName());

                map.put("Um_Key_VideoID",bean.getId());
                map.put("Um_Key_ExposureChannel","");
                map.put("Um_Key_ExposureLocation","更多分类");
                map.put("Um_Key_UserLevel",DeviceInfoManager.getInstance().getUseDays());

                // The event is sent with the row view's context before the activity starts.
                MobclickAgent.onEventObject(helper.itemView.getContext(), "Um_Event_ContentExposure", map);

                Intent intent = new Intent(getContext(), NewHotDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Unlike HotAdapter, no video_count extra is passed to the detail screen.
                bundle.putInt("show_repertory", bean.getShow_repertory());
                bundle.putInt("show_artist", bean.getShow_artist());
                bundle.putString("name",bean.getName());
                bundle.putString("id",bean.getId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });

    }
}
