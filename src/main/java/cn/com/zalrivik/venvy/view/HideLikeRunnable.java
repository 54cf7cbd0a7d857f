/*
 * Posted after a like click to hide the panel's like feedback view, reached through the click
 * listener's parent chain.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class HideLikeRunnable implements Runnable{
	final PageLikeClickListener parent;
	HideLikeRunnable(PageLikeClickListener parent){
		this.parent = parent;
	}
	@Override
	public final void run(){
		parent.parent.panel.likeFeedback.setVisibility(View.GONE);
	}
}
