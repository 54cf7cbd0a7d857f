/*
 * Supplies a page whose content is a bare transparent View created in code with no layout, so
 * whatever lies beneath this page stays visible when it is shown.
 */
package com.dradelor.crazylive.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 透明的空白页，滑到这一页时面板移开，露出视频
 */
public class TransparentFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }
}
