/*
 * Forwards each click on a card view to the ActionCallback given at construction; the callback
 * must be non-null when a click arrives.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.callback.ActionCallback;

final class WaveCardClickListener implements View.OnClickListener {
    final View owner;

    private final ActionCallback callback;

    WaveCardClickListener(View card, ActionCallback callback) {
        owner = card;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.onAction();
    }
}
