/*
 * Scrolls the vote view's list down by (int)(52.75 * scale) pixels per click, which is 52 at scale
 * 1.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

// 向下翻页
final class ScrollDownClickListener implements View.OnClickListener {
	final VoteView outer;

	ScrollDownClickListener(VoteView outer) {
		this.outer = outer;
	}

	public final void onClick(View v) {
		outer.listView.scrollBy(0, (int) (52.75 * outer.scale));
	}

}
