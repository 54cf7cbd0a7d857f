package cn.com.zalrivik.venvy.view;

/**
 * Clears contentLayout first so buildExpandedList does not append duplicate items; passes false.
 */
final class ClearAndRebuildTask implements Runnable {
	final VoteView outer;

	ClearAndRebuildTask(VoteView outer) {
		this.outer = outer;
	}

	public final void run() {
		outer.contentLayout.removeAllViews();
		outer.buildExpandedList(outer.voteItem, false);
	}
}
