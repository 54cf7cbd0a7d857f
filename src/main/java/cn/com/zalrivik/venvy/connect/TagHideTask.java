package cn.com.zalrivik.venvy.connect;

import cn.com.zalrivik.venvy.card.TagView;

/**
 * Hides the tag once the fade-out delay queued by message 100001 ends.
 */
final class TagHideTask implements Runnable {
    final TagMessageHandler handler;
    private final IvaView owner;
    private final TagView tagView;

    TagHideTask(TagMessageHandler tagMessageHandler, IvaView ivaView, TagView tag) {
        handler = tagMessageHandler;
        this.owner = ivaView;
        tagView = tag;
    }

    @Override
    public final void run() {
        // This runs from a delayed post, so it may hide a tag that has already been removed in the
        // meantime.
        owner.mShowTagLayout.hideTag(tagView);
    }
}
