/*
 * Empties the title, copy, claim button and description text of a CouponAdView and hides its
 * copied-toast layout.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class ResetTextRunnable implements Runnable {
    final CouponAdView owner;

    ResetTextRunnable(CouponAdView couponV) {
        owner = couponV;
    }

    @Override
    public final void run() {
        owner.titleText.setText("");
        owner.copyText.setText("");
        owner.claimButton.setText("");
        owner.descText.setText("");
        owner.descText.setText("");
        owner.copiedToastLayout.setVisibility(View.INVISIBLE);
    }
}
