package cn.com.zalrivik.venvy.connect;

import android.os.Message;

import cn.com.zalrivik.venvy.view.ChatItemLayout;

/**
 * Takes its chat bubble away, 3 s after the bubble was added (message 10005).
 */
final class ChatDelayTask implements Runnable {
    final TagMessageHandler handler;
    private final ChatItemLayout chatItemLayout;

    /**
     * The bubble travels as the message's obj, which the handler for 10005 takes.
     */
    ChatDelayTask(TagMessageHandler tagMessageHandler, ChatItemLayout chatItemLayout) {
        handler = tagMessageHandler;
        this.chatItemLayout = chatItemLayout;
    }

    @Override
    public final void run() {
        // A fresh Message from the pool, so the task can run more than once.
        handler.sendMessage(Message.obtain(handler, 10005, chatItemLayout));
    }
}
