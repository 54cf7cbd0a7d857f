/*
 * Response callback for a tag picture request started by the tag monitor; its success handler
 * ignores the returned string.
 */
package cn.com.zalrivik.venvy.connect;

import cn.com.zalrivik.venvy.net.ResponseCallback;

final class TagPictureLoadCallback extends ResponseCallback {

	
	final TagMonitorRunnable monitor;
	@Override
    public void onSuccess(String url) {
    }
	TagPictureLoadCallback(TagMonitorRunnable monitor) {
		this.monitor = monitor;
	}

}
