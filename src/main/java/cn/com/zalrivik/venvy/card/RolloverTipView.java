package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Text tip of the "iva-tip-rollover" style, which rolls down from its top edge.
 */
public final class RolloverTipView extends DefaultTipView
{
    public RolloverTipView(Context context, int ivaType)
    {
        super(context, ivaType);
    }

    /**
     * Each call starts again from zero height and cuts off any run already going.
     */
    @Override
    public final void runAnimation()
    {
        // Height grows from 0 to full from the top edge over 600 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.0F);
        // A pivot at 0 of its own height pins the top edge; scale y 0 makes the tip start
        // invisible.
        scaleAnimation.setDuration(600L);
        startAnimation(scaleAnimation);
    }
}
