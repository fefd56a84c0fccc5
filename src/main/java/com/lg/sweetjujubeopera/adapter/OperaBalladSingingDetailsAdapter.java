/*
 * Lists an album's audio tracks, showing each one's title, its converted duration and either a
 * 1-based row number or an icon. A tap reports the row's position, title, duration and video URL
 * to an ItemClick that the caller registers through setItemClick.
 */
package com.lg.sweetjujubeopera.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.AudioTrackListBean;
import com.lg.sweetjujubeopera.utlis.ToolsUtil;

public class OperaBalladSingingDetailsAdapter extends BaseQuickAdapter<AudioTrackListBean.ResultBean, BaseViewHolder> {
	/**
	 * Holds the 1-based number of the row bound most recently; each convert call rewrites it and
	 * only reads it within that same call.
	 */
	int number;
	ItemClick itemClick;

	/**
	 * Must be called before any row is tapped, because the click handler calls itemClick without
	 * checking it.
	 */
	public void setItemClick(ItemClick  itemClick) {
		this.itemClick = itemClick;
	}

	public OperaBalladSingingDetailsAdapter() {
		super(R.layout.opera_ballad_singing_details_adapter);
	}

	@Override
	protected void convert(BaseViewHolder helper, AudioTrackListBean.ResultBean item) {
		// Layout position 0 gives the number 1.
		this.number = helper.getLayoutPosition() + 1;
		helper.setText(R.id.tv_opera_ballad_singing_details_item_title, item.getTitle());
		helper.setText(R.id.tv_opera_ballad_singing_details_item_time, ToolsUtil.timeConversion(item.getDuration()));

		// A row whose type equals its title shows the icon and hides the number; any other row
		// shows its number, e.g. "3" for the third row. Both branches set both views because
		// holders are reused.
		if (item.getType().equals(item.getTitle())) {
			helper.getView(R.id.iv_opera_ballad_singing_details_item).setVisibility(View.VISIBLE);
			helper.getView(R.id.tv_opera_ballad_singing_details_item_num).setVisibility(View.GONE);
		} else {
			helper.setText(R.id.tv_opera_ballad_singing_details_item_num, this.number + "");
			helper.getView(R.id.iv_opera_ballad_singing_details_item).setVisibility(View.GONE);
			helper.getView(R.id.tv_opera_ballad_singing_details_item_num).setVisibility(View.VISIBLE);
		}

		helper.getView(R.id.ll_opera_ballad_singing_details).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read when the tap happens rather than captured at bind time, so
				// it stays correct after rows move; the duration is passed as a string.
				itemClick.Item(helper.getLayoutPosition(),item.getTitle(),item.getDuration()+"",item.getVideo_url());
			}
		});

	}

	public interface ItemClick {
		void Item(int position,String title,String duration,String url);
	}

}
