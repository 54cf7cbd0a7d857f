package cn.com.oblenex.venvy.widget;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;

/**
 * Receives the parse service's replies on the main thread.
 */
final class PlayerHandler extends Handler {
	final VideoView owner;

	PlayerHandler(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		// 600 carries the parse result; a reply that could not be parsed clears mUri and is
		// reported as a failed open.
		case VideoView.SUCCESS_NET_RES:
			if (message.obj != null) {
				this.owner.onGetParse((VideoSDKParseBean) message.obj);
			} else {
				this.owner.mUri = null;
				if (this.owner.mOnJjErrorListener != null) {
					// The extra code is always 0.
					this.owner.mOnJjErrorListener.onJjOpenFailed(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				}
			}
			break;
		// 501 is a failed request: a page URL (platform 0) is asked for again up to three times,
		// after that the open is reported as failed.
		case VideoView.FAIL_NET:
			if (this.owner.mUrlPlatform == 0 && this.owner.mUri != null && this.owner.mAgainHttpNum < 3) {
				this.owner.mAgainHttpNum++;
				// The retry reuses the same timestamp and this handler, so its reply returns here.
				// With mAgainHttpNum starting at 0 this allows three retries.
				this.owner.mHttpUtils.requestParse(this.owner.mUri.toString(), this, this.owner.mTimestamp);
			} else if (this.owner.mOnJjErrorListener != null) {
				// 501 itself is reported as the error code.
				this.owner.mOnJjErrorListener.onJjOpenFailed(VideoView.FAIL_NET, 0);
			}
			break;
		default:
			break;
		}
	}
}
