package cn.com.zalrivik.venvy.anim.animator;

/**
 * Plays AnimatorHelpers together, handed on to Android's AnimatorSet.
 */
public final class AnimatorSet {
    private final android.animation.AnimatorSet set = new android.animation.AnimatorSet();

    public void play(AnimatorHelper animator) {
        // With no with, before or after, every animator played here starts at once.
        set.play(animator.animator);
    }

    public void start() {
        set.start();
    }
}
