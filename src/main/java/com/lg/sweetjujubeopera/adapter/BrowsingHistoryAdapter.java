/*
 * Shows viewing history entries with cover, name, play count and the time reached, plus a
 * selection checkbox. The checkbox is shown or removed by the static isShow flag, which every
 * instance of this adapter shares. Checking a box updates that item in the adapter's data and
 * reports the row position and new state to the ClickListener, and tapping the row opens
 * VideoActivity with the item's fields in a Bundle.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.VideoActivity;
import com.lg.sweetjujubeopera.bean.HistoryBean;
import com.lg.sweetjujubeopera.utlis.ClickListener;
import com.lg.sweetjujubeopera.utlis.Utils;

public class BrowsingHistoryAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {
    /**
     * Static, so setShow on any instance changes every instance; nothing here refreshes the list,
     * so rows pick up the change when next bound.
     */
    public static boolean isShow = false;
    /**
     * Called on each checkbox change without a null check, so it has to be set before the user can
     * toggle a box.
     */
    private ClickListener clickListener;

    public BrowsingHistoryAdapter() {
        super(R.layout.browsinghistoryadapter);
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryBean item) {
        Glide.with(getContext()).load(item.getImg()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_num, item.getNmu()+"");
        // Math.toIntExact throws ArithmeticException when the stored long is outside int range,
        // e.g. 3,000,000,000, and unboxing fails if getTimedd returns null.
        String time = Utils.getTime(Math.toIntExact(item.getTimedd().longValue()));
        holder.setText(R.id.tv_time, "观看至" + time);
        // setGone removes the checkbox from layout entirely instead of only hiding it.
        if (isShow) {
            holder.setVisible(R.id.cb_zhong, true);
        }else {
            holder.setGone(R.id.cb_zhong, true);
        }
        // A recycled row still carries the listener of the item it showed before.
        ((CheckBox) holder.getView(R.id.cb_zhong)).setOnCheckedChangeListener(null);
        ((CheckBox) holder.getView(R.id.cb_zhong)).setChecked(item.is);
        ((CheckBox) holder.getView(R.id.cb_zhong)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                item.setIs(b);
                // Writes the item back at the row's current layout position.
                getData().set(holder.getLayoutPosition(),item);
                clickListener.setOnClickListener(holder.getLayoutPosition(), b);
            }
        });
        holder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), VideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", item.getName());
                bundle.putInt("Play_count", item.getNmu());
                bundle.putString("Video_url", item.getVideo());
                bundle.putString("Cover_url", item.getImg());
                bundle.putString("category_id", item.getCategory_id());
                bundle.putString("tag", item.getTag());
                // source1 carries the same video address as Video_url.
                bundle.putString("source1",item.getVideo());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }
}
