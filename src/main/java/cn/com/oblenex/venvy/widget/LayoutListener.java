package cn.com.oblenex.venvy.widget;

import android.view.ViewTreeObserver;

/**
 * Hands the render view to the overlay after each layout, so the overlay follows its size.
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final VideoView owner;

	LayoutListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onGlobalLayout() {
		// Runs after every layout pass; while either is null nothing happens.
		if (this.owner.mIvaLayout != null && this.owner.mRenderView != null) {
			this.owner.mIvaLayout.setVideoRenderView(this.owner.mRenderView.getView());
		}
	}
}
