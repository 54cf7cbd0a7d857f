/*
 * Scrolls the vote view's list up by (int)(52.75 * scale) pixels, which is 105 at scale 2.
 */
package cn.com.zalrivik.venvy.view;

final class ScrollTopTask implements Runnable {
	final ScrollTopClickListener parent;

	ScrollTopTask(ScrollTopClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.outer.listView.scrollBy(0, -(int) (52.75 * parent.outer.scale));
	}
}
