/*
 * Turns an action callback into a tag click on the IvaCallback. It passes along the host view, the
 * tag, its id, the data id, the link URL and the host's mIvaType.
 */
package cn.com.zalrivik.venvy.card;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.callback.ActionCallback;
import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class TagAction implements ActionCallback {

	final IvaView host;
	private final IvaCallback handler;
	private final String linkUrl;
	private final AdInfo tag;
	private final IvaData inVideoData;

	TagAction(IvaView host, AdInfo adInfo, IvaCallback ivaCallback,
			IvaData ivaData, String linkUrl) {
		this.host = host;
		this.tag = adInfo;
		this.handler = ivaCallback;
		this.inVideoData = ivaData;
		this.linkUrl = linkUrl;
	}

	@Override
	public void onAction() {
		// Actions that arrive while AnimationFactory reports an animation are dropped. A null tag
		// is skipped, so getId is not called on it here; inVideoData is still assumed non-null.
		if (!AnimationFactory.isAnimating()) {
			if (tag != null) {
				// The null argument and the trailing -1 are fixed values, the same ones the three
				// tag click listeners pass.
				this.handler.onTagClick(this.host, this.tag, this.tag.getId(),
						this.inVideoData.getId(), null, this.linkUrl,
						this.host.mIvaType, -1);
			}
		}
	}
}
