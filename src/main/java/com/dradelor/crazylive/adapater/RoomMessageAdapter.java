/*
 * Shows chat room messages in a RecyclerView. Each row is inflated from item_room_message into a
 * RoomMessageItemHolder, and binding passes that row's EMMessage to it.
 */
package com.dradelor.crazylive.adapater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.holder.RoomMessageItemHolder;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 聊天室消息列表的适配器
 */
public class RoomMessageAdapter extends RecyclerView.Adapter<RoomMessageItemHolder> {

    private final Context mContext;
    private final List<EMMessage> mList;

    public RoomMessageAdapter(Context context, List<EMMessage> list) {
        mContext = context;
        // The list is kept by reference; after appending messages, the caller must notify the
        // adapter before the new rows appear.
        mList = list;
    }

    @Override
    public RoomMessageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No click listener is passed, so the holder receives null for it.
        return new RoomMessageItemHolder(mContext, null, LayoutInflater.from(mContext).inflate(R.layout.item_room_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RoomMessageItemHolder holder, int position) {
        holder.setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
