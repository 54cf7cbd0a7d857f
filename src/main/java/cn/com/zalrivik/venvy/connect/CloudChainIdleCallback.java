/*
 * Completion callback that keeps a reference to its owner view but takes no action when the
 * request completes.
 */
package cn.com.zalrivik.venvy.connect;

import cn.com.zalrivik.venvy.net.VoidCallback;

final class CloudChainIdleCallback extends VoidCallback {

	final IvaView owner;
	@Override
	public void onComplete() {
	}
	CloudChainIdleCallback(IvaView owner) {
		this.owner = owner;
	}

}
