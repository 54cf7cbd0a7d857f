/*
 * Handles a click on the like button for one pager page. It forwards the current tag value,
 * disables the button, shows the feedback and that page's count, and saves the page as liked in
 * preferences. It then tints the icon and hides the feedback 500 ms later.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.Prefs;
import cn.com.zalrivik.venvy.util.ResourceIds;

final class PageLikeClickListener implements View.OnClickListener{
	final PageSelectedListener parent;
	private final int index;
	PageLikeClickListener(PageSelectedListener parent, int index){
		this.parent = parent;
		this.index = index;
	}

	@Override
	public final void onClick(View view)
	{
		// Any exception abandons the remaining steps without a report, which can leave the panel
		// partly updated.
		try
		{
			// The current tag value is forwarded only when a listener is set and it is non-empty.
			if ((parent.panel.listener != null) && (!TextUtils.isEmpty(parent.panel.currentTagValue))) {
				parent.panel.listener.onClick(parent.panel.currentTagValue);
			}
			// Disabling the button stops a second like on this page until PageSelectedListener
			// re-enables it.
			parent.panel.likeButton.setEnabled(false);
			parent.panel.likeFeedback.setVisibility(View.VISIBLE);
			// The count changes only when counts exist and a subtitle is shown; index must lie
			// inside likeCounts.
			if ((parent.panel.likeCounts != null) && (parent.panel.subtitle.length() > 0)){
				parent.panel.likeCounts[index] += 1;
				parent.panel.likeCount.setText(parent.panel.likeCounts[index]+ "");
			}
			parent.panel.likeCount.setVisibility(View.VISIBLE);
			parent.panel.refreshLikes();
			Prefs.saveBooleanToPrefs(parent.panel.mContext,
					parent.panel.prefName, parent.panel.mTagId + this.index, true);

			parent.panel.likeButton.setTintedImage(
					ResourceIds.getDrawableOrMipmapId(parent.panel.resourceContext, "venvy_iva_sdk_icon_like"),
					ThemeColor.getColor());

			// new Handler() binds to the calling thread's looper, so the hide runs on the thread
			// that delivered the click.
			new Handler().postDelayed(new HideLikeRunnable(this), 500L);

		} catch (Exception e) {
		}
	}
}
