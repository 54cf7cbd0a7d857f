/*
 * An ImageView whose onDraw catches any exception thrown by the superclass drawing, so a failed
 * draw leaves that frame unpainted instead of propagating.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

public final class AdImageView extends ImageView {

	public AdImageView(Context context) {
		super(context);
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		try{
			super.onDraw(canvas);
		}catch (Exception e){
		}
	}
}
