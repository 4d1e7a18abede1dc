/*
 * Supplies a ViewPager with a list of fragments and a parallel list of tab titles, where the title
 * at index i labels fragment i. Null lists become empty ones, and non-null lists are kept as
 * given.
 */
package cn.beldeza.book.module.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        if (fragments != null)
            this.fragments = fragments;
        else
            this.fragments = new ArrayList<>();
        if (titles != null)
            this.titles = titles;
        else
            this.titles = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles by the page position, so titles needs at least as many entries as there
        // are fragments.
        return titles.get(position);
    }

}
