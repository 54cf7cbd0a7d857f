/*
 * On click, queues a ScrollUpTask on the list through post instead of scrolling at once.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

// 向上翻页
final class ScrollUpClickListener implements View.OnClickListener {
	final VoteView outer;

	ScrollUpClickListener(VoteView outer) {
		this.outer = outer;
	}

	public final void onClick(View v) {
		outer.listView.post(new ScrollUpTask(this));
	}

}
