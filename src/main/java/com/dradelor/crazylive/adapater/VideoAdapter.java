/*
 * Shows Video entries in a RecyclerView. Each row is inflated from item_video into a
 * VidoItemHolder carrying the click listener, and binding gives the holder the Video at that
 * position.
 */
package com.dradelor.crazylive.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.bean.Video;
import com.dradelor.crazylive.holder.VidoItemHolder;
import com.dradelor.crazylive.listener.OnItemClickRecyclerListener;

import java.util.List;

/**
 * 点播列表的适配器
 */
public class VideoAdapter extends RecyclerView.Adapter<VidoItemHolder> {

    private final Context mContext;
    private final List<Video> mList;
    private final OnItemClickRecyclerListener mListener;

    public VideoAdapter(Context context, List<Video> list, OnItemClickRecyclerListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public VidoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params only; the RecyclerView attaches the row
        // itself.
        return new VidoItemHolder(mContext, mListener, LayoutInflater.from(mContext).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(VidoItemHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        // Sized by the shared list, which the caller refills and then notifies the adapter about.
        return mList.size();
    }
}
