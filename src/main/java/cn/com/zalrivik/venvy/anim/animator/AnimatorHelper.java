package cn.com.zalrivik.venvy.anim.animator;

import android.animation.ObjectAnimator;

/**
 * One property animation of a view, handed on to Android's ObjectAnimator. Callers write it two
 * ways: animateProperty(...).duration(ms).start() and ofFloat(...) with setDuration(ms).
 */
public final class AnimatorHelper {
    /**
     * Package-private so AnimatorSet can play the wrapped animator.
     */
    final ObjectAnimator animator;

    private AnimatorHelper(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static AnimatorHelper animateProperty(Object target, String property, float... values) {
        // The property is set by name through the target's setter, as "rotation" calls
        // setRotation.
        return new AnimatorHelper(ObjectAnimator.ofFloat(target, property, values));
    }

    public static AnimatorHelper ofFloat(Object target, String property, float... values) {
        return animateProperty(target, property, values);
    }

    public AnimatorHelper duration(long ms) {
        // Without this call ObjectAnimator uses its default of 300 ms.
        animator.setDuration(ms);
        return this;
    }

    public AnimatorHelper setDuration(long ms) {
        return duration(ms);
    }

    public void start() {
        animator.start();
    }
}
