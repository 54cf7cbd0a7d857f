/*
 * Binds one Live item to a list row. The constructor has ButterKnife inject the views, so it must
 * run before refreshView. refreshView reads the bound item from the base holder and shows its live
 * name as the author text. Glide then loads the item's head image into both the round avatar and
 * the larger photo view, each showing the placeholder colour until the image arrives.
 */
package com.dradelor.crazylive.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dradelor.crazylive.R;
import com.dradelor.crazylive.bean.Live;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;
import com.dradelor.crazylive.view.EaseImageView;

/**
 * 热播直播适配器holder
 */

public class HotItemHolder extends BaseViewHolder<Live> {
    @BindView(R.id.avatar)
    EaseImageView avatar;
    @BindView(R.id.photo)
    ImageView imageView;
    @BindView(R.id.author)
    TextView anchor;
    @BindView(R.id.audience_num)
    TextView audienceNum;

    private Live livebean;

    public HotItemHolder(Context context, OnItemClickRecyclerListener onItemClickRecyclerListener, View itemView) {
        super(context, onItemClickRecyclerListener, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void refreshView() {
        livebean = getData();
        anchor.setText(livebean.getLivename());
        Glide.with(mContext).load(livebean.getLivehead()).placeholder(
                R.color.placeholder).into(avatar);
        Glide.with(mContext).load(livebean.getLivehead()).placeholder(R.color.placeholder).
                into(imageView);
    }
}
