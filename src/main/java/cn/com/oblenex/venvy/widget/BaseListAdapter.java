package cn.com.oblenex.venvy.widget;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose changes notify views on the next message loop pass.
 */
public class BaseListAdapter extends BaseAdapter {
	protected List items;

	protected BaseListAdapter() {
		if (null == this.items) {
			this.items = new ArrayList();
		}
	}

	public final void addAll(List list) {
		this.items.addAll(list);
		// Posting with a 0 delay defers the notify until after the current message; the calling
		// thread needs a Looper.
		new Handler()
				.postDelayed(new NotifyOnAddAllRunnable(this), 0);
	}

	public final void add(Object item) {
		this.items.add(item);
		new Handler().postDelayed(new NotifyOnAddRunnable(this),
				0);
	}

	public final void clear() {
		this.items.clear();
		new Handler().postDelayed(new NotifyOnClearRunnable(this),
				0);
	}

	@Override
	public int getCount() {
		// An empty list gives a count of 0.
		return null == this.items ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Subclasses must override; the base version returns no row.
		return null;
	}
}
