package cn.com.oblenex.venvy.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Marks playback complete and notifies the listener and the controller.
 */
final class CompletionListener implements IMediaPlayer.OnCompletionListener {
	final VideoView owner;

	CompletionListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onCompletion(IMediaPlayer mp) {
		// PLAYBACK_COMPLETED is set on both current and target so nothing restarts on its own.
		this.owner.mCurrentState = VideoView.STATE_PLAYBACK_COMPLETED;
		this.owner.mTargetState = VideoView.STATE_PLAYBACK_COMPLETED;
		if (this.owner.mOnJjCompletionListener != null) {
			this.owner.mOnJjCompletionListener.onJjCompletion();
		}
		if (this.owner.mMediaController != null) {
			this.owner.mMediaController.onVideoCompletion();
		}
	}
}
