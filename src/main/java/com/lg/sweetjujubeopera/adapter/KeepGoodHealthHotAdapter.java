/*
 * Binds each HotBean.ResultBean into a squaredancinghotadapter card with its cover loaded by
 * Glide, a video count and a name. Tapping the ll view opens KeepGoodHealthHotDetailsActivity. The
 * activity gets the item's repertory and artist flags, name and id as intent extras.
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
import com.lg.sweetjujubeopera.activity.KeepGoodHealthHotDetailsActivity;
import com.lg.sweetjujubeopera.bean.HotBean;

import java.util.List;

public class KeepGoodHealthHotAdapter extends BaseQuickAdapter<HotBean.ResultBean, BaseViewHolder> {
    public KeepGoodHealthHotAdapter(List<HotBean.ResultBean> list) {
        super(R.layout.squaredancinghotadapter, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotBean.ResultBean bean) {
        Glide.with(getContext()).load(bean.getCover_url()).into((ImageView) helper.getView(R.id.iv));
        // Example: a count of 7 shows as "7个视频".
        helper.setText(R.id.tv_count, "" + bean.getVideo_count() + "个视频");
        helper.setText(R.id.tv_name, bean.getName());
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same activity as KeepGoodHealthHotListAdapter; the two adapters differ
                // only in their layout.
                Intent intent = new Intent(getContext(), KeepGoodHealthHotDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("show_repertory", bean.getShow_repertory());
                bundle.putInt("show_artist", bean.getShow_artist());
                bundle.putString("name", bean.getName());
                bundle.putString("id",bean.getId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });

    }
}
