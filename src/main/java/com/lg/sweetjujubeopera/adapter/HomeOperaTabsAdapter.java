package com.lg.sweetjujubeopera.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the opera home, one per category tab. Tabs carry their own custom views, so no titles.
 */
public class HomeOperaTabsAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments = new ArrayList<>();

    public HomeOperaTabsAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
