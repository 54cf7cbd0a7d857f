/*
 * Refreshes the VideoView's size and sample aspect ratio from the player's getters rather than the
 * callback arguments. Only if width and height are both nonzero does it push them to the render
 * view, when present, and request a new layout.
 */
package cn.com.oblenex.venvy.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class VideoSizeListener implements
		IMediaPlayer.OnVideoSizeChangedListener {
	final VideoView owner;

	VideoSizeListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
			int sar_num, int sar_den) {
		this.owner.mVideoWidth = mp.getVideoWidth();
		this.owner.mVideoHeight = mp.getVideoHeight();
		this.owner.mVideoSarNum = mp.getVideoSarNum();
		this.owner.mVideoSarDen = mp.getVideoSarDen();
		if (this.owner.mVideoWidth != 0 && this.owner.mVideoHeight != 0) {
			if (this.owner.mRenderView != null) {
				this.owner.mRenderView.setVideoSize(this.owner.mVideoWidth,
						this.owner.mVideoHeight);
				this.owner.mRenderView.setVideoSampleAspectRatio(
						this.owner.mVideoSarNum, this.owner.mVideoSarDen);
			}
			this.owner.requestLayout();
		}
	}
}
