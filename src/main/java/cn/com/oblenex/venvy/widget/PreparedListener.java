/*
 * Finishes setup once the player is prepared. It attaches the controller, layers it and the
 * overlay above the video and notifies the open-success listener. It then applies any pending
 * seek, sizes the render view from the video and starts playback unless a pause was requested.
 */
package cn.com.oblenex.venvy.widget;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedListener implements IMediaPlayer.OnPreparedListener {
	final VideoView owner;

	PreparedListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onPrepared(IMediaPlayer mp) {
		// PREPARED marks the player as prepared.
		this.owner.mCurrentState = VideoView.STATE_PREPARED;
		this.owner.attachMediaController();
		if (this.owner.mMediaController != null) {
			this.owner.bringChildToFront(this.owner.mMediaController);
		}
		if (this.owner.mIvaLayout != null) {
			this.owner.bringChildToFront(this.owner.mIvaLayout);
			this.owner.mIvaLayout.setVideoRenderView(this.owner.mRenderView
					.getView());
		}
		if (this.owner.mOnJjOpenSuccess != null) {
			this.owner.mOnJjOpenSuccess.onJjOpenSuccess();
		}
		if (this.owner.mMediaController != null) {
			this.owner.mMediaController.setEnabled(true);
		}
		this.owner.mVideoWidth = mp.getVideoWidth();
		this.owner.mVideoHeight = mp.getVideoHeight();
		// A nonzero mSeekToTime overrides the saved resume point; for example 5000 makes the seek
		// below go to 5000.
		if (this.owner.mSeekToTime != 0) {
			this.owner.mSeekWhenPrepared = this.owner.mSeekToTime;
		}
		long seekToPosition = this.owner.mSeekWhenPrepared;
		// No seek is made while mUrlPlatform is 2, even with a saved position.
		if (seekToPosition != 0 && this.owner.mUrlPlatform != 2) {
			this.owner.seekTo(seekToPosition);
		}
		if (this.owner.mVideoWidth != 0 && this.owner.mVideoHeight != 0) {
			if (this.owner.mRenderView != null) {
				this.owner.mRenderView.setVideoSize(this.owner.mVideoWidth,
						this.owner.mVideoHeight);
				Log.v("hello", "height" + this.owner.mVideoHeight);
				Log.v("hello", "width" + this.owner.mVideoWidth);
				this.owner.mRenderView.setVideoSampleAspectRatio(
						this.owner.mVideoSarNum, this.owner.mVideoSarDen);
				// Playback starts here unless a pause was asked for; the branch below may call start
				// again.
				if (this.owner.mTargetState != VideoView.STATE_PAUSED) {
					this.owner.start();
				}
				// && binds tighter, so this reads: render view not valid, or surface already
				// matches the video size.
				if (!this.owner.mRenderView.isValid()
						|| this.owner.mSurfaceWidth == this.owner.mVideoWidth
						&& this.owner.mSurfaceHeight == this.owner.mVideoHeight) {
					if (this.owner.mTargetState == VideoView.STATE_PLAYING) {
						this.owner.start();
					} else if (!this.owner.isPlaying() && seekToPosition == 0) {
						this.owner.getCurrentPosition();
					}
				}
			}
		} else if (this.owner.mTargetState == VideoView.STATE_PLAYING) {
			this.owner.start();
		}
	}
}
