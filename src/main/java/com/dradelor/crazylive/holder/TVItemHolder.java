/*
 * Binds one TvBean to a list row. ButterKnife injects the image and title views in the
 * constructor. refreshView then sets the bean's title and has Glide load its image URL into the
 * avatar, with a placeholder colour shown until the image arrives.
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
import com.dradelor.crazylive.bean.TvBean;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;

/**
 * 热播tv的适配器
 */

public class TVItemHolder extends BaseViewHolder<TvBean> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.author)
    TextView anchor;
    private TvBean tvBean;

    public TVItemHolder(Context context, OnItemClickRecyclerListener onItemClickRecyclerListener,
                        View itemView) {
        super (context, onItemClickRecyclerListener, itemView);
        ButterKnife.bind (this, itemView);
    }

    @Override
    public void refreshView() {
        // The bean is kept in a field, but nothing other than this method reads it.
        tvBean = getData ();
        anchor.setText (tvBean.getTitle ());
        Glide.with (mContext).load (tvBean.getImagurl ()).placeholder (
                R.color.placeholder).into (avatar);
    }
}
