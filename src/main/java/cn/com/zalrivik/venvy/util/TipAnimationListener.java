/*
 * AnimationFactory.tipAnimation gives every tip ScaleAnimation its own instance, and each instance
 * flips the one static flag that isAnimating reads.
 */
package cn.com.zalrivik.venvy.util;

import android.view.animation.Animation;

/**
 * Marks a tip bubble's opening as running, for AnimationFactory.isAnimating.
 */
final class TipAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {
        AnimationFactory.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // All bubbles share one flag, so any bubble's end clears it.
        AnimationFactory.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
