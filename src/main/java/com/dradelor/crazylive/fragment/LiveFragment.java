package com.dradelor.crazylive.fragment;

import com.dradelor.crazylive.R;

/**
 * 直播
 */
public class LiveFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
    }
}
