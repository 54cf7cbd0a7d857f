/*
 * Posted by BaseListAdapter.clear to refresh views after the list is emptied.
 */
package cn.com.oblenex.venvy.widget;

final class NotifyOnClearRunnable implements Runnable {
	final BaseListAdapter owner;

	NotifyOnClearRunnable(BaseListAdapter baseListAdapter) {
		this.owner = baseListAdapter;
	}

	@Override
	public final void run() {
		this.owner.notifyDataSetChanged();
	}
}
