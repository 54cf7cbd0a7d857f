package com.dradelor.crazylive.fragment;

import com.dradelor.crazylive.R;

/**
 * 电视
 */
public class OtherFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initView() {
    }
}
