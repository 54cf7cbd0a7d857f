/*
 * Calls the vote view's refresh whenever this runnable is run.
 */
package cn.com.zalrivik.venvy.view;

final class DelayedRefreshTask implements Runnable {
	final VoteView outer;

	DelayedRefreshTask(VoteView outer) {
		this.outer = outer;
	}

	public final void run() {
		outer.refresh();
	}
}
