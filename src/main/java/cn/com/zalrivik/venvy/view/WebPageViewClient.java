/*
 * Cancels the request on every SSL certificate error, so such a page does not load in
 * WebPageView's WebView.
 */
package cn.com.zalrivik.venvy.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebPageViewClient extends WebViewClient {
    WebPageViewClient(WebPageView pageView) {
        super();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }
}
