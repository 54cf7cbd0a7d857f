/*
 * Toggles the quality list's visibility on each click of the quality button, reading and writing
 * the owner's list directly.
 */
package cn.com.oblenex.venvy.controller;

import android.view.View;

/**
 * Opens or closes the quality list.
 */
final class QualityClickListener implements View.OnClickListener {
	final MediaController owner;

	QualityClickListener(MediaController mediaController) {
		this.owner = mediaController;
	}

	@Override
	public final void onClick(View v) {
		// INVISIBLE counts as hidden here.
		boolean shown = this.owner.mQualityList.getVisibility() == View.VISIBLE;
		this.owner.mQualityList.setVisibility(shown ? View.GONE : View.VISIBLE);
	}
}
