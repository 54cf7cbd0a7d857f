/*
 * Resumes video playback whenever a chat message is sent; KeyboardListener pauses it when the
 * keyboard shows.
 */
package cn.com.oblenex.venvy.widget;

import cn.com.zalrivik.venvy.param.onSendChatListener;

final class ChatSendListener implements onSendChatListener {
	final VideoView owner;

	ChatSendListener(VideoView videoView) {
		this.owner = videoView;
	}

	@Override
	public final void onSendChat(String s) {
		this.owner.start();
	}
}
