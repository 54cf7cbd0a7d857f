/*
 * Records a tap on one vote option. It notifies the vote listener, stores the new count, raises
 * the vote total and saves the option in preferences. It then hides the list, plays the slide
 * animation and rebuilds the expanded list one second later.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.view.View;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.vote.VoteInfo;
import cn.com.zalrivik.venvy.util.Prefs;

/**
 * Handles a vote on option index. The same index is used in voteInfo and in adInfo's vote options,
 * so both lists must line up.
 */
final class ItemClickListener implements View.OnClickListener {
	private final VoteInfo voteInfo;
	private final int index;
	private final AdInfo adInfo;
	private final String count;
	final VoteView outer;

	ItemClickListener(VoteView outer, VoteInfo voteInfo, int index, AdInfo adInfo, String count) {
		this.outer = outer;
		this.voteInfo = voteInfo;
		this.index = index;
		this.adInfo = adInfo;
		this.count = count;
	}

	public final void onClick(View v) {

		try {
			if (outer.voteListener != null) {
				// The listener is told first, so it fires even if a later step throws.
				outer.voteListener.onVoted(voteInfo.getOptions().get(index).getId());
			}
			adInfo.getVote().getOptions().get(index).setValue(count);
			outer.totalVotes++;
			// The option id is saved as both the key and the value.
			Prefs.saveString(outer.mContext, voteInfo.getOptions().get(index).getId(), voteInfo.getOptions().get(index).getId());
			outer.listView.setVisibility(View.INVISIBLE);
			outer.playSlideAnimation();
			// The rebuild waits 1000 ms after the animation starts; an exception in any step is
			// printed and the remaining steps are skipped.
			new Handler().postDelayed(new ItemRebuildTask(this, adInfo), 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
