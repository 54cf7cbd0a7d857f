/*
 * Wraps a view's ViewPropertyAnimator; each call sets it and returns this builder so the calls can
 * be chained.
 */
package cn.com.zalrivik.venvy.anim.view;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * animate(view).rotation(deg).duration().start(), handed on to the view's ViewPropertyAnimator.
 */
public final class ViewAnimatorBuilder {
    private final ViewPropertyAnimator animator;

    private ViewAnimatorBuilder(View view) {
        // view.animate() returns the view's one shared animator, so two builders on the same view
        // drive the same animation.
        this.animator = view.animate();
    }

    public static ViewAnimatorBuilder animate(View view) {
        return new ViewAnimatorBuilder(view);
    }

    public ViewAnimatorBuilder rotation(float degrees) {
        animator.rotation(degrees);
        return this;
    }

    /**
     * The reward card's layers fan out over 300 ms.
     */
    public ViewAnimatorBuilder duration() {
        // The 300 ms is fixed, and the method takes no argument.
        animator.setDuration(300);
        return this;
    }

    public void start() {
        animator.start();
    }
}
