package com.dradelor.crazylive.fragment;

import com.dradelor.crazylive.R;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
    }
}
