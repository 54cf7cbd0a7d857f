/*
 * Parses a JSON tag list, adjusts coupon tags, queues the tags that pass the show filter into
 * owner.mTagMsgs, then calls owner.start() when cloud switching is on and the screen is not
 * portrait, even if no tags arrived.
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

final class TagListCloudCallback extends JsonCallback {
	final IvaView owner;
	@Override
	public void onSuccess(String result) {
		List<IvaData> tagList = IvaJsonParser.parseTags(result);
		// A null parse result counts as an empty list, so nothing is queued.
		int size = tagList != null ? tagList.size() : 0;
		for (int i = 0; i < size; i++) {
			IvaData tag = tagList.get(i);
			AdInfo adInfo = tag.getAdInfo();
			// An ad of type 104 whose coupon type is "coupon" is retyped to 10004 on both the ad
			// and the owner.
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
	        // A tag is kept when showFlag is "true" whatever its status, or when showFlag is empty
	        // and status is 0 or 2; showFlag "false" drops it.
	        if(("true".equals(tag.getShowFlag())) ){
	        	owner.mTagMsgs.add(tag);
	        }
	        else if(TextUtils.isEmpty(tag.getShowFlag())&&(tag.getStatus()==2 || tag.getStatus()==0)){
	        	owner.mTagMsgs.add(tag);
	        }
		}
		if (owner.mSwitchCloudChain && !Orientation.isPortrait(owner.mContext)) {
			owner.start();
		}
	}
	TagListCloudCallback(IvaView owner) {
		this.owner = owner;
	}
}
