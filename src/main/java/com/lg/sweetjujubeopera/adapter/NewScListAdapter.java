/*
 * Shows a flat list of saved videos with one row per NewScListBean.ResultBean and no ad rows, so
 * each adapter position is also the list index. setData appends and clearData empties, and both
 * rebind the whole list. Each row shows the title, a formatted play count, a "played to" time and
 * the cover; a tap passes the row's bean to the OnBpItemClickListener.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.NewScListBean;
import com.lg.sweetjujubeopera.utlis.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewScListAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<NewScListBean.ResultBean> infoBeans = new ArrayList<>();
    private int selectPosition = -1;
    private boolean flag = true;
    private OnBpItemClickListener listener;
    FrameLayout list_ad;
    public NewScListAdapter(Context context, OnBpItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        }
    /**
     * Appends to what is already shown; call clearData() first to replace the list.
     */
    public void setData(List<NewScListBean.ResultBean> list) {
        infoBeans.addAll(list);
        notifyDataSetChanged();
    }
    public void clearData() {
        infoBeans.clear();
        notifyDataSetChanged();
    }
    public interface OnBpItemClickListener {
        void OnBpItemClickListener(NewScListBean.ResultBean infoBean, String type, boolean flag);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("Vv", "" + viewType);

        // viewType is ignored and every row uses the same layout.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoucang, parent, false);
        return new NewScListAdapter.ContentViewHolder(view);

        }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewScListAdapter.ContentViewHolder) {
            NewScListAdapter.ContentViewHolder contentViewHolder = (NewScListAdapter.ContentViewHolder) holder;
            // The position indexes infoBeans directly, since this list has no ad rows.
            NewScListBean.ResultBean infoBean = infoBeans.get(position);
            contentViewHolder.name.setText(infoBean.getVideo_title());
            contentViewHolder.num1.setText(""+ Utils.formatPlayCount(infoBean.getPlay_count()));
            // The duration is shown after the prefix "播放至" (played to).
            contentViewHolder.time.setText("播放至"+ Utils.getTime(infoBean.getDuration()));
            Glide.with(context).load(infoBean.getCover_url()).into(contentViewHolder.img);
        }
    }
    @Override
    public int getItemCount() {
        return infoBeans.size();
    }
    /**
     * Each position gets its own view type; onCreateViewHolder does not read it, so its only
     * effect is that holders are not shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView time;
        TextView num1 ;
        public ContentViewHolder(View view) {
            super(view);
            img = itemView.findViewById(R.id.iv);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            num1 = (TextView) itemView.findViewById(R.id.tv_num);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every tap opens its row, the same row again too; a tap while the list is laid
                    // out again (its position not yet known) is dropped.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), "1", true);
                        selectPosition = getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
