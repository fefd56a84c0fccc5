/*
 * Backs an AdapterView that shows the names from beans as a list. The row at index is drawn in a
 * highlight colour and the other rows in a plain colour. A tap on a row reports its position to
 * listener, if one was given.
 */
package com.lg.sweetjujubeopera.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.bean.HotBean;

import java.util.ArrayList;

public class HomeOperaItemMoreAdapter extends BaseAdapter {

    private static final String TAG = HomeOperaItemMoreAdapter.class.getSimpleName();
    private ArrayList<HotBean.ResultBean> beans;
    /**
     * Fixed at construction; a value outside 0 to count-1 highlights no row.
     */
    private int index;
    private ItemClickListener listener;

    public HomeOperaItemMoreAdapter(ArrayList<HotBean.ResultBean> beans, int index, ItemClickListener listener) {
        this.beans = beans;
        this.index = index;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Ignores the recycled view and inflates a new one on every call, so each row gets a fresh
        // view and listener.
        view = View.inflate(viewGroup.getContext(), R.layout.item_home_oprea_more_layout, null);
        TextView item = view.findViewById(R.id.item);
        if (i == index) {
            item.setTextColor(0xFFEF4D3A);
        } else {
            item.setTextColor(0xFF333333);
        }
        item.setText(beans.get(i).getName());
        // An effectively final copy of i, so the click listener can use it.
        int position = i;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClickListener(position);
                }
            }
        });
        return view;
    }

    public interface ItemClickListener {
        public void onItemClickListener(int position);
    }
}
