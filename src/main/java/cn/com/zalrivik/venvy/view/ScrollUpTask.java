/*
 * Scrolls the list up one step; the cast happens before the negation, so scale 1 gives -52.
 */
package cn.com.zalrivik.venvy.view;

final class ScrollUpTask implements Runnable {
	final ScrollUpClickListener parent;

	ScrollUpTask(ScrollUpClickListener parent) {
		this.parent = parent;
	}

	public final void run() {
		parent.outer.listView.scrollBy(0, -(int) (52.75 * parent.outer.scale));
	}

}
