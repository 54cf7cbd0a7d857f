package cn.com.zalrivik.venvy.card;

import android.view.View;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.util.AnimationFactory;

/**
 * Click listener of the reward card; it passes the card's item index where the other listeners
 * pass -1, and null as the link.
 */
final class AnimViewClickListener implements View.OnClickListener {

	final IvaView host;
	private final IvaCallback handler;
	private final AdInfo tag;
	private final IvaData inVideoData;
	/**
	 * Passed unchanged as the index argument.
	 */
	private final int itemIndex;

	AnimViewClickListener(IvaView host, IvaCallback ivaCallback,
			AdInfo adInfo, IvaData ivaData, int index) {
		this.host = host;
		this.handler = ivaCallback;
		this.tag = adInfo;
		this.inVideoData = ivaData;
		this.itemIndex = index;
	}

	@Override
	public void onClick(View view) {
		// Clicks during an animation are dropped; otherwise tag and inVideoData must be non-null.
		if (!AnimationFactory.isAnimating()) {
			// The host card is passed, not the clicked child, so the handler always receives the
			// whole card.
			this.handler.onTagClick(this.host, this.tag, this.tag.getId(),
					this.inVideoData.getId(), null, null, this.host.mIvaType,
					this.itemIndex);
		}
	}
}
