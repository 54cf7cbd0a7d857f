/*
 * Shows TvBean entries in a RecyclerView. Each row is inflated from item_tv into a TVItemHolder
 * along with the click listener, and binding passes the entry at that position to the holder.
 */
package com.dradelor.crazylive.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.bean.TvBean;
import com.dradelor.crazylive.holder.TVItemHolder;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;

import java.util.List;

/**
 * 电视列表的适配器
 */
public class TVAdapter extends RecyclerView.Adapter<TVItemHolder> {

    private final Context mContext;
    private final List<TvBean> mList;
    private final OnItemClickRecyclerListener mListener;

    public TVAdapter(Context context, List<TvBean> list, OnItemClickRecyclerListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public TVItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params to the inflated row, but attaching it is left to the
        // RecyclerView.
        return new TVItemHolder(mContext, mListener, LayoutInflater.from(mContext).inflate(R.layout.item_tv, parent, false));
    }

    @Override
    public void onBindViewHolder(TVItemHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // The count comes from the caller's own list, so a change to that list needs an adapter
        // notification to show.
        return mList.size();
    }
}
