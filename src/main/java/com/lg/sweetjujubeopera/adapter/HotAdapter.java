/*
 * Binds each HotBean.ResultBean into a hot_adapter card with its cover loaded by Glide, a video
 * count and a name. Tapping the ll view opens HotDetailsActivity. The activity gets the item's
 * repertory and artist flags, its video count, name and id as intent extras.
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
import com.lg.sweetjujubeopera.activity.HotDetailsActivity;
import com.lg.sweetjujubeopera.bean.HotBean;

import java.util.List;

public class HotAdapter extends BaseQuickAdapter<HotBean.ResultBean, BaseViewHolder> {
    public HotAdapter(List<HotBean.ResultBean> list) {
        super(R.layout.hot_adapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotBean.ResultBean bean) {
        Glide.with(getContext()).load(bean.getCover_url()).into((ImageView) helper.getView(R.id.iv));
        // Example: a count of 12 shows as "12个视频".
        helper.setText(R.id.tv_count, "" + bean.getVideo_count() + "个视频");
        helper.setText(R.id.tv_name, bean.getName());
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HotDetailsActivity.class);
                Bundle bundle = new Bundle();
                // Unlike the other list adapters here, this one also passes video_count.
                bundle.putInt("show_repertory", bean.getShow_repertory());
                bundle.putInt("show_artist", bean.getShow_artist());
                bundle.putInt("video_count", bean.getVideo_count());
                bundle.putString("name",bean.getName());
                bundle.putString("id",bean.getId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });

    }
}
