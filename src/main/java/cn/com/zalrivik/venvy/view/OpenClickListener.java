/*
 * Handles clicks on a RedPacketView's icon and background: it fires the click callback first when
 * a target URL is set, then opens and loads the web container.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.model.ad.AdLink;

import java.util.List;

final class OpenClickListener implements View.OnClickListener {
    final RedPacketView owner;

    OpenClickListener(RedPacketView redPacketV) {
        owner = redPacketV;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(owner.targetUrl) && owner.clickCallback != null) {
            owner.clickCallback.onClicked();
        }

        // The page loads only when the container is INVISIBLE, as onSizeChanged and bind leave it;
        // a second click while it shows skips the reload.
        if (owner.webContainer.getVisibility() == View.INVISIBLE) {
            owner.webContainer.setVisibility(View.VISIBLE);
            // Without a link the container opens empty.
            List<AdLink> links = owner.adModel.getLinks();
            String url = links != null && links.size() > 0 ? links.get(0).getUrl() : null;
            if (!TextUtils.isEmpty(url)) {
                owner.webView.loadUrl(url);
            }
        }
    }
}
