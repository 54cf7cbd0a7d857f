/*
 * Shows each quality entry of the inherited item list as one text row. It inflates the row layout
 * by name and caches its text view in a QualityViewHolder stored as the row's tag, so recycled
 * rows skip the lookup.
 */
package cn.com.oblenex.venvy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.oblenex.venvy.util.ResourceUtils;
import cn.com.oblenex.venvy.widget.BaseListAdapter;

public final class QualityAdapter extends BaseListAdapter {
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		QualityViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					ResourceUtils.getLayoutId(parent.getContext(),
							"venvy_video_item_quality_sdk"),
							parent, false);
			holder = new QualityViewHolder();
			holder.qualityText = (TextView) convertView.findViewById(ResourceUtils.getViewId(parent.getContext(),"quality_text"));
			convertView.setTag(holder);
			} else {
			holder = (QualityViewHolder) convertView.getTag();
		}
		// Items must be CharSequence values, since the cast throws ClassCastException for anything
		// else.
		holder.qualityText.setText((CharSequence) items.get(position));
		return convertView;
	}
}
