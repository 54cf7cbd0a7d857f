/*
 * On click, posts a ScrollTopTask to the list, so the upward scroll runs later from the list's
 * message queue.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class ScrollTopClickListener implements View.OnClickListener {
	final VoteView outer;

	ScrollTopClickListener(VoteView outer) {
		this.outer = outer;
	}

	public final void onClick(View v) {
		outer.listView.post(new ScrollTopTask(this));
	}

}
