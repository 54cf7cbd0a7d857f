/*
 * Handles a tag-server response: parses the tag list, retypes "coupon" coupons of ad type 104 to
 * 10004, queues tags passing the show filter into owner.mTagMsgs, then hands the request url back
 * to owner.onTagConnectServerJsonHttpBatch.
 */
package cn.com.zalrivik.venvy.connect;

import android.text.TextUtils;

import java.util.List;

import cn.com.zalrivik.venvy.model.ad.AdInfo;
import cn.com.zalrivik.venvy.model.ad.CouponInfo;
import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.net.ResponseCallback;
import cn.com.zalrivik.venvy.util.IvaJsonParser;

final class TagServerCallback extends ResponseCallback {
	
	private final String url;

	final IvaView owner;
	@Override
	public void onSuccess(String result) {
	// A null parse result skips the loop.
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
		// Called after every success, even when parsing gave no tags, with the url passed to the
		// constructor and a second argument of 0.
		owner.onTagConnectServerJsonHttpBatch(url,0);
	}
	TagServerCallback(IvaView owner,String url) {
		this.url = url;
		this.owner = owner;
	}
}
