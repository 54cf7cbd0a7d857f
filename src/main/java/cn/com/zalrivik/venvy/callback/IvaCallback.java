package cn.com.zalrivik.venvy.callback;

import android.view.View;

import cn.com.zalrivik.venvy.model.ad.AdInfo;

/**
 * Told when a tag's view is tapped. view is the tag's view (card.IvaView), adId and tagId the ids
 * of its ad and tag, link the tip's related message; the listeners pass null as linkId, and -1 as
 * index except for the reward card, which passes its item index.
 */
public interface IvaCallback {
    /**
     * ivaType is the host card's mIvaType at the moment of the click.
     */
    void onTagClick(View view, AdInfo adInfo, String adId, String tagId, String linkId, String link, int ivaType, int index);
}
