package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * Hides the card's +1 label, 500 ms after a like or a close.
 */
final class DelayedHide implements Runnable {
    final CardAdView owner;

    DelayedHide(CardAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // INVISIBLE hides the label but keeps its space in the layout.
        owner.plusOneView.setVisibility(View.INVISIBLE);
    }
}
