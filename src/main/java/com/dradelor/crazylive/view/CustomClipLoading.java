/*
 * Draws a primary-colour bar that grows from the left edge and starts over, redrawing itself every
 * 50 ms while it is visible. onDraw clips the colour to the current level, draws it, and then
 * advances the level for the next frame.
 */
package com.dradelor.crazylive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.dradelor.crazylive.R;

/**
 * 启动页的加载条：显示时一条色块从左向右循环填满
 */
public class CustomClipLoading extends View {

    private static final int MAX_LEVEL = 10000;
    private static final int STEP = 500;
    private final ClipDrawable mClipDrawable;
    private int mLevel;

    public CustomClipLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClipDrawable = new ClipDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.colorPrimary)),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipDrawable.setBounds(0, 0, getWidth(), getHeight());
        mClipDrawable.setLevel(mLevel);
        mClipDrawable.draw(canvas);
        // Once the view is not VISIBLE, no further redraw is scheduled and the level stays where
        // it is until something invalidates the view again.
        if (getVisibility() == View.VISIBLE) {
            // The level steps by 500 out of 10000 and wraps modulo 10500, so 9500 goes to 10000 (a
            // full bar) and then to 0. That gives 21 frames per cycle, about 1.05 s at 50 ms each.
            mLevel = (mLevel + STEP) % (MAX_LEVEL + STEP);
            postInvalidateDelayed(50);
        }
    }
}
