/*
 * Pages through a fixed list of fragments, giving each one the shared id and its own page index as
 * arguments.
 */
package com.lg.sweetjujubeopera.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class VpDetailsAdapter extends FragmentPagerAdapter {

    private List<Fragment> data;
    private String id;

    public VpDetailsAdapter(FragmentManager fm, List<Fragment> data, String id) {
        // Only the visible page's fragment is resumed; the other loaded pages stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.data = data;
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {

        // FragmentPagerAdapter calls getItem only when no fragment for this page is already in the
        // manager, which is when these arguments are attached.
        Fragment fragment = data.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putInt("index",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
