/*
 * Animation listener that ImageTipView attaches to its image shake animation; its start, repeat
 * and end callbacks are all empty, so it adds no behaviour to the shake.
 */
package cn.com.zalrivik.venvy.card;

import android.view.animation.Animation;

final class EmptyAnimationListener implements android.view.animation.Animation.AnimationListener
{
    final ImageTipView owner;

    EmptyAnimationListener(ImageTipView imageTipView)
    {
        owner = imageTipView;
    }

    public final void onAnimationEnd(Animation animation)
    {
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }
}
