/*
 * Hides the coupon view's copied-text cover; copyText posts this task 1000 ms after showing the
 * cover.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class HideCopiedToastTask implements Runnable {
	final CouponAdView outer;

	HideCopiedToastTask(CouponAdView outer) {
		this.outer = outer;
	}

	public final void run() {
		outer.copiedToastLayout.setVisibility(View.INVISIBLE);
	}
}
