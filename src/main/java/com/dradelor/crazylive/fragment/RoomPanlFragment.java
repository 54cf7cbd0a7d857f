package com.dradelor.crazylive.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 直播间面板，盖在视频上，参数 "roomid" 是聊天室房间ID
 */
public class RoomPanlFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }

    public void joinChatRoom() {
    }

    public void addPeriscope() {
    }
}
