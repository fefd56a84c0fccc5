/*
 * Binds audio track results into list rows that show each track's title, formatted duration and
 * either its 1-based position or an icon. Row taps are forwarded to the ItemClick callback
 * registered through setItemClick, which the click handler calls directly.
 */
package com.lg.sweetjujubeopera.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.AudioTrackListBean;
import com.lg.sweetjujubeopera.utlis.ToolsUtil;

public class AudioListAdapter extends BaseQuickAdapter<AudioTrackListBean.ResultBean, BaseViewHolder> {
    public AudioListAdapter() {
        super(R.layout.opera_ballad_singing_details_adapter);
    }

    /**
     * Scratch value rewritten on every bind to hold the row's 1-based display number, so layout
     * position 0 shows as 1.
     */
    int number;

    @Override
    protected void convert(BaseViewHolder holder, AudioTrackListBean.ResultBean resultBean) {
        number = holder.getLayoutPosition() + 1;
        holder.setText(R.id.tv_opera_ballad_singing_details_item_title, resultBean.getTitle());
        holder.setText(R.id.tv_opera_ballad_singing_details_item_time, ToolsUtil.timeConversion(resultBean.getDuration()));
        // A track whose type equals its title gets the icon and the number is hidden. Otherwise
        // the number is shown and the icon hidden. Both branches set both visibilities because
        // holders are reused.
        if (resultBean.getType().equals(resultBean.getTitle())) {
            holder.getView(R.id.iv_opera_ballad_singing_details_item).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_opera_ballad_singing_details_item_num).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_opera_ballad_singing_details_item_num, number + "");
            holder.getView(R.id.iv_opera_ballad_singing_details_item).setVisibility(View.GONE);
            holder.getView(R.id.tv_opera_ballad_singing_details_item_num).setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.ll_opera_ballad_singing_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than bind time, and the duration is sent
                // as text, so 245 becomes "245".
                itemClick.Item(holder.getLayoutPosition(), resultBean.getTitle(), resultBean.getDuration() + "", resultBean.getVideo_url());
            }
        });
    }

    ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;

    }

    /**
     * Receives the tapped row's layout position, title, duration as a string and video URL.
     */
    public interface ItemClick {
        void Item(int position, String title, String time, String url);
    }
}
