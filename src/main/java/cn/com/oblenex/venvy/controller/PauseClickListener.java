package cn.com.oblenex.venvy.controller;

import android.view.View;

/**
 * Pauses a playing video and starts a paused one.
 */
final class PauseClickListener implements View.OnClickListener {
	/**
	 * Every click goes to doPauseResume, which ignores clicks until a player is set.
	 */
	final MediaController owner;

	PauseClickListener(MediaController mediaController) {
		this.owner = mediaController;
	}

	@Override
	public final void onClick(View v) {
		this.owner.doPauseResume();
	}
}
