/*
 * Feeds each frame of the progress label's count-up animation into the label as text.
 */
package cn.com.zalrivik.venvy.view;

import android.animation.ValueAnimator;

/**
 * Writes each animated value into the progress label.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ProgressTextView owner;

    ProgressUpdateListener(ProgressTextView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator runs over floats, so the cast holds; a value of 12.5 shows as "12.5%".
        owner.setText(ProgressTextView.format((Float) animation.getAnimatedValue()));
    }
}
