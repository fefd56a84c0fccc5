/*
 * Lists history entries and marks as playing the entry whose name equals `title`. Tapping a row
 * makes its name the new `title` and refreshes every row so the marker moves there. The click is
 * then reported to the ItemClick callback with the row's position, video URL and name.
 */
package com.lg.sweetjujubeopera.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.HistoryBean;

public class PlayDetailsAdapter extends BaseQuickAdapter<HistoryBean, BaseViewHolder> {
    String title;
    ItemClick itemClick;

    public interface ItemClick {
        public void Item(int postion, String url, String title);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;

    }

    /**
     * The title must not be null, because convert calls equals on it for every row.
     */
    public PlayDetailsAdapter(String title) {
        super(R.layout.play_details_adapter);
        this.title = title;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HistoryBean resultBean) {
        int layoutPosition = helper.getLayoutPosition();
        if (title.equals(resultBean.getName())) {
            helper.getView(R.id.tv_play_details_item_playing).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_play_details_item_playing).setVisibility(View.GONE);
        }
        Glide.with(getContext())
                .load(resultBean.getImg())
                .into((ImageView) helper.getView(R.id.iv_play_details_item));
        // The time view is hidden on every row.
        helper.getView(R.id.tv_play_details_item_time).setVisibility(View.GONE);

        helper.setText(R.id.tv_play_details_item_title, resultBean.getName());
        helper.getView(R.id.ll_play_details_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The title is updated before the refresh so the marker moves at once, and
                // setItemClick must have been called before any tap, or the callback call fails on
                // null.
                title = resultBean.getName();
                notifyDataSetChanged();
                itemClick.Item(helper.getLayoutPosition(), resultBean.getVideo(), resultBean.getName());
            }
        });
    }
}
