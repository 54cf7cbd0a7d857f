/*
 * Shows Live entries in a RecyclerView. Each row is inflated from item_hot into a HotItemHolder
 * that carries the click listener, and binding hands that row's Live to the holder.
 */
package com.dradelor.crazylive.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.bean.Live;
import com.dradelor.crazylive.holder.HotItemHolder;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;

import java.util.List;

/**
 * 热播直播列表的适配器
 */
public class LiveAdapter extends RecyclerView.Adapter<HotItemHolder> {

    private final Context mContext;
    private final List<Live> mList;
    private final OnItemClickRecyclerListener mListener;

    public LiveAdapter(Context context, List<Live> list, OnItemClickRecyclerListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public HotItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout params
        // and leaves attaching to the RecyclerView.
        return new HotItemHolder(mContext, mListener, LayoutInflater.from(mContext).inflate(R.layout.item_hot, parent, false));
    }

    @Override
    public void onBindViewHolder(HotItemHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size directly, so whoever changes the list must notify the
        // adapter.
        return mList.size();
    }
}
