package com.lg.sweetjujubeopera.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.RepertoireDetailsActivity;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.utlis.Utils;

import java.util.ArrayList;

/**
 * Horizontal repertory strip of a category tab: cover, name and category; a tap opens the
 * repertory's videos.
 */
public class BeanOtherTeleplayAdapter extends RecyclerView.Adapter<BeanOtherTeleplayAdapter.ViewHolder> {
    private ArrayList<RepertoireBean.ResultBean> beans;

    public BeanOtherTeleplayAdapter(ArrayList<RepertoireBean.ResultBean> beans) {
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_teleplay_layout, null);
        // A fixed card width, since the cover fills its row's width.
        view.setLayoutParams(new RecyclerView.LayoutParams(Utils.dp2px(parent.getContext(), 110), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RepertoireBean.ResultBean bean = beans.get(position);
        holder.title.setText(bean.getRepertory_name());
        holder.type.setText(bean.getCategory_name());
        Glide.with(holder.itemView.getContext()).load(bean.getIcon()).into(holder.cover);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), RepertoireDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("id", bean.getRepertory_id());
                // The row carries no category; the repertory alone picks the videos.
                bundle.putString("category_id", "");
                bundle.putString("name", bean.getRepertory_name());
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView type;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
            title = itemView.findViewById(R.id.title);
            type = itemView.findViewById(R.id.type);
        }
    }
}
