package cn.com.oblenex.venvy.controller;

/**
 * Updates the progress and the play/pause button once a second.
 */
final class ProgressRunnable implements Runnable {
	final MediaController owner;

	ProgressRunnable(MediaController mediaController) {
		this.owner = mediaController;
	}

	@Override
	public final void run() {
		this.owner.setProgress();
		this.owner.updatePausePlay();
		// Reposts itself every second until setAnchorView or onDetachedFromWindow removes it.
		this.owner.mHandler.postDelayed(this, 1000);
	}
}
