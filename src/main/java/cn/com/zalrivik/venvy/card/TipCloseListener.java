/*
 * On a click, sets a TipView's icon, close button and title to GONE. The TipView itself is left as
 * it is.
 */
package cn.com.zalrivik.venvy.card;

import android.view.View;

final class TipCloseListener implements View.OnClickListener {
    final TipView tipView;

    TipCloseListener(TipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void onClick(View view) {
        this.tipView.iconImage.setVisibility(View.GONE);
        this.tipView.closeIcon.setVisibility(View.GONE);
        this.tipView.titleView.setVisibility(View.GONE);
    }
}
