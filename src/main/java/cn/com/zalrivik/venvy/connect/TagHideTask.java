/*
 * Runnable that hides one tag view in the owner's tag layout; TagMessageHandler posts it 2 s after
 * starting that view's 2 s fade-out.
 */
package cn.com.zalrivik.venvy.connect;


final class TagHideTask implements Runnable {
    final TagMessageHandler handler;
    private final IvaView owner;
    private final cn.com.zalrivik.venvy.card.IvaView tagView;

    TagHideTask(TagMessageHandler tagMessageHandler, IvaView ivaView, cn.com.zalrivik.venvy.card.IvaView tag) {
        handler = tagMessageHandler;
        this.owner = ivaView;
        tagView = tag;
    }

    @Override
    public final void run() {
        owner.mShowTagLayout.hideTag(tagView);
    }
}
