/*
 * Sends a request to the URL by opening a connection and reading its response code, which is
 * discarded; any failure is only printed.
 */
package cn.com.zalrivik.venvy.view;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPingTask implements Runnable {
	private String url;
	final VoteView outer;

	public UrlPingTask(VoteView outer, String url) {
		this.outer = outer;
		this.url = url;
	}

	public final void run() {

		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.getResponseCode();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
