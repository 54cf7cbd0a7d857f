package cn.com.oblenex.venvy.widget;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose changes notify views right after the current message.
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
		// Posting at the front of the queue runs the notify right after the current message, ahead
		// of a layout pass that is already queued; the calling thread needs a Looper.
		new Handler()
				.postAtFrontOfQueue(new NotifyOnAddAllRunnable(this));
	}

	public final void add(Object item) {
		this.items.add(item);
		new Handler().postAtFrontOfQueue(new NotifyOnAddRunnable(this));
	}

	public final void clear() {
		this.items.clear();
		new Handler().postAtFrontOfQueue(new NotifyOnClearRunnable(this));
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
