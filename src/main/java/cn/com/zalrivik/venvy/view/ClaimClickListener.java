/*
 * Handles the claim button of a RedPacketView: it opens the web container with the ad's first
 * link, then fires the owner's click callback when a target URL is set.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.model.ad.AdLink;

import java.util.List;

final class ClaimClickListener implements View.OnClickListener {
    final RedPacketView owner;

    ClaimClickListener(RedPacketView redPacketV) {
        owner = redPacketV;
    }

    @Override
    public final void onClick(View v) {
        // Only an INVISIBLE container is opened and loaded, so clicking again while it shows does
        // not reload the page.
        if (owner.webContainer.getVisibility() == View.INVISIBLE) {
            owner.webContainer.setVisibility(View.VISIBLE);
            // Without a link the container opens empty.
            List<AdLink> links = owner.adModel.getLinks();
            String url = links != null && links.size() > 0 ? links.get(0).getUrl() : null;
            if (!TextUtils.isEmpty(url)) {
                owner.webView.loadUrl(url);
            }
        }
        if (!TextUtils.isEmpty(owner.targetUrl) && owner.clickCallback != null) {
            owner.clickCallback.onClicked();
        }
    }
}
