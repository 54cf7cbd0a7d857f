/*
 * Drives the RedPacketView's thin progress bar from WebView load progress.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressWebChromeClient extends WebChromeClient {
    final RedPacketView owner;

    ProgressWebChromeClient(RedPacketView redPacketV) {
        owner = redPacketV;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar hides; any lower value shows it again if hidden, so a later load
        // reporting 10 brings it back at 10.
        if (newProgress == 100) {
            owner.progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == owner.progressBar.getVisibility()) {
                owner.progressBar.setVisibility(View.VISIBLE);
            }
            owner.progressBar.setProgress(newProgress);
        }
    }
}
