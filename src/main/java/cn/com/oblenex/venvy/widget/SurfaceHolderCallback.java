package cn.com.oblenex.venvy.widget;

import cn.com.oblenex.venvy.play.RenderCallback;
import cn.com.oblenex.venvy.play.RenderSurfaceHolder;

/**
 * Follows the render view's surface: opens the video once the surface is ready, or binds it to a
 * player that already exists, and releases the video when the surface goes.
 */
final class SurfaceHolderCallback implements RenderCallback {
	final VideoView owner;

	SurfaceHolderCallback(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onSurfaceCreated(RenderSurfaceHolder holder, int width, int height) {
		// Stored first, so openVideo and bindSurfaceHolder run with the new holder in place.
		this.owner.mSurfaceHolder = holder;
		if (this.owner.mMediaPlayer != null) {
			this.owner.bindSurfaceHolder(this.owner.mMediaPlayer, holder);
		} else {
			this.owner.openVideo();
		}
	}

	@Override
	public final void onSurfaceChanged(RenderSurfaceHolder holder, int format, int width, int height) {
		// Only the size is kept; the holder and format are ignored.
		this.owner.mSurfaceWidth = width;
		this.owner.mSurfaceHeight = height;
	}

	@Override
	public final void onSurfaceDestroyed(RenderSurfaceHolder holder) {
		// Cleared before release, so nothing binds to the departing surface.
		this.owner.mSurfaceHolder = null;
		// With background play the player keeps running without a display.
		if (this.owner.isBackgroundPlayEnabled()) {
			this.owner.releaseWithoutStop();
		} else {
			this.owner.release(true);
		}
	}
}
