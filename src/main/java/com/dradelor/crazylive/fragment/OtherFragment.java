/*
 * Lists TV channels fetched by a Bmob query and plays the one tapped. initView gives initList an
 * adapter over mList. The query's callback passes that list, the adapter, the rows and any error
 * to showRows, and onItemClick reads the clicked row from the same list.
 */
package com.dradelor.crazylive.fragment;

import android.view.View;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.adapater.TVAdapter;
import com.dradelor.crazylive.bean.TvBean;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 电视
 */
public class OtherFragment extends BaseFragment implements OnItemClickRecyclerListener {

    private final List<TvBean> mList = new ArrayList<>();
    private TVAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initView() {
        mAdapter = new TVAdapter(mContext, mList, this);
        initList(mAdapter);
        new BmobQuery<TvBean>().findObjects(new FindListener<TvBean>() {
            @Override
            public void done(List<TvBean> list, BmobException e) {
                showRows(mList, mAdapter, list, e);
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        TvBean item = mList.get(position);
        // Passes 2 as the last argument, where LiveFragment passes 0 and VideoFragment passes 1.
        play(item.getPlayUrl(), item.getTitle(), 2);
    }
}
