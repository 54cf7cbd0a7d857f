/*
 * Forwards outside link clicks, with their URL, and link closes to the VideoView's optional link
 * listener; both are dropped silently when no listener is set.
 */
package cn.com.oblenex.venvy.widget;

import cn.com.zalrivik.venvy.param.onOutsideLinkClickClickListener;

final class LinkClickListener implements onOutsideLinkClickClickListener {
	final VideoView owner;

	LinkClickListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onLinkClick(String url) {
		if (this.owner.mOutsideLinkClickListener != null) {
			this.owner.mOutsideLinkClickListener.onJjOutsideLinkClick(url);
		}
	}

	@Override
	public final void onLinkClose() {
		if (this.owner.mOutsideLinkClickListener != null) {
			this.owner.mOutsideLinkClickListener.onJjOutsideLinkClose();
		}
	}
}
