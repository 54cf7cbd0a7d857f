/*
 * Sets the vote view's arrow backgrounds from the scroll position each time the observed scroll
 * view reports a scroll, marking only the arrow at an end that has been reached.
 */
package cn.com.zalrivik.venvy.view;

import android.util.Log;
import android.view.View;

import cn.com.zalrivik.venvy.listener.ScrollObserver;
import cn.com.zalrivik.venvy.util.ResourceIds;

final class ScrollArrowStateListener implements ScrollObserver {
	final VoteView outer;

	ScrollArrowStateListener(VoteView outer) {
		this.outer = outer;
	}

	public final void onScrolled(ObservableScrollView scrollView) {
		View view = scrollView.getChildAt(0);
		// A null first child goes straight to the top check. Otherwise the bottom test wins, so a
		// 150-tall child in a 200-tall viewport is at the bottom at offset 0 and the top case does
		// not apply.
		if (null != view
				&& view.getMeasuredHeight() <= scrollView.getScrollY()
				+ scrollView.getHeight()) {
			Log.e("Video++", "============滚动到底部===");
			outer.bottomArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(outer.mContext,
					"venvy_iva_sdk_arrow_down"));
			outer.topArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(outer.mContext,
					"venvy_iva_sdk_normal_arrow_up"));
		} else if (scrollView.getScrollY() == 0) {
			Log.e("Video++", "============滚动到顶部===");
			outer.bottomArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(outer.mContext,
					"venvy_iva_sdk_normal_arrow_down"));
			outer.topArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(outer.mContext,
					"venvy_iva_sdk_arrow_up"));
		} else {
			// Mid-scroll, both arrows are set back to normal.
			outer.topArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(outer.mContext,
					"venvy_iva_sdk_normal_arrow_up"));
			outer.bottomArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(outer.mContext,
					"venvy_iva_sdk_normal_arrow_down"));
		}
	}
}
