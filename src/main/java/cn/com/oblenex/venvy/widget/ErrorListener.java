/*
 * Logs both error codes, sets current and target state to ERROR and passes the codes to the
 * optional open-failure listener.
 */
package cn.com.oblenex.venvy.widget;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorListener implements IMediaPlayer.OnErrorListener {
	final VideoView owner;

	ErrorListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final boolean onError(IMediaPlayer mp, int framework_err,
			int impl_err) {
		Log.d(this.owner.TAG, "Error: " + framework_err + "," + impl_err);
		// ERROR on both current and target marks the error.
		this.owner.mCurrentState = VideoView.STATE_ERROR;
		this.owner.mTargetState = VideoView.STATE_ERROR;
		if (this.owner.mOnJjErrorListener != null) {
			this.owner.mOnJjErrorListener.onJjOpenFailed(framework_err, impl_err);
		}
		// Returning true reports the error to the player as handled.
		return true;
	}
}
