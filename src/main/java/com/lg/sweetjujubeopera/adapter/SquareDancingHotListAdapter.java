/*
 * Lists hot categories from a list given at construction, each row showing its cover, name and
 * video count. Tapping a row opens SquareDancingHotDetailsActivity with that category's id, name
 * and its show_repertory and show_artist values.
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

public class SquareDancingHotListAdapter extends BaseQuickAdapter<HotBean.ResultBean, BaseViewHolder> {

    public SquareDancingHotListAdapter(List<HotBean.ResultBean> data){
        super(R.layout.squaredancinghotlistadapter,data);
    }
    @Override
    protected void convert(BaseViewHolder holder, HotBean.ResultBean item) {
        Glide.with(getContext()).load(item.getCover_url()).into((ImageView) holder.getView(R.id.iv));
        // The count gets a fixed text suffix; the concatenation also keeps setText from reading
        // the int as a resource id.
        holder.setText(R.id.tv_count,item.getVideo_count()+"个视频");
        holder.setText(R.id.tv_name,item.getName());
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), SquareDancingHotDetailsActivity.class);
                Bundle bundle=new Bundle();
                // The two show_ values go as ints while id goes as a String, so the receiving
                // activity must read each with the matching getter.
                bundle.putInt("show_repertory",item.getShow_repertory());
                bundle.putInt("show_artist",item.getShow_artist());
                bundle.putString("name",item.getName());
                bundle.putString("id",item.getId());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
