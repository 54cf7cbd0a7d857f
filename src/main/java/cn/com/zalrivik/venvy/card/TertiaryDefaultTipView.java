package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Text tip of types 101 to 103 (label, title and related message in a dark bubble) that zooms in.
 */
public final class TertiaryDefaultTipView extends DefaultTipView
{
    public TertiaryDefaultTipView(Context context, int ivaType)
    {
        super(context, ivaType);
    }

    @Override
    public final void runAnimation()
    {
        // Grows from 0.6 to full size about its centre over 500 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.6F, 1.0F, 0.6F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // Pivot 0.5, 0.5 keeps the centre still; a tip 200 px wide starts 120 px wide.
        scaleAnimation.setDuration(500L);
        startAnimation(scaleAnimation);
    }
}
