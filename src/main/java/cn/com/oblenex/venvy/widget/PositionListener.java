/*
 * Reports the VideoView's playback position to the caller, returning -1 after printing the stack
 * trace if reading it throws.
 */
package cn.com.oblenex.venvy.widget;

import cn.com.zalrivik.venvy.param.onCurrentListener;

final class PositionListener implements onCurrentListener {
	final VideoView owner;

	PositionListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final long getCurrentPosition() {
		long currentPosition = -1;
		try {
			currentPosition = this.owner.getIvaCurrentPosition();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return currentPosition;
	}
}
