/*
 * Runnable that requests a url once and reads only the response code, ignoring the body. Any
 * failure, such as a malformed url or a network error, is printed and ignored.
 */
package cn.com.zalrivik.venvy.connect;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPinger implements Runnable {
    final IvaView owner;
    private String url;

    public UrlPinger(IvaView ivaView, String url) {
        owner = ivaView;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
