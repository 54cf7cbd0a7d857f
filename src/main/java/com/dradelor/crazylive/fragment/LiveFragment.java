/*
 * Lists live rooms fetched by a Bmob query and plays the one tapped. initView builds the adapter
 * over mList and hands it to initList. The query's callback then passes that same list, the
 * adapter, the fetched rows and any error to showRows, and onItemClick reads the clicked row back
 * out of mList.
 */
package com.dradelor.crazylive.fragment;

import android.view.View;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.adapater.LiveAdapter;
import com.dradelor.crazylive.bean.Live;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播
 */
public class LiveFragment extends BaseFragment implements OnItemClickRecyclerListener {

    private final List<Live> mList = new ArrayList<>();
    private LiveAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView() {
        mAdapter = new LiveAdapter(mContext, mList, this);
        initList(mAdapter);
        new BmobQuery<Live>().findObjects(new FindListener<Live>() {
            @Override
            public void done(List<Live> list, BmobException e) {
                showRows(mList, mAdapter, list, e);
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Live item = mList.get(position);
        // The last argument is 0 here, 1 in VideoFragment and 2 in OtherFragment.
        play(item.getPlayUrl(), item.getLivename(), 0);
    }
}
