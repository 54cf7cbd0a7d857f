/*
 * A ScrollView that reports every scroll position change to one optional observer, after the
 * default handling has run.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.widget.ScrollView;

import cn.com.zalrivik.venvy.listener.ScrollObserver;

public final class ObservableScrollView extends ScrollView{
	private ScrollObserver scrollListener = null;

	public ObservableScrollView(Context context){
		super(context);
	}

	/**
	 * Replaces any earlier observer; passing null stops the notifications.
	 */
	public final void setScrollListener(ScrollObserver scrollListener){
		this.scrollListener = scrollListener;
	}


	@Override
	protected final void onScrollChanged(int l, int t, int oldl, int oldt){
		super.onScrollChanged(l, t, oldl, oldt);

		if (this.scrollListener != null)
			this.scrollListener.onScrolled(this);
	}
}
