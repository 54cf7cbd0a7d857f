/*
 * Serves the given list of BaseFragment pages to a ViewPager, one page per list entry.
 */
package com.dradelor.crazylive.adapater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dradelor.crazylive.fragment.BaseFragment;

import java.util.List;

/**
 * 主界面ViewPager的适配器，页序即列表顺序
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> mFragments;

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied, so later changes show once the adapter is
        // notified.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
