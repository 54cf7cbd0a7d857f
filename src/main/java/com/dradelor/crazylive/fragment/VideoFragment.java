package com.dradelor.crazylive.fragment;

import com.dradelor.crazylive.R;

/**
 * 点播
 */
public class VideoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {
    }
}
