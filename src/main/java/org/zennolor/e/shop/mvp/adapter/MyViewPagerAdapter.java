/*
 * FragmentPagerAdapter whose pages come straight from a list of BaseFrag, indexed by position,
 * with the list size as the page count.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.zennolor.e.shop.base.BaseFrag;

/**
 * ViewPager 的 Fragment 页
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFrag> fragments;

    public MyViewPagerAdapter(FragmentManager fm, ArrayList<BaseFrag> fragments) {
        super(fm);
        // The list is stored, not copied, so later changes to it change what getItem and getCount
        // return.
        this.fragments = fragments;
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
