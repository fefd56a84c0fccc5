/*
 * Lists experts with an icon, name, description and a rank number taken from the row position, and
 * supports paged loading through LoadMoreModule. Tapping a row opens FamousExpertsDetailsActivity
 * with the expert's icon, description, name, id and category id in a Bundle.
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
import com.lg.sweetjujubeopera.activity.FamousExpertsDetailsActivity;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;

public class FamousExpertsAdapter extends BaseQuickAdapter<FamousExpertsBean.ResultBean, BaseViewHolder> implements LoadMoreModule {
    public FamousExpertsAdapter() {
        super(R.layout.famousexpertsadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, FamousExpertsBean.ResultBean item) {
        Glide.with(getContext()).load(item.getIcon()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_title, item.getName());
        holder.setText(R.id.tv_content, item.getDesp());
        // Rank is the layout position plus one, so the third row shows "3"; it is computed at bind
        // time, so rows only renumber when they are bound again.
        holder.setText(R.id.tv_digit,"" + (holder.getLayoutPosition() + 1));
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FamousExpertsDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("head",item.getIcon());
                bundle.putString("content",item.getDesp());
                bundle.putString("name",item.getName());
                bundle.putInt("id",item.getId());
                // category_id is sent as an int here.
                bundle.putInt("category_id",item.getCategory_id());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
