package cn.com.oblenex.venvy.controller;

import android.widget.SeekBar;

/**
 * Seeks the player when the user lets go of the progress bar. The bar runs from 0 to 1000 over
 * the video's duration.
 */
final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final MediaController owner;

	ProgressSeekListener(MediaController mediaController) {
		this.owner = mediaController;
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		// Holds back setProgress so the bar stays where the finger puts it.
		this.owner.mDragging = true;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		this.owner.mDragging = false;
		if (this.owner.mPlayer != null && this.owner.mPlayer.getDuration() > 0) {
			// Example: 120000 ms at progress 250 seeks to 120000 * 250 / 1000 = 30000 ms. Without
			// a duration nothing is sought.
			this.owner.mPlayer.seekTo(this.owner.mPlayer.getDuration() * seekBar.getProgress() / 1000L);
		}
	}
}
