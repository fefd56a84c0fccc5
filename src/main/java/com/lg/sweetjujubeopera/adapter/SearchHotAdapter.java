/*
 * Shows a ranked list of hot search strings. The first three rows show rank images, and only the
 * first also shows the hot badge. Later rows show their rank as text. A tap on a row reports its
 * position and string to the listener if one is set.
 */
package com.lg.sweetjujubeopera.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lg.sweetjujubeopera.R;

import java.util.ArrayList;

public class SearchHotAdapter extends BaseAdapter {
    private static final String TAG = "SearchHotAdapter";

    /**
     * Starts out empty, so `getCount` is 0 until `setItems` runs.
     */
    private ArrayList<String> items = new ArrayList<>();
    private SearchHotAdapter.ItemClickListener listener;

    public void setListener(SearchHotAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and refreshes the rows at once.
     */
    public void setItems(ArrayList<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since the strings carry no id of their own.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHotAdapter.SearchResultHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot_layout, null);
            holder = new SearchHotAdapter.SearchResultHolder();
            holder.container = convertView.findViewById(R.id.container);
            holder.indexImg = convertView.findViewById(R.id.index_img);
            holder.indexTxt = convertView.findViewById(R.id.index_txt);
            holder.content = convertView.findViewById(R.id.content);
            holder.hotImg = convertView.findViewById(R.id.hot);
            convertView.setTag(holder);
        } else {
            holder = (SearchHotAdapter.SearchResultHolder) convertView.getTag();
        }
        //显示对应的样式
        if (position == 0) {
            holder.indexImg.setVisibility(View.VISIBLE);
            holder.indexTxt.setVisibility(View.GONE);
            holder.hotImg.setVisibility(View.VISIBLE);
            holder.indexImg.setImageResource(R.mipmap.index_0);
        } else if (position == 1) {
            holder.indexImg.setVisibility(View.VISIBLE);
            holder.indexTxt.setVisibility(View.GONE);
            holder.hotImg.setVisibility(View.GONE);
            holder.indexImg.setImageResource(R.mipmap.index_1);
        } else if (position == 2) {
            holder.indexImg.setVisibility(View.VISIBLE);
            holder.indexTxt.setVisibility(View.GONE);
            holder.hotImg.setVisibility(View.GONE);
            holder.indexImg.setImageResource(R.mipmap.index_2);
        } else {
            holder.indexImg.setVisibility(View.GONE);
            holder.hotImg.setVisibility(View.GONE);
            holder.indexTxt.setVisibility(View.VISIBLE);
            holder.indexTxt.setText(String.valueOf(position + 1));
        }
        holder.content.setText(items.get(position));
        // The listener is looked up at tap time, so it can be set after the rows are bound.
        // Passing null leaves taps with no effect.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SearchHotAdapter.this.listener != null) {
                    SearchHotAdapter.this.listener.onItemClickListener(position, items.get(position));
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's views, stored in its tag so that a recycled row skips the `findViewById`
     * lookups.
     */
    public static class SearchResultHolder {
        LinearLayout container;
        ImageView indexImg;
        TextView indexTxt;
        TextView content;
        ImageView hotImg;
    }

    public interface ItemClickListener {
        /**
         * Gets the row's position and the string shown in it.
         */
        void onItemClickListener(int position, String result);
    }
}
