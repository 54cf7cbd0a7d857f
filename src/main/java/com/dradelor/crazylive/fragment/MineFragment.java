/*
 * Fills the profile page from ShareData in initView: the user name, the expiry date after a fixed
 * label, and the cover image, which Glide loads into the cover view with a placeholder colour
 * shown until it arrives.
 */
package com.dradelor.crazylive.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dradelor.crazylive.R;
import com.dradelor.crazylive.util.ShareData;

/**
 * 我的：登录时缓存的用户信息
 */
public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        ShareData shareData = ShareData.getInstance(mContext);
        ((TextView) mRootView.findViewById(R.id.mine_name)).setText(shareData.getUserName());
        ((TextView) mRootView.findViewById(R.id.mine_overdate)).setText("到期时间：" + shareData.getOverdate());
        Glide.with(mContext).load(shareData.getCover()).placeholder(R.color.placeholder)
                .into((ImageView) mRootView.findViewById(R.id.mine_cover));
    }
}
