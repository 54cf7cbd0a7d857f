/*
 * Click listener that reports a tag click with no link URL. It ignores clicks while
 * AnimationFactory reports an animation.
 */
package cn.com.zalrivik.venvy.card;

import android.view.View;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.callback.IvaCallback;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class TagViewListenerPlain implements View.OnClickListener {

	final IvaView host;
	private final IvaCallback handler;
	private final AdInfo tag;
	private final IvaData inVideoData;

	TagViewListenerPlain(IvaView host, IvaCallback ivaCallback,
			AdInfo adInfo, IvaData ivaData) {
		this.host = host;
		this.handler = ivaCallback;
		this.tag = adInfo;
		this.inVideoData = ivaData;
	}

	@Override
	public void onClick(View view) {
		if (!AnimationFactory.isAnimating()) {
			// The link URL slot is always null here, and tag is not null-checked, so it must be
			// set when the view is clicked.
			this.handler.onTagClick(this.host, this.tag, this.tag.getId(),
					this.inVideoData.getId(), null, null, this.host.mIvaType, -1);
		}
	}
}
