/*
 * Forwards a click to the coupon view's copyText, which copies the code and briefly shows a
 * confirmation.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class CopyClickListener implements View.OnClickListener {
	final CouponAdView outer;

	CopyClickListener(CouponAdView outer) {
		this.outer = outer;
	}

	public final void onClick(View v) {
		outer.copyText();
	}

}
