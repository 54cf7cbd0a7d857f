package cn.com.zalrivik.venvy.card;

import android.view.View;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.util.AnimationFactory;

/**
 * Click listener of the image tip; an image has no link, so the handler receives null in that
 * position.
 */
final class ImageViewClickListener implements View.OnClickListener {

	final IvaView host;
	private final IvaCallback handler;
	private final AdInfo tag;
	private final IvaData inVideoData;

	/**
	 * Unlike AnimViewClickListener, this constructor takes adInfo before the callback.
	 */
	ImageViewClickListener(IvaView host, AdInfo adInfo, IvaCallback ivaCallback,
			IvaData ivaData) {
		this.host = host;
		this.tag = adInfo;
		this.handler = ivaCallback;
		this.inVideoData = ivaData;
	}

	@Override
	public void onClick(View view) {
		// Clicks during an animation are dropped; otherwise tag and inVideoData must be non-null.
		if (!AnimationFactory.isAnimating()) {
			// The host card is passed as the view, and the index is always -1.
			this.handler.onTagClick(this.host, this.tag, this.tag.getId(),
					this.inVideoData.getId(), null, null, this.host.mIvaType, -1);
		}
	}
}
