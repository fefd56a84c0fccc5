package com.lg.sweetjujubeopera.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lg.sweetjujubeopera.bean.RepertoireBean;
import com.lg.sweetjujubeopera.utlis.Utils;

import java.util.ArrayList;

/**
 * Horizontal repertory strip of a category tab: RepertoireAdapter's cards (a tap opens the
 * repertory's videos) at a fixed width. The row carries no category; the repertory alone picks
 * the videos.
 */
public class BeanOtherTeleplayAdapter extends RepertoireAdapter {

    public BeanOtherTeleplayAdapter(ArrayList<RepertoireBean.ResultBean> beans) {
        super("");
        setList(beans);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        holder.itemView.getLayoutParams().width = Utils.dp2px(parent.getContext(), 110);
        return holder;
    }
}
