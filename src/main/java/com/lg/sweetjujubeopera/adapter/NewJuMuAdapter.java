/*
 * Shows repertoire entries as rows of an icon and a name. The list is replaced as a whole by
 * setData, so a row's position is always its list index. A click hands the tapped entry and its
 * position to the listener, then rebinds every row.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.RepertoireBean;

import java.util.ArrayList;
import java.util.List;

public class NewJuMuAdapter extends RecyclerView.Adapter {

    /**
     * Replaced as a whole by setData, so it never holds entries from an earlier load.
     */
    private ArrayList<RepertoireBean.ResultBean> infoBeans = new ArrayList<>();
    String type;
    private Context context;
    private OnBpItemClickListener listener;

    public NewJuMuAdapter(Context mcontext, OnBpItemClickListener listeners) {
        this.context = mcontext;
        this.listener = listeners;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_jumu, parent, false);
        return new ContentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // There are no header or ad rows, so the position is the list index directly.
            RepertoireBean.ResultBean infoBean = infoBeans.get(position);
            Glide.with(context).load(infoBean.getIcon()).into(contentViewHolder.img);
            contentViewHolder.type.setText(infoBean.getRepertory_name());
        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same value, the current list size, so all rows share one view
        // type; onCreateViewHolder ignores it and always inflates the same layout.
        return infoBeans.size();
    }


    public interface OnBpItemClickListener {
        void OnBpItemClickListener(RepertoireBean.ResultBean info, int pos);
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView type;

        public ContentViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.cover);
            type = itemView.findViewById(R.id.type);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A tap while the list is laid out again (position not yet known) is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Both the entry and its index come from the same adapter position, checked
                    // above to be known.
                    listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), getAdapterPosition());
                    notifyDataSetChanged();

                }
            });
        }
    }


    public void setData(List<RepertoireBean.ResultBean> data) {
        // Clearing first makes this a replace rather than an append; the second notify redraws
        // with the new entries.
        clearData();
        infoBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }
}
