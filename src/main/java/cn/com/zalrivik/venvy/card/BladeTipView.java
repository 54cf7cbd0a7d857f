package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Text tip of the "iva-tip-blade" style, which opens sideways from its left edge like a blade.
 */
public final class BladeTipView extends DefaultTipView
{
    public BladeTipView(Context context, int ivaType)
    {
        super(context, ivaType);
    }

    @Override
    public final void runAnimation()
    {
        // Width grows from 0 to full from the left edge over 400 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F);
        // Opens fast and slows toward full width.
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(400L);
        startAnimation(scaleAnimation);
    }
}
