/*
 * On completion calls owner.start(), but only while owner.mSwitchCloudChain is set and the device
 * is not in portrait orientation.
 */
package cn.com.zalrivik.venvy.connect;

import cn.com.zalrivik.venvy.net.VoidCallback;
import cn.com.zalrivik.venvy.util.Orientation;

final class CloudChainCallback extends VoidCallback {
	
	final IvaView owner;
	@Override
	public void onComplete() {
		if (owner.mSwitchCloudChain && !Orientation.isPortrait(owner.mContext)) {
			owner.start();
		}
	}
	CloudChainCallback(IvaView owner) {
		this.owner = owner;
	}

}
