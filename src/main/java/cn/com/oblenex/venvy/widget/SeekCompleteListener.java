/*
 * Passes the player's seek-complete event on to the VideoView's outside listener.
 */
package cn.com.oblenex.venvy.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Tells the outside listener that a seek has finished.
 */
final class SeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {
	final VideoView owner;

	SeekCompleteListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onSeekComplete(IMediaPlayer mp) {
		// The listener is read from the owner on every event, so setting or clearing it later
		// takes effect, and nothing is sent while it is null.
		if (this.owner.mOnJjSeekCompleteListener != null) {
			this.owner.mOnJjSeekCompleteListener.onJjSeekComplete();
		}
	}
}
