/*
 * Binds each album (AudioRepertoryListBean.ResultBean) to a row with its cover, track count and
 * name through BaseQuickAdapter's convert hook. Tapping a row starts
 * OperaBalladSingingDetailsNewActivity and passes the album's fields as string extras.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.activity.OperaBalladSingingDetailsNewActivity;
import com.lg.sweetjujubeopera.bean.AudioRepertoryListBean;

/**
 * 戏曲唱段专辑列表
 */
public class OperaBalladSingingAdapter extends BaseQuickAdapter<AudioRepertoryListBean.ResultBean, BaseViewHolder> {

	public OperaBalladSingingAdapter() {
		super( R.layout.opera_ballad_singing_adapter);
	}

	@Override
	protected void convert(BaseViewHolder helper, AudioRepertoryListBean.ResultBean item) {
		// Glide is tied to the image view itself, so the load follows that view's lifecycle.
		Glide.with(helper.getView(R.id.iv_opera_ballad_singing)).load(item.getIcon()).into((ImageView) helper.getView(R.id.iv_opera_ballad_singing));

		// The count is followed by "个音频" (audio items).
		helper.setText(R.id.tv_opera_ballad_singing_shu,item.getTrack_count() + "个音频");
		helper.setText(R.id.tv_opera_ballad_singing_title, item.getRepertory_name());
		// The listener is set again on every bind, so a recycled row opens the album it now shows.
		helper.getView(R.id.ll_opera_ballad_singing_item).setOnClickListener(new  View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(),OperaBalladSingingDetailsNewActivity.class);
				Bundle bundle = new Bundle();
				// Numbers travel as strings, so the details screen has to read repertory_id and
				// track_count as strings.
				bundle.putString("repertory_id",item.getRepertory_id()+"");
				bundle.putString("repertory_name",item.getRepertory_name());
				bundle.putString("icon",item.getIcon());
				bundle.putString("desp",item.getDesp());
				bundle.putString("category_name",item.getCategory_name());
				bundle.putString("track_count",item.getTrack_count()+"");
				intent.putExtras(bundle);
				getContext().startActivity(intent);
			}
		});
	}
}
