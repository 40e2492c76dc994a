/*
 * Pages through three fixed fragments. It keeps its array in step with the fragment instances that
 * the FragmentManager actually attaches, so getFragment returns the live page rather than a
 * detached copy.
 */
package com.privetia.keyboardforphone13promax.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privetia.keyboardforphone13promax.fragment.FirstFrament;
import com.privetia.keyboardforphone13promax.fragment.SecondFragment;
import com.privetia.keyboardforphone13promax.fragment.ThirdFragment;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;

    public MyPagerAdapter(FragmentManager fm) {
        // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is moved to the
        // resumed state.
        super(fm, 1);
        fragments = new Fragment[]{new FirstFrament(), new SecondFragment(), new ThirdFragment()};
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // When the FragmentManager restores state, super may return a re-created fragment instead
        // of the one built in the constructor. Storing it here makes getFragment return the
        // attached instance.
        fragments[position] = fragment;
        return fragment;
    }

    public Fragment getFragment(int position) {
        return fragments[position];
    }
}
