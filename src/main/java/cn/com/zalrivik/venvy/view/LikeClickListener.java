package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.Prefs;
import cn.com.zalrivik.venvy.util.ResourceIds;

/**
 * Like on the card: a vote on the first option. Counts it once, shows the count and the +1, and
 * stores the flag that bind reads, so the card stays liked.
 */
final class LikeClickListener implements View.OnClickListener {
    final CardAdView owner;

    LikeClickListener(CardAdView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The vote is reported first, before any view changes.
        if (owner.voteListener != null) {
            owner.voteListener.onVoted(owner.tagValue);
        }
        // Disabling the button and dropping its listener keep a second click from counting the
        // like again.
        owner.likeButton.setEnabled(false);
        owner.likeButton.setOnClickListener(null);
        owner.likeCount++;
        owner.likeCountView.setText(owner.likeCount + "");
        owner.likeCountView.setVisibility(View.VISIBLE);
        owner.plusOneView.setVisibility(View.VISIBLE);
        owner.playPlusOneAnimation();
        owner.likeButton.setTintedImage(ResourceIds.getDrawableOrMipmapId(owner.context, "venvy_iva_sdk_icon_like"), ThemeColor.getColor());
        // Stored under the source id and tag id; bind reads this flag to show the card as already
        // liked.
        Prefs.saveBooleanToPrefs(owner.mContext, owner.sourceId, owner.mTagId, true);
        // The +1 is hidden once its 500 ms animation is over.
        new Handler().postDelayed(new DelayedHide(owner), 500);
    }
}
