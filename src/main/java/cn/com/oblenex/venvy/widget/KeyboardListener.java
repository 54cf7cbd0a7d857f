/*
 * Pauses the video whenever the keyboard is shown; ChatSendListener resumes it on send.
 */
package cn.com.oblenex.venvy.widget;

import cn.com.zalrivik.venvy.param.onShowKeyboardListener;

final class KeyboardListener implements onShowKeyboardListener {
	final VideoView owner;

	KeyboardListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onShowKeyboard() {
		this.owner.pause();
	}
}
