/*
 * Holds the row's text view so QualityAdapter finds it once per inflated row.
 */
package cn.com.oblenex.venvy.adapter;

import android.widget.TextView;

public final class QualityViewHolder {
	public TextView qualityText;
}
