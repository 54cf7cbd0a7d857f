package cn.com.oblenex.venvy.controller;

import android.view.View;
import android.widget.AdapterView;

/**
 * Switches to the clicked quality and closes the list. The player takes the quality's index on
 * the fixed 1080P..240P scale, not its position in the list, which holds only the qualities
 * present.
 */
final class QualityItemClickListener implements AdapterView.OnItemClickListener {
	final MediaController owner;

	QualityItemClickListener(MediaController mediaController) {
		this.owner = mediaController;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: a list of "720P", "240P" sends 4 for position 1. A label not in QUALITIES gives
		// -1 and no switch, but the list still closes.
		int quality = MediaController.QUALITIES.indexOf(parent.getItemAtPosition(position));
		if (this.owner.mPlayer != null && quality >= 0) {
			this.owner.mPlayer.setVideoQuality(quality);
		}
		this.owner.mQualityList.setVisibility(View.GONE);
	}
}
