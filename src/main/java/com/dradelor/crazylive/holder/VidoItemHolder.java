/*
 * Binds one Video to a list row. The constructor injects the views with ButterKnife. refreshView
 * sets the title and makes the title view selected and focusable. It then loads a cover picture
 * through Glide, and uses a fixed fallback picture when the video has no usable image URL.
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
import com.dradelor.crazylive.bean.Video;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;

/**
 * 点播
 */

public class VidoItemHolder extends BaseViewHolder<Video> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.author)
    TextView anchor;

    private Video video;

    public VidoItemHolder(Context context, OnItemClickRecyclerListener onItemClickRecyclerListener, View itemView) {
        super(context, onItemClickRecyclerListener, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void refreshView() {
        video = getData();
        // These view states are set again on every bind, since a recycled row may come back with
        // other states.
        anchor.setSelected (true);
        anchor.setFocusable (true);
        anchor.setFocusableInTouchMode (true);
        anchor.setText(video.getTitle());
        String imageurl;
        // A null URL and an empty URL both pick the same fallback picture. Null is tested first so
        // that equals is never called on null.
        if (video.getImageurl()==null){
            imageurl= "http://img1.gtimg.com/xian/pics/hv1/55/187/651/42379015.jpg";
        }else if(video.getImageurl ().equals ("")){
            imageurl= "http://img1.gtimg.com/xian/pics/hv1/55/187/651/42379015.jpg";
        }else {
            imageurl=video.getImageurl();
        }
        Glide.with(mContext).load(imageurl).placeholder(R.color.placeholder).into(avatar);

    }
}
