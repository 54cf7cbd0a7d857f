/*
 * A pager adapter over a fixed list of prebuilt views. Each page is the list entry at its
 * position: it is added to the container when instantiated and removed when destroyed.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import android.support.v4.view.PagerAdapter;

public final class ViewListAdapter extends PagerAdapter{
	/**
	 * The list is kept as given; changes to it only reach the pager after notifyDataSetChanged.
	 */
	private List<View> views;
	public ViewListAdapter(List<View> views){
		this.views = views;
	}

	@Override
	public final void destroyItem(View view, int position, Object object) {
		((ViewGroup)view).removeView(this.views.get(position));
	}

	@Override
	public final int getCount(){
		return views.size();
	}

	@Override
	public final Object instantiateItem(View view, int position){
		((ViewGroup)view).addView(this.views.get(position), 0);
		return this.views.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object){
		return view == object;
	}
}
