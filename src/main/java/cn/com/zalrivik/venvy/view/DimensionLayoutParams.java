/*
 * LinearLayout params that default to wrap_content in both directions; when inflated from XML, a
 * missing layout_width or layout_height falls back to WRAP_CONTENT instead of being required.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class DimensionLayoutParams extends LinearLayout.LayoutParams
{
	public DimensionLayoutParams()
	{
		super(WRAP_CONTENT, WRAP_CONTENT);
	}

	public DimensionLayoutParams(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected final void setBaseAttributes(TypedArray array,
                                           int widthAttr, int heightAttr)
	{
		// hasValue is checked first because TypedArray.getLayoutDimension with a name throws when
		// the attribute is absent.
		if (array.hasValue(widthAttr)){
			this.width = array.getLayoutDimension(widthAttr, "layout_width");
		}else{
			this.width = WRAP_CONTENT;
		}
		if (array.hasValue(heightAttr)){
			this.height = array.getLayoutDimension(heightAttr, "layout_height");
		}else{
			this.height = WRAP_CONTENT;
		}
	}
}
