/*
 * Shows a list of music beans where each row has two alternative layouts: a compact one (layout0)
 * and an expanded one (layout1) that is visible only for the selected bean. Tapping a compact row
 * makes it the only selected bean and refreshes the whole list. The play/pause image and the
 * "more" text report to the ItemClickListener with an action code, the bound position and the
 * bean. Rows arrive through addVideoBeans, which appends, and leave through clear. The context
 * used for image loading is assigned only in setListener.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.MusicResultBean;
import com.lg.sweetjujubeopera.utlis.Utils;

import java.util.ArrayList;
import java.util.List;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MHolder> {

    private static final String TAG = "MusicListAdapter";

    private Context context;
    /**
     * Owned by the adapter and never null; getBeans hands out this same list, so a caller that
     * changes it must notify the adapter itself.
     */
    private List<MusicResultBean.MusicBean> beans=new ArrayList<>();

    /**
     * Besides the listener, this is the only place the image-loading context is set, so it runs
     * before rows are bound.
     */
    public void setListener(ItemClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;

    }

    private ItemClickListener listener;
    /**
     * The action code tells the handler what was tapped: PLAY when the bean is not playing, PAUSE
     * when it is, MORE for the "more" text.
     */
    public interface ItemClickListener{

        int ACTION_PLAY = 1;
        int ACTION_PAUSE = 2;
        int ACTION_MORE = 3;

        void onItemClickListener(int action,int position, MusicResultBean.MusicBean musicBean);
    }


    public List<MusicResultBean.MusicBean> getBeans() {
        return beans;
    }

    /**
     * Only the new range is announced, so existing rows are not rebound: with 10 beans and 5
     * added, notifyItemRangeInserted(10, 5).
     */
    public void addVideoBeans(List<MusicResultBean.MusicBean> videoBeans) {
        int start = beans.size();
        beans.addAll(videoBeans);
        notifyItemRangeInserted(start, videoBeans.size());
    }

    public void clear() {
        beans.clear();
        notifyDataSetChanged();
    }


    @Override
    public MHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MHolder holder, int position) {
        final MusicResultBean.MusicBean musicBean=beans.get(position);
        // Selection only decides which layout is visible; both layouts are filled below either
        // way, so a later tap can switch them without another bind.
        if(musicBean.isSelected()){
            holder.layout0.setVisibility(View.GONE);
            holder.layout1.setVisibility(View.VISIBLE);

        }else {
            holder.layout0.setVisibility(View.VISIBLE);
            holder.layout1.setVisibility(View.GONE);

        }
        holder.title.setText(musicBean.getTitle());
        holder.new_name.setText(musicBean.getArtist());
        Glide.with(context).load(musicBean.getIcon()).into(holder.iv);
        holder.new_time.setText(Utils.getTime(musicBean.getDuration()));
        holder.new_num.setText(Utils.formatPlayCount(musicBean.getPlay_count()));
        holder.title0.setText(musicBean.getTitle());
        holder.type.setText(musicBean.getArtist());
        // The expanded layout puts a duration label in front of the same formatted time the
        // compact layout shows.
        holder.duration.setText("时长 "+Utils.getTime(musicBean.getDuration()));
        holder.layout0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every bean is deselected first, so at most one stays selected after a tap; the
                // whole list is refreshed because the row selected before is not tracked.
                for(int i=0;i<beans.size();i++){
                    if(beans.get(i) instanceof MusicResultBean.MusicBean){
                        beans.get(i).setSelected(false);
                    }
                }
                musicBean.setSelected(true);
                notifyDataSetChanged();

            }
        });
        // The adapter never changes isPlaying itself, so the icon only switches after the caller
        // updates the bean and notifies the adapter.
        if(musicBean.isPlaying()){
            holder.control.setImageResource(R.mipmap.icon_music_pause);
        }else {
            holder.control.setImageResource(R.mipmap.icon_music_play);
        }
        holder.control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time; with no listener set, the tap
                // does nothing.
                if(listener!=null){
                    if(musicBean.isPlaying()){
                        listener.onItemClickListener(ItemClickListener.ACTION_PAUSE,position,musicBean);
                    }else {
                        listener.onItemClickListener(ItemClickListener.ACTION_PLAY,position,musicBean);
                    }
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemClickListener(ItemClickListener.ACTION_MORE,position,musicBean);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The null check is defensive, since the list is created with the adapter.
        return beans == null ? 0 : beans.size();
    }

    public static class MHolder extends RecyclerView.ViewHolder {
        TextView new_name, new_time, new_num,title;
        ImageView iv;

        LinearLayout layout0,layout1;
        TextView title0,type,duration,more;
        ImageView control;


        /**
         * All views of both layouts are looked up once per holder, so binding only sets values and
         * visibility.
         */
        public MHolder(View itemView) {
            super(itemView);
            layout0=(LinearLayout)itemView.findViewById(R.id.layout_0);
            title0=(TextView)itemView.findViewById(R.id.title_0);

            new_name=(TextView)itemView.findViewById(R.id.new_name);
            new_time=(TextView)itemView.findViewById(R.id.new_time);
            new_num=(TextView)itemView.findViewById(R.id.new_num);
            iv=(ImageView)itemView.findViewById(R.id.iv);

            layout1=(LinearLayout)itemView.findViewById(R.id.layout_1);
            title=(TextView)itemView.findViewById(R.id.title);
            duration=(TextView)itemView.findViewById(R.id.duration);
            type=(TextView)itemView.findViewById(R.id.type);
            more=(TextView)itemView.findViewById(R.id.more);
            control=(ImageView)itemView.findViewById(R.id.control);

        }
    }


}
