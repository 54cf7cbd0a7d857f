/*
 * Finishes RewardCardView's layoutExpanded scale-in. When the scale set ends, the owner's title
 * slides its translationX from -offset back to 0 over 500 ms, where offset is the tab width.
 * Repeat and start events are ignored.
 */
package cn.com.zalrivik.venvy.card;

import android.view.animation.Animation;

import cn.com.zalrivik.venvy.anim.animator.AnimatorHelper;

final class SlideBackListener implements Animation.AnimationListener {
    final RewardCardView owner;
    private final int offset;

    SlideBackListener(RewardCardView rewardCardView, int offset) {
        this.owner = rewardCardView;
        this.offset = offset;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AnimatorHelper.animateProperty(this.owner.titleView, "translationX", new float[]{(float) (-this.offset), 0.0f}).duration(500L).start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
