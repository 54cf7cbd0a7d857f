/*
 * Holds the pages of the live room panel for a ViewPager, in the order addFragment receives them.
 */
package com.dradelor.crazylive.adapater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间面板的页面适配器，页面按添加顺序排列
 */
public class RoomPanlAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public RoomPanlAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment) {
        // Pages added after the pager has read the count need notifyDataSetChanged before they
        // appear.
        fragments.add(fragment);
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
