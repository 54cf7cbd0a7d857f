/*
 * Lays a chat-room panel over the video, with a message list, an input box with a send button, and
 * a stream of floating hearts. setArguments stores the room id before initView wires up the list
 * and the send button. joinChatRoom must be called after that, and the fragment registers for
 * incoming messages only once the join succeeds. Received and sent messages both go through
 * addMessage. onDestroyView cancels the handler's pending work, drops the heart container and
 * unregisters the listener.
 */
package com.dradelor.crazylive.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dradelor.crazylive.R;
import com.dradelor.crazylive.adapater.RoomMessageAdapter;
import com.dradelor.crazylive.listener.MessageViewListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 直播间面板，盖在视频上，参数 "roomid" 是聊天室房间ID：聊天消息、发送消息和点赞的飘心
 */
public class RoomPanlFragment extends BaseFragment implements MessageViewListener, EMMessageListener {

    /**
     * Room id from the "roomid" argument: it is the join target, the recipient of every sent
     * message and the filter applied to received ones.
     */
    private String roomId;
    private final List<EMMessage> mMessages = new ArrayList<>();
    private RoomMessageAdapter mAdapter;
    private RecyclerView mMessageList;
    private FrameLayout mPeriscope;
    /**
     * Bound to the looper of the thread that constructs the fragment. It runs both the heart loop
     * and the message updates posted from onMessageReceived.
     */
    private final Handler mHandler = new Handler();
    private final Random mRandom = new Random();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_panl;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // args is dereferenced directly, so passing a null bundle throws NullPointerException.
        roomId = args.getString("roomid");
    }

    @Override
    protected void initView() {
        mMessageList = (RecyclerView) mRootView.findViewById(R.id.message_list);
        mMessageList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new RoomMessageAdapter(mContext, mMessages);
        mMessageList.setAdapter(mAdapter);
        mPeriscope = (FrameLayout) mRootView.findViewById(R.id.periscope);
        final EditText input = (EditText) mRootView.findViewById(R.id.message_input);
        mRootView.findViewById(R.id.message_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onMessageSend ignores empty text, but the box is cleared either way.
                onMessageSend(input.getText().toString());
                input.setText("");
            }
        });
    }

    /**
     * 视频打开后加入聊天室，之后收到的房间消息显示在列表里
     */
    public void joinChatRoom() {
        // roomId must already be set through setArguments, or the join is attempted with a null
        // id.
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String value) {
                Log.e(TAG, "加入聊天室成功" + value);
                // Registering only on success means a failed join leaves the panel with no
                // incoming messages; onError only logs.
                EMClient.getInstance().chatManager().addMessageListener(RoomPanlFragment.this);
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e(TAG, "加入聊天室失败" + errorMsg);
            }
        });
    }

    /**
     * 飘心：每隔一会儿从面板右下角升起一颗心，升到顶上渐隐后移除
     */
    public void addPeriscope() {
        // Each call starts a separate self-rescheduling loop, so two calls produce hearts twice as
        // often.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Rescheduling comes before the null check so the loop keeps running while
                // mPeriscope is still null, for example before initView has assigned it. Only
                // removeCallbacksAndMessages in onDestroyView stops it.
                mHandler.postDelayed(this, 400);
                if (mPeriscope == null) {
                    return;
                }
                final ImageView heart = new ImageView(mContext);
                heart.setImageResource(R.drawable.periscope_heart);
                mPeriscope.addView(heart, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                AnimatorSet set = new AnimatorSet();
                // Each heart rises the panel's full height and drifts sideways by (nextFloat −
                // 0.5) × width, a value in [−0.5, 0.5) of the width. On a 600 px wide panel the
                // drift lies between −300 px and just under 300 px, while the alpha fades from 1
                // to 0.
                set.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, -mPeriscope.getHeight()),
                        ObjectAnimator.ofFloat(heart, "translationX", 0, (mRandom.nextFloat() - 0.5f) * mPeriscope.getWidth()),
                        ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
                // With a new heart every 400 ms and each one lasting 3000 ms, about seven or eight
                // hearts are animating at once.
                set.setDuration(3000);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 面板可能已销毁（mPeriscope 为空），从心自己的父布局移除
                        if (heart.getParent() != null) {
                            ((ViewGroup) heart.getParent()).removeView(heart);
                        }
                    }
                });
                set.start();
            }
        });
    }

    @Override
    public void onMessageReceived(final List<EMMessage> messages) {
        // Posting to mHandler runs the list and adapter changes on the handler's looper rather
        // than on the thread that delivered the callback.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessage message : messages) {
                    // Only messages addressed to this room are shown. equals returns false for a
                    // null recipient, so such messages are skipped.
                    if (roomId.equals(message.getTo())) {
                        addMessage(message);
                    }
                }
            }
        });
    }

    @Override
    public void onMessageSend(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The local copy is appended straight away, without waiting for the send to finish.
        EMMessage message = EMMessage.createTxtSendMessage(content, roomId);
        EMClient.getInstance().chatManager().sendMessage(message);
        addMessage(message);
    }

    private void addMessage(EMMessage message) {
        mMessages.add(message);
        // Notifying a single insert at the last index leaves the existing rows alone, and
        // scrolling to that same index keeps the newest message in view.
        mAdapter.notifyItemInserted(mMessages.size() - 1);
        mMessageList.scrollToPosition(mMessages.size() - 1);
    }

    /**
     * These MessageViewListener callbacks are not used by the panel and do nothing.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onHiderBottomBar() {
    }

    @Override
    public void onItemClickListener(int position, String name) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending runnable and message, which stops each heart loop and
        // any queued message updates.
        mHandler.removeCallbacksAndMessages(null);
        // Once this is null, a heart loop started later returns early instead of adding views.
        mPeriscope = null;
        // Unregistering here pairs with the registration made when the join succeeded.
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }
}
