/*
 * Click listener that reports every click on its view straight to the IvaCallback as a tag click,
 * with the tag, its id, the data id and the link URL.
 */
package cn.com.zalrivik.venvy.card;

import android.view.View;
import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.callback.IvaCallback;

final class TagViewListener implements View.OnClickListener {

	final IvaView host;
	private final IvaCallback handler;
	private final String linkUrl;
	private final AdInfo tag;
	private final IvaData inVideoData;

	TagViewListener(IvaView host, IvaCallback ivaCallback, AdInfo adInfo,
			IvaData ivaData, String linkUrl) {
		this.host = host;
		this.handler = ivaCallback;
		this.tag = adInfo;
		this.inVideoData = ivaData;
		this.linkUrl = linkUrl;
	}

	@Override
	public void onClick(View view) {
		// No animation or null check is made here, so tag and inVideoData must both be non-null by
		// the time a click arrives.
		this.handler.onTagClick(this.host, this.tag, this.tag.getId(),
				this.inVideoData.getId(), null, this.linkUrl, this.host.mIvaType,
				-1);
	}
}
