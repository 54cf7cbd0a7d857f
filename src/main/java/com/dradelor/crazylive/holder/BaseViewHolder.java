/*
 * Base holder for RecyclerView rows: setData stores the row's item and at once calls refreshView,
 * which subclasses implement by reading getData. The constructor makes the whole item view
 * clickable, and each click reports that view and its current adapter position to the listener
 * when one was supplied.
 */
package com.dradelor.crazylive.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;

/**
 * 列表holder的基类：setData后由refreshView显示，点击条目交给监听并带上位置
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Context mContext;
    private final OnItemClickRecyclerListener mListener;
    private T mData;

    public BaseViewHolder(Context context, OnItemClickRecyclerListener listener, View itemView) {
        super(itemView);
        mContext = context;
        mListener = listener;
        itemView.setOnClickListener(this);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        refreshView();
    }

    public abstract void refreshView();

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // getAdapterPosition can return RecyclerView.NO_POSITION (−1) while the adapter has
            // pending changes.
            mListener.onItemClick(itemView, getAdapterPosition());
        }
    }
}
