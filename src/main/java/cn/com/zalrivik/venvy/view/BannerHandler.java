/*
 * Moves the controller's pager one page per message, wrapping so page 2 of 3 goes to 0, and queues
 * the next message 3000 ms later; with under two pages the cycle stops.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

final class BannerHandler extends Handler {
	final AdController controller;

	BannerHandler(AdController controller) {
		this.controller = controller;
	}

	public final void handleMessage(Message msg) {
		int pagesCount = controller.pages.size();
		if (pagesCount > 1) {
			int nextItem = (controller.viewPager.getCurrentItem() + 1) % pagesCount;
			controller.viewPager.setCurrentItem(nextItem);
			super.handleMessage(msg);
			controller.handler.sendEmptyMessageDelayed(0, 3000);
		}

	}
}
