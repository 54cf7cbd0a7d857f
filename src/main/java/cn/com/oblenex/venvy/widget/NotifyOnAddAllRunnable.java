/*
 * Posted by BaseListAdapter.addAll to call notifyDataSetChanged on the posting thread's looper.
 */
package cn.com.oblenex.venvy.widget;

final class NotifyOnAddAllRunnable implements Runnable {
	final BaseListAdapter owner;

	NotifyOnAddAllRunnable(BaseListAdapter baseListAdapter) {
		this.owner = baseListAdapter;
	}

	@Override
	public final void run() {
		this.owner.notifyDataSetChanged();
	}
}
