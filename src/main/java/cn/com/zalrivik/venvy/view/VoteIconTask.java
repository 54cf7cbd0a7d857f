/*
 * Sets the vote view's ad image to the vote icon drawable when this runnable runs.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.util.ResourceIds;

final class VoteIconTask implements Runnable {
	final VoteView outer;

	VoteIconTask(VoteView outer) {
		this.outer = outer;
	}

	public final void run() {
		outer.adImage.setImageResource(ResourceIds.getDrawableOrMipmapId(outer.mContext, "venvy_iva_sdk_icon_vote_ad"));
	}
}
