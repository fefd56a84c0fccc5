/*
 * Shows a list of famous-expert entries, each as an icon loaded with Glide and a name, and reports
 * a tap through OnBpItemClickListener with the tapped bean and its adapter position. setData
 * replaces the whole list. Every row uses one layout and one holder type, whatever getItemViewType
 * returns.
 */
package com.lg.sweetjujubeopera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.FamousExpertsBean;

import java.util.ArrayList;
import java.util.List;

public class NewFamousAdapter extends RecyclerView.Adapter {
    private ArrayList<FamousExpertsBean.ResultBean> infoBeans=new ArrayList<>();
    private Context context;
    String type;

    private OnBpItemClickListener listener;

    public interface OnBpItemClickListener{
        void OnBpItemClickListener(FamousExpertsBean.ResultBean re, int position);
    }

    /**
     * The listener must not be null, since the click handler calls it without a check.
     */
    public NewFamousAdapter(Context context,OnBpItemClickListener listenter){
        this.context=context;
        this.listener=listenter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The layout is inflated with the context passed to the constructor rather than the
        // parent's.
        View v= LayoutInflater.from(context).inflate(R.layout.item_mingjia,viewGroup,false);

        return new ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof ContentViewHolder){
            ContentViewHolder holder=(ContentViewHolder)viewHolder;
            FamousExpertsBean.ResultBean infoBean=infoBeans.get(i);
            Glide.with(context)
                    .load(infoBean.getIcon())
                    .into(holder.img);
            holder.type.setText(infoBean.getName());
        }
    }

    @Override
    public int getItemCount() {
        return infoBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type equals the list size, e.g. 8 for 8 entries; since onCreateViewHolder ignores
        // it, it only matters to RecyclerView's holder reuse, which treats each list size as a
        // separate type.
        return infoBeans.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder{
        ImageView img;
        TextView type;

        public ContentViewHolder(@NonNull View view){
            super(view);
            img=(ImageView)view.findViewById(R.id.cover);
            type=(TextView)view.findViewById(R.id.type);
            // The listener is attached once per holder and reads the current adapter position at
            // tap time, so it stays correct after the holder is reused.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the list is laid out again (position not yet known) is dropped.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                            listener.OnBpItemClickListener(infoBeans.get(getAdapterPosition()), getAdapterPosition());
                    // Every row is rebound after each tap.
                    NewFamousAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * The given entries are added into the adapter's own list, so later changes to the caller's
     * list do not show; this notifies twice, once from clearData and once here.
     */
    public void setData(List<FamousExpertsBean.ResultBean> infoBeans){
        clearData();
        this.infoBeans.addAll(infoBeans);
        notifyDataSetChanged();
    }
    public void clearData(){
        infoBeans.clear();
        notifyDataSetChanged();
    }

}
