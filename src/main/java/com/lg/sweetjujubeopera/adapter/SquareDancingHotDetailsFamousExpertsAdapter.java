/*
 * Shows a numbered list of experts with load-more support. Each row shows an icon, a name, a
 * description and a rank number. Tapping the `ll` view opens
 * `SquareDancingFamousExpertsDetailsActivity` with the expert's icon, description, name, id and
 * category id. The constructor passes no data, so items arrive later through the base adapter.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.SquareDancingFamousExpertsDetailsActivity;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;

/**
 * Implementing `LoadMoreModule` turns on the library's load-more feature for this adapter.
 */
public class SquareDancingHotDetailsFamousExpertsAdapter extends BaseQuickAdapter<FamousExpertsBean.ResultBean, BaseViewHolder> implements LoadMoreModule {

    public SquareDancingHotDetailsFamousExpertsAdapter( ) {
        // Only the row layout is given here; the data list starts empty.
        super( R.layout.famousexpertsadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, FamousExpertsBean.ResultBean item) {

        Glide.with(getContext()).load(item.getIcon()).into((ImageView)helper.getView(R.id.iv));

        helper.setText(R.id.tv_title,item.getName());
        helper.setText(R.id.tv_content,item.getDesp());
        // The rank is the layout position plus one, computed at bind time; for example, the first
        // row, position 0, shows "1".
        helper.setText(R.id.tv_digit,""+(helper.getLayoutPosition()+1));

        // The listener captures this bind's item, so a tap opens the expert shown in the row at
        // that moment.
        helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SquareDancingFamousExpertsDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("head",item.getIcon());
                bundle.putString("content",item.getDesp());
                bundle.putString("name",item.getName());
                // `id` and `category_id` go in as ints while the rest are strings, so the details
                // activity must read them as ints.
                bundle.putInt("id",item.getId());
                bundle.putInt("category_id",item.getCategory_id());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });


    }
}
