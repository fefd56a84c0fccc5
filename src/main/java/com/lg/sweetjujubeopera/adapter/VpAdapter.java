/*
 * Serves a fixed list of fragments to a pager by position. The list is held as given, and its size
 * sets the page count.
 */
package com.lg.sweetjujubeopera.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments; their own arguments are kept.
 */
public class VpAdapter extends FragmentPagerAdapter {

    private List<Fragment> data;

    public VpAdapter(FragmentManager fm, List<Fragment> data) {
        // With this behaviour only the visible page reaches RESUMED; the others stop at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
