package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.view.View;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.vote.VoteInfo;
import cn.com.zalrivik.venvy.model.vote.VoteOption;
import cn.com.zalrivik.venvy.util.Prefs;

/**
 * Handles a vote on option index. The same index is used in itemList and in entity's vote options,
 * so both lists must line up.
 */
final class ItemClickListener implements View.OnClickListener {
	private final VoteInfo itemList;
	private final int index;
	private final AdInfo entity;
	private final String url;
	final VoteView outer;

	ItemClickListener(VoteView outer, VoteInfo itemList, int index, AdInfo entity, String url) {
		this.outer = outer;
		this.itemList = itemList;
		this.index = index;
		this.entity = entity;
		this.url = url;
	}

	public final void onClick(View v) {

		try {
			if (outer.voteListener != null) {
				// The listener is told before local state changes; if it throws, nothing below
				// runs.
				outer.voteListener.onVoted(((VoteOption) itemList.getOptions().get(index)).getId());
			}
			((VoteOption) entity.getVote().getOptions().get(index)).setValue(url);
			outer.totalVotes++;
			// Stores the option id under its own id as the key, which marks this option as voted.
			Prefs.saveString(outer.mContext, ((VoteOption) itemList.getOptions().get(index)).getId(), ((VoteOption) itemList.getOptions().get(index)).getId());
			outer.listView.setVisibility(View.INVISIBLE);
			outer.playSlideAnimation();
			// Rebuilds the list one second later, after the slide animation, on the UI-thread
			// Handler.
			new Handler().postDelayed(new ItemRebuildTask(this, entity), 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
