/*
 * Response callback for a tag icon request started by the tag monitor; its success handler ignores
 * the returned string.
 */
package cn.com.zalrivik.venvy.connect;

import cn.com.zalrivik.venvy.net.ResponseCallback;

final class TagIconLoadCallback extends ResponseCallback {
	
	final TagMonitorRunnable monitor;
	@Override
    public void onSuccess(String url) {
    }
	TagIconLoadCallback(TagMonitorRunnable monitor) {
		this.monitor = monitor;
	}

}
