/*
 * Updates the vote view's up and down arrow backgrounds as its scroll view moves, marking the
 * arrow at whichever end is reached and neither in between.
 */
package cn.com.zalrivik.venvy.view;

import android.util.Log;
import android.view.View;

import cn.com.zalrivik.venvy.listener.ScrollObserver;
import cn.com.zalrivik.venvy.util.ResourceIds;

final class ScrollArrowListener implements ScrollObserver {
	final VoteView outer;

	ScrollArrowListener(VoteView outer) {
		this.outer = outer;
	}

	public final void onScrolled(ObservableScrollView scrollView) {
		View view = scrollView.getChildAt(0);
		// Bottom counts when the child's measured height fits within offset plus viewport: a 600
		// child, 200 viewport and offset 400 give 600 <= 600. Checked first, so content shorter
		// than the viewport counts as bottom even at offset 0.
		if (null != view
				&& view.getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()) {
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
			// Between the two ends both arrows use their normal images.
			outer.topArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(outer.mContext,
					"venvy_iva_sdk_normal_arrow_up"));
			outer.bottomArrowView.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(outer.mContext,
					"venvy_iva_sdk_normal_arrow_down"));
		}
	}
}
