package cn.com.zalrivik.venvy.util;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * The overlay's view animations: the tip bubbles that open beside their icon and the loading
 * spinner. Tag taps are dropped while a tip bubble is opening.
 */
public final class AnimationFactory {
    /**
     * Volatile, so a read through isAnimating sees the latest write by TipAnimationListener from
     * any thread.
     */
    static volatile boolean animating;
    private static long lastClickTime;

    public static boolean isAnimating() {
        return animating;
    }

    /**
     * True when the previous call was less than 1 s ago.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // The first call compares with 0, so it is never fast. Every call, fast or not, restarts
        // the 1 s window.
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    /**
     * A bubble left of its icon: it opens from its right edge.
     */
    public static Animation leftTipAnimation() {
        return tipAnimation(1.0f);
    }

    /**
     * A bubble right of its icon: it opens from its left edge.
     */
    public static Animation rightTipAnimation() {
        return tipAnimation(0.0f);
    }

    private static Animation tipAnimation(float pivotX) {
        // Only the width scales, from 0 to full, about the given x pivot and the vertical centre.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        animation.setAnimationListener(new TipAnimationListener());
        return animation;
    }

    /**
     * The loading spinner: one turn a second about the centre, endless.
     */
    public static Animation createRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /**
     * Same as createRotateAnimation; each call builds a new animation.
     */
    public static Animation getRotateAnimation() {
        return createRotateAnimation();
    }

    public static Animation createLoadingAnimation() {
        return createRotateAnimation();
    }
}
