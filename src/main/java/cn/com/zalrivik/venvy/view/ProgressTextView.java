package cn.com.zalrivik.venvy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Label that counts up to a percentage over one second, e.g. 33.33 shows "33.33%" at the end and
 * 25 shows "25%".
 */
public final class ProgressTextView extends TextView {
    private float progress = 0;
    private ValueAnimator animator;

    public ProgressTextView(Context context) {
        super(context);
    }

    public final void setProgress(float progress) {
        // Takes effect only at the next prepareProgress.
        this.progress = progress;
    }

    /**
     * Starts the label at 0% and makes the count for the set progress.
     */
    public final void prepareProgress() {
        setText(format(0));
        animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(1000);
        animator.addUpdateListener(new ProgressUpdateListener(this));
    }

    public final void start() {
        // start does nothing until prepareProgress has made the animator.
        if (animator != null) {
            animator.start();
        }
    }

    static String format(float value) {
        // Locale.US keeps the point as decimal separator everywhere; 0.## rounds to two places and
        // drops trailing zeros, e.g. 33.333 shows 33.33, 25.0 shows 25.
        return new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US)).format(value) + "%";
    }
}
