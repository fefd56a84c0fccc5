/*
 * Fills a horizontal strip with artist avatars and names from a list of FamousExpertsBean results.
 * Each bound row gets a click listener that packs the artist's icon, description, name, id and
 * category id into extras and opens FamousExpertsDetailsActivity. The adapter reads the list it
 * was given by reference; its count follows that list's size.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.FamousExpertsDetailsActivity;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;

import java.util.ArrayList;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Horizontal artist strip of a category tab: avatar and name; a tap opens the artist's page.
 */
public class BeanOtherFamousAdapter extends RecyclerView.Adapter<BeanOtherFamousAdapter.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes to the list show after a notify call.
     */
    private ArrayList<FamousExpertsBean.ResultBean> beans;

    public BeanOtherFamousAdapter(ArrayList<FamousExpertsBean.ResultBean> beans) {
        this.beans = beans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent, so the row wraps its content in the horizontal strip.
        return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_famous_layout, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The bean is captured by the click listener, so each row opens the artist bound at that
        // position.
        FamousExpertsBean.ResultBean bean = beans.get(position);
        holder.name.setText(bean.getName());
        Glide.with(holder.itemView.getContext()).load(bean.getIcon()).into(holder.avatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen reads these keys: "head", "content", "name", "id" and
                // "category_id".
                Intent intent = new Intent(v.getContext(), FamousExpertsDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("head", bean.getIcon());
                bundle.putString("content", bean.getDesp());
                bundle.putString("name", bean.getName());
                bundle.putInt("id", bean.getId());
                bundle.putInt("category_id", bean.getCategory_id());
                intent.putExtras(bundle);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows when the list is empty.
        return beans.size();
    }

    /**
     * Looks up the avatar and name views once per row instead of on each bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
        }
    }
}
