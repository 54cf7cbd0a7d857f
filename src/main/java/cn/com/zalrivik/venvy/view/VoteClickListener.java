package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.vote.VoteInfo;
import cn.com.zalrivik.venvy.model.vote.VoteOption;
import cn.com.zalrivik.venvy.util.Prefs;
import cn.com.zalrivik.venvy.util.ResourceIds;

/**
 * A vote on option index of the vote form, from its button or its row. count is the option's
 * count plus one. The voted index is stored under voteKey and the vote time under the ad id, so
 * the next bind shows the results; the results are rebuilt after the slide-out.
 */
final class VoteClickListener implements View.OnClickListener {
    final VoteAdView owner;
    private final VoteInfo voteInfo;
    private final int index;
    private final Button button;
    private final AdInfo adInfo;
    private final String count;

    VoteClickListener(VoteAdView owner, VoteInfo voteInfo, int index, Button button, AdInfo adInfo, String count) {
        this.owner = owner;
        this.voteInfo = voteInfo;
        this.index = index;
        this.button = button;
        this.adInfo = adInfo;
        this.count = count;
    }

    @Override
    public final void onClick(View v) {
        try {
            // An index outside the options throws here, and the whole click is skipped and only
            // printed.
            VoteOption option = voteInfo.getOptions().get(index);
            if (owner.voteListener != null) {
                owner.voteListener.onVoted(option.getId());
            }
            // count is set as given, already the old count plus one, e.g. "12" for 11.
            option.setCount(count);
            // The total grows by one together with the option's count.
            owner.totalVotes++;
            button.setBackgroundResource(ResourceIds.getDrawableOrMipmapId(owner.mContext, "venvy_iva_sdk_icon_vote_on"));
            // Saving the index under voteKey is what makes the next bind show results instead of
            // the form.
            Prefs.saveIntToPrefs(owner.mContext, owner.prefName, owner.voteKey, index);
            // The ad id is both the prefs name and the key.
            Prefs.saveBoxedLongToPrefs(owner.mContext, adInfo.getId(), adInfo.getId(), Long.valueOf(System.currentTimeMillis()));
            owner.startSlideAnimation();
            // The results are rebuilt one second later, after the slide animation started above.
            new Handler().postDelayed(new VoteRefreshTask(owner), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
