/*
 * Clears the vote view's content, then rebuilds its expanded list from the given ad info, passing
 * true.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.model.ad.AdInfo;

final class ItemRebuildTask implements Runnable {
	final ItemClickListener parent;
	private final AdInfo adInfo;

	ItemRebuildTask(ItemClickListener parent, AdInfo adInfo) {
		this.parent = parent;
		this.adInfo = adInfo;
	}

	public final void run() {
		parent.outer.contentLayout.removeAllViews();
		parent.outer.buildExpandedList(adInfo, true);
	}
}
