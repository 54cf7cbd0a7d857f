package cn.com.zalrivik.venvy.connect;

import android.os.Message;

import cn.com.zalrivik.venvy.view.ChatItemLayout;

/**
 * Takes the oldest chat bubble away, 3 s after a bubble was added (message 10005).
 */
final class ChatDelayTask implements Runnable {
    final TagMessageHandler handler;
    private final IvaView owner;

    ChatDelayTask(TagMessageHandler tagMessageHandler, IvaView ivaView) {
        handler = tagMessageHandler;
        this.owner = ivaView;
    }

    @Override
    public final void run() {
        ChatItemLayout chatItemLayout = owner.mShowTagLayout.firstChatItem();
        if (chatItemLayout != null) {
            handler.sendMessage(Message.obtain(handler, 10005, chatItemLayout));
        }
    }
}
