/*
 * Binds each hot category to a `squaredancinghotadapter` row through the quick adapter: a cover
 * image, a video count and a name. Tapping the row's `ll` view opens
 * `SquareDancingHotDetailsActivity`. The item's display flags, name and id travel in a bundle.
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
import com.lg.sweetjujubeopera.activity.SquareDancingHotDetailsActivity;
import com.lg.sweetjujubeopera.bean.HotBean;

import java.util.List;

public class SquareDancingHotAdapter extends BaseQuickAdapter<HotBean.ResultBean, BaseViewHolder> {

    public SquareDancingHotAdapter(List<HotBean.ResultBean> data) {
        // The layout id and the initial data list go to the base adapter, which calls `convert`
        // once per visible item.
        super(R.layout.squaredancinghotadapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotBean.ResultBean item) {
        Glide.with(getContext()).load(item.getCover_url()).into((ImageView) helper.getView(R.id.iv));
        // The count is followed by the suffix 个视频 ("videos"); for example, 12 shows as "12个视频".
        helper.setText(R.id.tv_count, item.getVideo_count() + "个视频");
        helper.setText(R.id.tv_name, item.getName());

        // A new listener is set on each bind and captures this item, so a recycled row opens the
        // item it currently shows.
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SquareDancingHotDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The two display flags go in as ints and name and id as strings, so the details
                // activity must read them with the same keys and types.
                bundle.putInt("show_repertory", item.getShow_repertory());
                bundle.putInt("show_artist",item.getShow_artist());
                bundle.putString("name", item.getName());
                bundle.putString("id", item.getId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
