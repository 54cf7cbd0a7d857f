/*
 * Background loop that polls the player position from owner.mCurrentListener every owner.mRateTime
 * milliseconds until owner.mExit is set. Each reading is first filtered for seeks using
 * owner.CURPOSTION_LAST_TIME and owner.mSeekToCount, then compared with every tag's time window. A
 * tag entering its window is marked showing and announced to owner.mHander with a Bundle of its
 * id, position and ad type, after which its icon and picture are requested; a tag leaving it is
 * marked hidden and its view, taken out of owner.mShowTagViews, is sent for removal. The showing
 * flag makes each transition send one message.
 */
package cn.com.zalrivik.venvy.connect;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import cn.com.zalrivik.venvy.model.iva.IvaData;
import cn.com.zalrivik.venvy.model.iva.IvaMaterialAlt;
import cn.com.zalrivik.venvy.model.iva.IvaSize;
import cn.com.zalrivik.venvy.net.IvaHttpClient;

final class TagMonitorRunnable implements Runnable {

	
	/**
	 * Tags to watch, cast to IvaData one by one; a null list means no tags are checked, though the
	 * position is still tracked.
	 */
	private final List tagList;
	final IvaView owner;
	
	TagMonitorRunnable(IvaView owner, List tagList) {
		this.owner = owner;
    	this.tagList = tagList;
    }

    @Override
    public void run() {
    	IvaData tag;
    	IvaSize size;
    	List<IvaSize> dots;
    	// Without a position listener the loop never starts.
    	if(owner.mCurrentListener==null)return;
    	// Only owner.mExit ends the loop; an exception in one pass, including an interrupt during
    	// sleep, is printed and the next pass begins.
    	while (!owner.mExit) {
    		try {
    			long curPosition = owner.mCurrentListener.getCurrentPosition();
    			int tagSize = tagList != null ? tagList.size() : 0;
    			// A negative position is ignored for this pass, leaving the seek state untouched.
    			if(curPosition<0)continue;
    			// A jump of 1.5s or more counts as a seek; it is accepted only after more than 3 such readings in a row.
    			if(Math.abs(owner.CURPOSTION_LAST_TIME-curPosition)>=1500){
    				owner.mSeekToCount++;
    				if(owner.mSeekToCount>3){
    					owner.CURPOSTION_LAST_TIME = curPosition;
    					owner.mSeekToCount = 0;
    				}
    				// Until a jump is accepted the old position is used; e.g. last 10000 and
    				// readings of 20000: three passes keep 10000, the fourth raises the count to 4
    				// and accepts 20000.
    				curPosition = owner.CURPOSTION_LAST_TIME;
    			}else{
    				// A reading within 1.5s clears the count, so the run of jumps must be
    				// unbroken.
    				owner.mSeekToCount = 0;
    			}
    			owner.CURPOSTION_LAST_TIME = curPosition;
    			for (int i=0; i<tagSize; i++) {
    				tag = (IvaData) tagList.get(i);
    				double begin = 0;
    				double end = 0;
    				size = tag.getSize();
    				dots = tag.getDots();
    				int dotSize = dots != null ? dots.size() : 0;
    				// With a size the window runs from startTime to startTime plus duration; e.g.
    				// start 5000 and duration 3000 give 5000 to 8000.
    				if (size != null && !TextUtils.isEmpty(size.getDuration()+"")) {
    					begin = size.getStartTime();
    					end = begin+size.getDuration();
    				}else if(dots!=null && dotSize>0){
    					begin = dots.get(0).getStartTime();
    					end = dots.get(dotSize - 1).getStartTime();
    				}
    				int type = tag.getDisplayType();
    				int infoType = tag.getAdInfo().getType();
    				int effect = 0;
    				// iva-tip-sound maps to 1, iva-tip-wave to 2, anything else to 0; a nonzero
    				// effect selects its own message codes for both show and hide.
    				if (!TextUtils.isEmpty(tag.getTipEffect()) && tag.getTipEffect().equals("iva-tip-sound")) {
    					effect = 1;
    				}else if (!TextUtils.isEmpty(tag.getTipEffect()) && tag.getTipEffect().equals("iva-tip-wave")) {
    					effect = 2;
    				}
    				// Both bounds are inclusive, so a position equal to begin or end counts as
    				// inside.
    				if(begin>curPosition||end<curPosition){
    					if(tag.isShowing()){
    						tag.setShowing(false);
    						// Only a tag whose view is still registered gets a removal message;
    						// otherwise just its flag is cleared.
    						cn.com.zalrivik.venvy.card.IvaView tagView = owner.mShowTagViews.get(tag
    								.getTagId());
    						if(tagView!=null){
    							owner.mShowTagViews.remove(tag.getTagId());
        						Message msg = new Message();
        						msg.obj = tagView;
        						// Hide codes: 10013 for sound or wave tips, else 100001 for
        						// display type 0 and 10002 for any other type.
        						if(effect!=1 && effect!=2){
        							if (type==0) {
            							msg.what = 100001;
            							if(owner.mHander!=null)owner.mHander.sendMessage(msg);
            						}else {
            							msg.what = 10002;
            							if(owner.mHander!=null)owner.mHander.sendMessage(msg);
            						}
        						}else {
        							msg.what = 10013;
        							if(owner.mHander!=null)owner.mHander.sendMessage(msg);
        						}
	    						
    						}
    					}
    				}else{
    					if(!tag.isShowing()){
    						tag.setShowing(true);
    						Message msg = new Message();
    						Bundle bundle = new Bundle();
    						bundle.putString("tagId", tag.getTagId());
    						// A dot-only tag is placed at its first dot.
    						IvaSize place = size != null ? size : dots.get(0);
    						bundle.putDouble("x", place.getX());
    						bundle.putDouble("y", place.getY());
    						bundle.putInt("type", infoType);
    						boolean attachDots;
							// Dot lists are attached only for ad types 3, 4 and 5, and only when
							// nonempty.
							attachDots = infoType==3 || infoType==4|| infoType==5;
    						if(dotSize>0 && attachDots){
    							bundle.putSerializable("dots", (Serializable)dots);
    						}
    						msg.setData(bundle);
    						IvaMaterialAlt material ;
    						// Show codes: 10012 for sound or wave tips, else 10003 for display
    						// type 0 and 10004 for other types, which also get the title in the
    						// bundle.
    						if (effect==1 ||effect==2) {
    							msg.obj = tag;
    							msg.what = 10012;
    							if(owner.mHander!=null)owner.mHander.sendMessage(msg);
    						}else {
    							if(type==0){
    								msg.obj = tag;
    								msg.what = 10003;
    								if(owner.mHander!=null)owner.mHander.sendMessage(msg);
            					}else{
            						msg.obj = tag;
            						bundle.putString("title", tag.getTitle());
            						msg.what = 10004;
            						if(owner.mHander!=null)owner.mHander.sendMessage(msg);
            					}
    						}
    						// Icon and picture are fetched asynchronously once per entry into the
    						// window, each with a callback holding this monitor.
    						material = tag.getMaterial();
    						if(material!=null && material.getIcon()!=null){
    							IvaHttpClient.create(material.getIcon().getUrl(),null).execute(new TagIconLoadCallback(this));
    						}
    						if(material!=null && material.getPicture()!=null){
    							IvaHttpClient.create(material.getPicture().getUrl(),null).execute(new TagPictureLoadCallback(this));
    						}
    					}
    				}
    				
    				
    			}
    			// The sleep sets the polling rate; seek acceptance counts passes, so with a 250 ms
    			// rate a seek is taken on the fourth pass, roughly a second later.
    			Thread.sleep(owner.mRateTime);
    		}catch (Exception e) {
    			e.printStackTrace();
    		}
		}
    	
    }
}
