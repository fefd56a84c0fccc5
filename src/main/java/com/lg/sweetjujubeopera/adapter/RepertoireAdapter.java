/*
 * Binds repertoire entries into a load-more capable list using item_teleplay_layout, showing each
 * entry's name, category and icon. A tap opens RepertoireDetailsActivity with the entry's
 * repertoire id and name, plus the id given to the constructor.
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
import com.lg.sweetjujubeopera.activity.RepertoireDetailsActivity;
import com.lg.sweetjujubeopera.bean.RepertoireBean;

public class RepertoireAdapter extends BaseQuickAdapter<RepertoireBean.ResultBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Passed unchanged as "category_id" to every detail screen opened from this list.
     */
    private String id;
    public RepertoireAdapter(String id) {
        super(R.layout.item_teleplay_layout);
        this.id =id;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RepertoireBean.ResultBean item) {

        baseViewHolder.setText(R.id.title,item.getRepertory_name());
        baseViewHolder.setText(R.id.type,item.getCategory_name());
        Glide.with(baseViewHolder.itemView.getContext()).load(item.getIcon()).into((ImageView) baseViewHolder.getView(R.id.cover));
        // A new listener is set on each bind and captures the current item, so a recycled row
        // opens the entry it now shows.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), RepertoireDetailsActivity.class);
                // Extras keys: "id" as an int, "category_id" and "name" as Strings. The receiving
                // activity must read them with the same types.
                Bundle bundle = new Bundle();
                bundle.putInt("id",item.getRepertory_id());
                bundle.putString("category_id",id);
                bundle.putString("name",item.getRepertory_name());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
