/*
 * Posted by BaseListAdapter.add to refresh views after one item is appended.
 */
package cn.com.oblenex.venvy.widget;

final class NotifyOnAddRunnable implements Runnable {
	final BaseListAdapter owner;

	NotifyOnAddRunnable(BaseListAdapter baseListAdapter) {
		this.owner = baseListAdapter;
	}

	@Override
	public final void run() {
		this.owner.notifyDataSetChanged();
	}
}
