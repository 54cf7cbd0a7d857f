/*
 * Passes the vote view's target URL to its link listener on click; an empty URL or a missing
 * listener does nothing.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

// 跳转监听
final class LinkClickListener implements View.OnClickListener {
	final VoteView outer;

	LinkClickListener(VoteView outer) {
		this.outer = outer;
	}

	public final void onClick(View v) {
		if (!TextUtils.isEmpty(outer.targetUrl) && outer.linkListener != null) {
			outer.linkListener.onLinkClick(outer.targetUrl);
		}
	}
}
