/*
 * Builds a touch handler for a ScrollView by wrapping the view in a ScrollViewTarget, and returns
 * it typed as TagMarker.
 */
package cn.com.zalrivik.venvy.view;

import android.widget.ScrollView;

public final class ScrollTouchFactory
{
	public static TagMarker create(ScrollView scrollView)
	{
		return new ScrollTouchHandler(new ScrollViewTarget(scrollView));
	}
}
