/*
 * Binds each repertoire entry to a card showing its cover and name, in an adapter that also
 * supports paged loading. A tap on the card sends the card, the entry's video URL, name, cover,
 * play count, current position and the entry itself to the registered SelectClickListener.
 */
package com.lg.sweetjujubeopera.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.HottestBean;

public class VideoListAdapter extends BaseQuickAdapter<HottestBean.ResultBean, BaseViewHolder> implements LoadMoreModule {
    public VideoListAdapter() {
        super(R.layout.videolistadapter);
    }

    @Override
    protected void convert(BaseViewHolder holder, HottestBean.ResultBean bean) {
        Glide.with(getContext()).load(bean.getCover_url()).into((ImageView) holder.getView(R.id.iv));
        holder.setText(R.id.tv_name, bean.getName());
        CardView cardView = holder.getView(R.id.cv_video);
        // A listener is set again on each convert, replacing the one left on a recycled holder.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps are ignored.
                if (selectClickListener != null) {
                    // getLayoutPosition is read at tap time, so it gives the row's current
                    // position, not the one it had when bound.
                    selectClickListener.OnSelectClickListener(cardView, bean.getVideo_url(), bean.getName(), bean.getCover_url(), bean.getPlay_count(), holder.getLayoutPosition(), bean);
                }
            }
        });
    }

    SelectClickListener selectClickListener;

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

    public interface SelectClickListener {
        void OnSelectClickListener(View v, String videoUrl, String name, String coverUrl, int playCount, int position, HottestBean.ResultBean bean);
    }

}
