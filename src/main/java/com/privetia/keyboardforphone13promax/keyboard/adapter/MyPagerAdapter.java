/*
 * Supplies two tabs to a ViewPager: position 0 creates a SecondFragment and any other position a
 * ThirdFragment, with titles to match.
 */
package com.privetia.keyboardforphone13promax.keyboard.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privetia.keyboardforphone13promax.fragment.SecondFragment;
import com.privetia.keyboardforphone13promax.fragment.ThirdFragment;

public class MyPagerAdapter extends FragmentPagerAdapter {
    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // This method returns the fragment for the given position
        switch (position) {
            case 0:
                return new SecondFragment();
        }
        return new ThirdFragment();
    }

    @Override
    public int getCount() {
        // Fixed at two, so only positions 0 and 1 are requested. getItem and getPageTitle treat
        // every non-zero position as the second tab.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "First Tab";
        }
        return "Second Tab";
    }
}
