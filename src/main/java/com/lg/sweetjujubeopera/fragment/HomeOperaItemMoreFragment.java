/*
 * A non-cancelable, full-width dialog that lists every category in a grid, built from the list and
 * selected position passed through its arguments. Tapping a cell hands its position to the
 * listener set by setItemClickListener and then closes the dialog. The close button only closes
 * it. The list and index live in the arguments bundle, while the listener is a plain field set by
 * the caller.
 */
package com.lg.sweetjujubeopera.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lg.sweetjujubeopera.R;
import com.lg.sweetjujubeopera.adapter.HomeOperaItemMoreAdapter;
import com.lg.sweetjujubeopera.bean.HotBean;

import java.util.ArrayList;

public class HomeOperaItemMoreFragment extends DialogFragment {
    private static final String TAG = HomeOperaItemMoreFragment.class.getSimpleName();
    private View mRootView;
    private GridView gridView;
    private ImageView close;
    private ArrayList<HotBean.ResultBean> items;
    private int currentIndex;
    /**
     * Not kept in the arguments, so an instance the system recreates has no listener. The null
     * check below then makes a tap only close the dialog.
     */
    private HomeOperaItemMoreAdapter.ItemClickListener listener;

    public void setItemClickListener(HomeOperaItemMoreAdapter.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Items go in through putSerializable, so every ResultBean in the list must be serializable.
     * The index is read back later with a default of 0.
     */
    public static HomeOperaItemMoreFragment getInstance(ArrayList<HotBean.ResultBean> items, int currentIndex) {
        HomeOperaItemMoreFragment fragment = new HomeOperaItemMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("items", items);
        bundle.putInt("index", currentIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.dialog_home_opera_item_more_layout, container, false);
        close = mRootView.findViewById(R.id.close);
        gridView = mRootView.findViewById(R.id.gridview);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeOperaItemMoreFragment.this.dismiss();
            }
        });
        return mRootView;
    }

    /**
     * Returns the width and height of the default display in pixels, as a (width, height) pair.
     */
    private Pair<Integer, Integer> getScreenSize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return Pair.create(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    private int dip2px(float dpValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 15dp at
        // density 2.75 gives 41.25 + 0.5 = 41.75, stored as 41.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Together with the next call, this stops both outside touches and back from closing the
        // dialog. The close button and an item tap are the only ways out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        WindowManager.LayoutParams params = window.getAttributes();
        // Full screen width and a height that fits the grid, with the content behind dimmed to
        // half.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stops setup when the view arrives after the dialog was detached, before the arguments
        // are read.
        if (!isAdded()) return;
        items = (ArrayList<HotBean.ResultBean>) getArguments().getSerializable("items");
        // Without a list no adapter is set, and the dialog shows an empty grid.
        if (items == null) return;
        currentIndex = getArguments().getInt("index", 0);
        gridView.setAdapter(new HomeOperaItemMoreAdapter(items, currentIndex, new HomeOperaItemMoreAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                if (listener != null) {
                    // Position indexes items. When the dialog is opened from HomeOperaFragment
                    // this list is its tabs, so the position equals a pager page.
                    listener.onItemClickListener(position);
                }
                // Dismissed after the callback, so the caller receives the choice before the
                // dialog closes.
                HomeOperaItemMoreFragment.this.dismiss();
            }
        }));
    }
}
