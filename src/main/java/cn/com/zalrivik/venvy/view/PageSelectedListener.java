/*
 * Reacts to a page change on the shared AdController. It restarts a delayed message 0 and clears,
 * then refills, the title and subtitle. It swaps which of each page's two views is visible and
 * restores or resets the like button from saved preferences. For pages 0 to 2 it then passes the
 * primary and secondary urls of one material to UrlPinger threads. Any exception is swallowed,
 * leaving a partly updated panel as it stands.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.Prefs;
import cn.com.zalrivik.venvy.util.ResourceIds;
import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageSelectedListener implements OnPageChangeListener
{
	final AdController panel;

	PageSelectedListener(AdController panel)
	{
		this.panel = panel;
	}

	@Override
	public final void onPageSelected(int position)
	{
		try
		{
			// Removing pending message 0 before sending it again keeps a single 3-second timer
			// that restarts on every page change.
			panel.handler.removeMessages(0);
			panel.handler.sendEmptyMessageDelayed(0,3000L);
			// Cleared first, so a page with no title or subtitle entry shows blank text rather
			// than the previous page's text.
			panel.title.setText("");
			panel.subtitle.setText("");
			// imageViews and cardViews must hold at least pages.size() entries.
			for (int i = 0; i < panel.pages.size(); i++)
			{
				// Every page first shows its card view; the check further down flips the other
				// pages to their image view, so only the selected page keeps its card.
				panel.imageViews.get(i).setVisibility(View.INVISIBLE);
				panel.cardViews.get(i).setVisibility(View.VISIBLE);
				// Titles, subtitles, ids and tag values are each bounds-checked, because those
				// lists may be shorter than pages.
				if (i < panel.ids.size()){
					if (position == i){
						if (panel.titles.size() > i)
							panel.title.setText(panel.titles.get(i));
						if (panel.subtitles.size() > i)
							panel.subtitle.setText(panel.subtitles.get(i));
						if (panel.ids.size() > i)
							panel.currentId = panel.ids.get(i);
						if (i < panel.tagValues.size())
							panel.currentTagValue = panel.tagValues.get(i);
						// The like flag is keyed by mTagId combined with the page position, the
						// same key PageLikeClickListener writes.
						if (Prefs.getBoolean(panel.mContext, panel.prefName, panel.mTagId + position )){
							if ((panel.likeCounts != null) && (panel.subtitle.length() > 0))
								panel.likeCount.setText(panel.likeCounts[i]+"");
							panel.likeCount.setVisibility(View.VISIBLE);
							panel.likeButton.setEnabled(false);
							panel.likeButton.setTintedImage(
									ResourceIds.getDrawableOrMipmapId(panel.resourceContext, "venvy_iva_sdk_icon_like"),
									ThemeColor.getColor());
						}else{
							// Not yet liked: hide the count, show the plain icon and attach a
							// click listener bound to this position.
							panel.likeCount.setVisibility(View.INVISIBLE);
							panel.likeButton.setIcon(
									ResourceIds.getDrawableOrMipmapId(panel.resourceContext, "venvy_iva_sdk_icon_like"));
							panel.likeButton.setEnabled(true);
							// A new listener is attached on each selection and replaces the one
							// from the previous page.
							panel.likeButton.setOnClickListener(new PageLikeClickListener(this, position));
						}
					}
				}
				if (position != i){
					panel.imageViews.get(i).setVisibility(View.VISIBLE);
					panel.cardViews.get(i).setVisibility(View.INVISIBLE);
				}
			}
			// Fire the tracking urls of the material shown on the selected page
			if (position == 0){
				// Page p uses material 2p. Page 0 needs at least two materials, page 1 four and
				// page 2 six; with fewer, the method returns without pinging. Pages above 2 ping
				// nothing.
				if (panel.materials.size() < 2){
					return;
				}
				if (panel.materials.get(0).getPrimary() != null){
					if (!TextUtils.isEmpty(panel.materials.get(0).getPrimary().getUrl()))
						new Thread(new UrlPinger(panel, panel.materials.get(0).getPrimary().getUrl())).start();
				}
				if (panel.materials.get(0).getSecondary() != null){
					if (!TextUtils.isEmpty(panel.materials.get(0).getSecondary().getUrl()))
						new Thread(new UrlPinger(panel, panel.materials.get(0).getSecondary().getUrl())).start();
				}
			}else if (position == 1){
				if (panel.materials.size() < 4){
					return;
				}
				if (panel.materials.get(2).getPrimary() != null){
					if (!TextUtils.isEmpty(panel.materials.get(2).getPrimary().getUrl()))
						new Thread(new UrlPinger(panel, panel.materials.get(2).getPrimary().getUrl())).start();
				}
				if (panel.materials.get(2).getSecondary() != null){
					if (!TextUtils.isEmpty(panel.materials.get(2).getSecondary().getUrl()))
						new Thread(new UrlPinger(panel, panel.materials.get(2).getSecondary().getUrl())).start();
				}
			}else if (position == 2){
				if (panel.materials.size() < 6){
					return;
				}
				if (panel.materials.get(4).getPrimary() != null){
					if (!TextUtils.isEmpty(panel.materials.get(4).getPrimary().getUrl()))
						new Thread(new UrlPinger(panel, panel.materials.get(4).getPrimary().getUrl())).start();
				}
				if (panel.materials.get(4).getSecondary() != null){
					if (!TextUtils.isEmpty(panel.materials.get(4).getSecondary().getUrl()))
						new Thread(new UrlPinger(panel, panel.materials.get(4).getSecondary().getUrl())).start();
				}
			}
		}catch(Exception e){
		}
	}

	/**
	 * Scroll progress is ignored; only completed selections update the panel.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}
}
