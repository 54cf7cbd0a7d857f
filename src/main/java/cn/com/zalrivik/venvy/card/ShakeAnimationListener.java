/*
 * Listens to ImageTipView's slide-in animation and, each time it ends, starts a new thread running
 * ShakeTicker, whose delayed message to the view's handler begins the image shake.
 */
package cn.com.zalrivik.venvy.card;

import android.view.animation.Animation;

final class ShakeAnimationListener implements android.view.animation.Animation.AnimationListener
{
    final ImageTipView owner;

    ShakeAnimationListener(ImageTipView imageTipView)
    {
        owner = imageTipView;
    }

    public final void onAnimationEnd(Animation animation)
    {
        (new Thread(new ShakeTicker(owner))).start();
    }

    public final void onAnimationRepeat(Animation animation)
    {
    }

    public final void onAnimationStart(Animation animation)
    {
    }
}
