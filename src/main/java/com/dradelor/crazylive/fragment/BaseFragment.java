/*
 * Base for the main screen's pages. onAttach keeps the context, and onCreateView inflates
 * getLayoutId's layout into mRootView before calling initView, so subclasses can find views there.
 * List pages use initList, feed Bmob query results to showRows, and open the player through play.
 */
package com.dradelor.crazylive.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bmob.v3.exception.BmobException;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.activity.PlayTestActivity;
import com.dradelor.crazylive.bean.PlayInfo;

import java.util.List;

/**
 * 主界面各页的基类：加载getLayoutId的布局，再由initView初始化
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager adds the returned view to
        // the container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 列表页：竖直排列的RecyclerView
     */
    protected void initList(RecyclerView.Adapter adapter) {
        // Needs mRootView already set and a RecyclerView with id recycler_view in the layout, so
        // call this from initView or later.
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 查询到的行替换列表内容；查询失败只记日志
     */
    protected <T> void showRows(List<T> rows, RecyclerView.Adapter adapter, List<T> found, BmobException e) {
        if (e == null) {
            // The list the adapter reads is refilled in place rather than replaced, so the adapter
            // keeps seeing it.
            rows.clear();
            rows.addAll(found);
            adapter.notifyDataSetChanged();
        } else {
            Log.e(TAG, "获取列表失败" + e.toString());
        }
    }

    /**
     * 打开播放界面：0直播（随机聊天室），1点播，2电视（固定聊天室）
     */
    protected void play(String playUrl, String name, int playtype) {
        PlayInfo playInfo = new PlayInfo();
        playInfo.setPlayUrl(playUrl);
        playInfo.setLivename(name);
        playInfo.setPlaytype(playtype);
        // PlayInfo travels as an extra under the key "Playinfo", so the player must read that same
        // key.
        startActivity(new Intent(mContext, PlayTestActivity.class).putExtra("Playinfo", playInfo));
    }
}
