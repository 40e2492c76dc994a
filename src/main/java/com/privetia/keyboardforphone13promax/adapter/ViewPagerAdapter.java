/*
 * Supplies a ViewPager with fragment pages and their tab titles, filled in order through add();
 * getCount, getItem and getPageTitle all read the same index.
 */
package com.privetia.keyboardforphone13promax.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * fragments and fragmentTitles are parallel lists. add() appends to both, so index i gives a
     * page and its title.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> fragmentTitles = new ArrayList<>();
    public ViewPagerAdapter(FragmentManager fm) {
        super(fm, 0);
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie in 0..getCount()-1, or the list throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragmentTitles.get(position);
    }

    /**
     * Pages appear in call order, so the first add is position 0; duplicate fragments are not
     * rejected.
     */
    public void add(Fragment fragment, String title){
        fragments.add(fragment);
        fragmentTitles.add(title);
    }
}
