package com.dradelor.crazylive.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradelor.crazylive.activity.PlayTestActivity;
import com.dradelor.crazylive.bean.PlayInfo;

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
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 打开播放界面：0直播（随机聊天室），1点播，2电视（固定聊天室）
     */
    protected void play(String playUrl, String name, int playtype) {
        PlayInfo playInfo = new PlayInfo();
        playInfo.setPlayUrl(playUrl);
        playInfo.setLivename(name);
        playInfo.setPlaytype(playtype);
        startActivity(new Intent(mContext, PlayTestActivity.class).putExtra("Playinfo", playInfo));
    }
}
