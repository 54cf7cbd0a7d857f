/*
 * Lists on-demand videos fetched by a Bmob query and plays the one tapped. initView gives initList
 * an adapter over mList. The query's callback passes that list, the adapter, the rows and any
 * error to showRows, and onItemClick reads the clicked row from the same list.
 */
package com.dradelor.crazylive.fragment;

import android.view.View;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.adapater.VideoAdapter;
import com.dradelor.crazylive.bean.Video;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 点播
 */
public class VideoFragment extends BaseFragment implements OnItemClickRecyclerListener {

    private final List<Video> mList = new ArrayList<>();
    private VideoAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {
        mAdapter = new VideoAdapter(mContext, mList, this);
        initList(mAdapter);
        new BmobQuery<Video>().findObjects(new FindListener<Video>() {
            @Override
            public void done(List<Video> list, BmobException e) {
                showRows(mList, mAdapter, list, e);
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Video item = mList.get(position);
        // Passes 1 as the last argument, where LiveFragment passes 0 and OtherFragment passes 2.
        play(item.getPlayUrl(), item.getTitle(), 1);
    }
}
