/*
 * Reacts to the player's buffering start and end events. Each is forwarded with the current buffer
 * percentage to its listener when one is set; otherwise playback is paused at start and resumed at
 * end. Separately, the buffering indicator is shown or hidden for those two events while the
 * player exists, and every info event is reported as handled.
 */
package cn.com.oblenex.venvy.widget;

import android.media.MediaPlayer;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

final class InfoListener implements IMediaPlayer.OnInfoListener {
	final VideoView owner;

	InfoListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final boolean onInfo(IMediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			if (this.owner.mBufferStartListener != null) {
				this.owner.mBufferStartListener
						.onJjBufferStartListener(this.owner.mCurrentBufferPercentage);
				break;
			} else {
				this.owner.pause();
				break;
			}
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			if (this.owner.mBufferCompleteListener != null) {
				this.owner.mBufferCompleteListener
						.onJjBufferCompleteListener(this.owner.mCurrentBufferPercentage);
				break;
			} else {
				this.owner.start();
				break;
			}
		default:
			break;
		}
		// This second pass runs whether or not a listener took the event, so the indicator follows
		// buffering either way.
		if (this.owner.mMediaPlayer != null) {
			if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
				DebugLog.dfmt(this.owner.TAG, "onInfo: (MEDIA_INFO_BUFFERING_START)");
				if (this.owner.mMediaBufferingIndicator != null) {
					this.owner.mMediaBufferingIndicator.setVisibility(View.VISIBLE);
				}
			} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
				DebugLog.dfmt(this.owner.TAG, "onInfo: (MEDIA_INFO_BUFFERING_END)");
				if (this.owner.mMediaBufferingIndicator != null) {
					this.owner.mMediaBufferingIndicator.setVisibility(View.GONE);
				}
			}
		}
		return true;
	}
}
