package cn.com.zalrivik.venvy.connect;

import android.os.Message;

/**
 * Ends a live tag once its layout's duration is over (message 10011): a tag shown as a love tag
 * (display mode 0) is closed, a hint tag removed.
 */
final class LoveHideTask implements Runnable {
    final TagMessageHandler handler;
    private final IvaView owner;
    private final String tagId;
    private final cn.com.zalrivik.venvy.card.IvaView tagView;
    private final int displayMode;

    LoveHideTask(TagMessageHandler tagMessageHandler, IvaView ivaView, String id, cn.com.zalrivik.venvy.card.IvaView tag, int mode) {
        handler = tagMessageHandler;
        this.owner = ivaView;
        tagId = id;
        tagView = tag;
        displayMode = mode;
    }

    @Override
    public final void run() {
        // The id leaves mLoveViews at once, while the view goes later on the handler.
        owner.mLoveViews.remove(tagId);
        Message message = Message.obtain(handler, 10011, tagView);
        // arg1 carries the display mode; 0 means closed as a love tag, anything else removed as a
        // hint tag.
        message.arg1 = displayMode;
        handler.sendMessage(message);
    }
}
