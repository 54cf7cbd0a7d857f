/*
 * Shows its image cropped to a circle. Each draw rebuilds a clip path centred in the view, with a
 * radius of half the shorter side, clips the canvas to it, lets ImageView draw, and then restores
 * the canvas so the clip does not outlive this draw.
 */
package com.dradelor.crazylive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class EaseImageView extends ImageView {

    private final Path mClipPath = new Path();

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // On a 100 × 60 view, the circle is centred at (50, 30) with a radius of 30.
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
