/*
 * Scrolls the vote view's list down by 52.75 times scale on each click; at scale 2 that is 105
 * pixels.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class ScrollBottomClickListener implements View.OnClickListener {
	final VoteView outer;

	ScrollBottomClickListener(VoteView outer) {
		this.outer = outer;
	}

	public final void onClick(View v) {
		outer.listView.scrollBy(0, (int) (52.75 * outer.scale));
	}
}
