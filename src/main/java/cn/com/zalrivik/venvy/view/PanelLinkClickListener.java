/*
 * Passes its fixed URL to the owner's linkListener on click; nothing happens when the URL is null
 * or empty or no listener is set at click time.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

final class PanelLinkClickListener implements View.OnClickListener {
    final BaseOverlayView owner;

    private final String url;

    PanelLinkClickListener(BaseOverlayView panel, String url) {
        owner = panel;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(this.url) && owner.linkListener != null) {
            owner.linkListener.onLinkClick(this.url);
        }
    }
}
