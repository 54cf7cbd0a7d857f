/*
 * WebView client for RedPacketView whose only override cancels any page load that hits an SSL
 * error, so such a page is not shown.
 */
package cn.com.zalrivik.venvy.view;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class SslCancellingWebViewClient extends WebViewClient {
    final RedPacketView owner;

    SslCancellingWebViewClient(RedPacketView redPacketV) {
        owner = redPacketV;
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
