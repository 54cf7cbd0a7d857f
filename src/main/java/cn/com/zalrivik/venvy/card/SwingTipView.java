package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

/**
 * Text tip of the "iva-tip-swing" style, which swings from its top centre.
 */
public final class SwingTipView extends DefaultTipView
{
    public SwingTipView(Context context, int ivaType)
    {
        super(context, ivaType);
    }

    @Override
    public final void runAnimation()
    {
        // Swings 10 degrees each way, twice, over 1 s.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 10.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.0F);
        // CycleInterpolator(2) maps time to a sine over two periods, so the angle goes 0, +10, 0,
        // -10, 0 twice and ends at 0.
        rotateAnimation.setInterpolator(new CycleInterpolator(2.0F));
        rotateAnimation.setDuration(1000L);
        startAnimation(rotateAnimation);
    }
}
