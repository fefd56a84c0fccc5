/*
 * Shows repertoire entries as a numbered list with load-more support from BaseQuickAdapter's
 * LoadMoreModule. Tapping an entry opens SquareDancingHotRepertoireDetailsActivity with the
 * entry's id and name and the category id given at construction.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.SquareDancingHotRepertoireDetailsActivity;
import com.lg.sweetjujubeopera.bean.RepertoireBean;

public class SquareDancingHotDetailsRepertoireAdapter extends BaseQuickAdapter<RepertoireBean.ResultBean, BaseViewHolder> implements LoadMoreModule {
    private String id;

    public SquareDancingHotDetailsRepertoireAdapter(String id) {
        super(R.layout.repertoireadapter);
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder holder, RepertoireBean.ResultBean item) {
        // The rank is layout position plus one, so the first row shows 1; it is concatenated into
        // a String so that setText treats it as text, not a resource id.
        holder.setText(R.id.tv_digit, (holder.getLayoutPosition() + 1) + "");
        holder.setText(R.id.tv_title, item.getRepertory_name());
        // The listener is replaced on each bind, so a recycled row opens the item it now shows.
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SquareDancingHotRepertoireDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", item.getRepertory_id());
                bundle.putString("category_id", id);
                bundle.putString("name", item.getRepertory_name());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
