/*
 * Drives WebPageView's progress bar from page-load progress: it hides the bar at 100, and for
 * lower values re-shows a hidden bar and sets its progress, so each new load brings the bar back.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    final WebPageView pageView;

    ProgressChromeClient(WebPageView pageView) {
        super();
        this.pageView = pageView;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            pageView.progressBar.setVisibility(View.GONE);
        } else {
            if (View.GONE == pageView.progressBar.getVisibility()) {
                pageView.progressBar.setVisibility(View.VISIBLE);
            }
            pageView.progressBar.setProgress(newProgress);
        }
    }
}
