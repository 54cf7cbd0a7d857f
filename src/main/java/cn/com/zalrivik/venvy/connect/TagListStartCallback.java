/*
 * Parses a JSON tag list with the same coupon retyping and show filter as the cloud-list callback,
 * queueing kept tags in owner.mTagMsgs.
 */
package cn.com.zalrivik.venvy.connect;

import android.text.TextUtils;

import java.util.List;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.CouponInfo;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.net.JsonCallback;
import cn.com.zalrivik.venvy.util.IvaJsonParser;
import cn.com.zalrivik.venvy.util.Orientation;

final class TagListStartCallback extends JsonCallback {
	final IvaView owner;
	@Override
	public void onSuccess(String result) {
		List<IvaData> tagList = IvaJsonParser.parseTags(result);
		int size = tagList != null ? tagList.size() : 0;
		for (int i = 0; i < size; i++) {
			IvaData tag = tagList.get(i);
			AdInfo adInfo = tag.getAdInfo();
			if (adInfo.getType() == 104) {
				tag.initCoupon();
				CouponInfo coupon = adInfo.getCoupon();
				if (coupon != null) {
					if (coupon.getCouponType().equals("coupon")) {
						owner.mIvaType = 10004;
						adInfo.setType(10004);
					}
				}
			}
	        if(("true".equals(tag.getShowFlag())) ){
	        	owner.mTagMsgs.add(tag);
	        }
	        else if(TextUtils.isEmpty(tag.getShowFlag())&&(tag.getStatus()==2 || tag.getStatus()==0)){
	        	owner.mTagMsgs.add(tag);
	        }
		}
		// Unlike the cloud-list callback, owner.start() is called only when the response held at
		// least one tag, and then only with cloud switching on outside portrait orientation.
		if (size > 0) {
			if (owner.mSwitchCloudChain && !Orientation.isPortrait(owner.mContext)) {
				owner.start();
			}

		}
	}
	TagListStartCallback(IvaView owner) {
		this.owner = owner;
	}
}
