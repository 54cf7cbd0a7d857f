/*
 * Listener for a tag's animation that, when it ends, detaches the tag view from the overlay's tag
 * layer via closeTag; start and repeat do nothing.
 */
package cn.com.zalrivik.venvy.connect;

import android.view.animation.Animation;

/**
 * Closes a live image tag when its 2 s fade-out ends.
 */
final class TagFadeOutListener implements Animation.AnimationListener {
    final TagMessageHandler handler;
    private final IvaView owner;
    private final cn.com.zalrivik.venvy.card.IvaView tagView;

    TagFadeOutListener(TagMessageHandler tagMessageHandler, IvaView ivaView, cn.com.zalrivik.venvy.card.IvaView tag) {
        handler = tagMessageHandler;
        this.owner = ivaView;
        tagView = tag;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The hint and visibility stay as they are, and nothing happens if the tag is already off
        // the layer.
        owner.mShowTagLayout.closeTag(tagView);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
