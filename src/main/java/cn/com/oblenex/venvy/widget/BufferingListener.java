/*
 * Records the player's latest buffering percentage on the VideoView, where InfoListener later
 * reads it, and forwards the same value to the optional buffering listener when one is set.
 */
package cn.com.oblenex.venvy.widget;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class BufferingListener implements
		IMediaPlayer.OnBufferingUpdateListener {
	final VideoView owner;

	BufferingListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onBufferingUpdate(IMediaPlayer mp, int percent) {
		this.owner.mCurrentBufferPercentage = percent;
		if (this.owner.mOnJjBufferingUpdateListener != null) {
			this.owner.mOnJjBufferingUpdateListener
					.onJjBufferingUpdate(this.owner.mCurrentBufferPercentage);
		}
	}
}
