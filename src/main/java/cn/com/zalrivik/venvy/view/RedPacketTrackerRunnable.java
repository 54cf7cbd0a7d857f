/*
 * Sends one GET request to a tracking URL off the main thread; getResponseCode triggers the
 * request, and the body is not read.
 */
package cn.com.zalrivik.venvy.view;

import java.net.HttpURLConnection;
import java.net.URL;

public final class RedPacketTrackerRunnable implements Runnable {
    final RedPacketView owner;

    private String url;

    public RedPacketTrackerRunnable(RedPacketView redPacketV, String url) {
        owner = redPacketV;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
            conn.getResponseCode();
        } catch (Exception e) {
            // Bad URLs and network failures are only printed.
            e.printStackTrace();
        }
    }
}
