package cn.com.zalrivik.venvy.view;

/**
 * Clears contentLayout first so buildItems does not append duplicate items; passes false.
 */
final class ClearAndRebuildTask implements Runnable {
	final VoteView outer;

	ClearAndRebuildTask(VoteView outer) {
		this.outer = outer;
	}

	public final void run() {
		outer.contentLayout.removeAllViews();
		outer.buildItems(outer.voteItem, false);
	}
}
