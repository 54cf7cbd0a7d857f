/*
 * Sends one GET request to a URL for a CouponAdView; getResponseCode triggers the request and the
 * body is not read, so it belongs on a worker thread.
 */
package cn.com.zalrivik.venvy.view;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlRequestRunnable implements Runnable {
    final CouponAdView owner;

    private String url;

    public UrlRequestRunnable(CouponAdView couponV, String url) {
        owner = couponV;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) (new URL(url)).openConnection();
            urlConnection.getResponseCode();
        } catch (Exception e) {
            // Bad URLs and network failures are only printed.
            e.printStackTrace();
        }
    }
}
