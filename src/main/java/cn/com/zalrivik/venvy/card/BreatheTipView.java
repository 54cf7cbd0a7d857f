package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Text tip of the "iva-tip-breathe" style, which swells and shrinks for as long as it shows.
 */
public final class BreatheTipView extends DefaultTipView
{
    public BreatheTipView(Context context, int ivaType)
    {
        super(context, ivaType);
    }

    @Override
    public final void runAnimation()
    {
        // Swells to 1.1 and back every 2 s, without end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // Each half takes 1000 ms; REVERSE makes the second half shrink back.
        scaleAnimation.setDuration(1000L);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        // Runs until stopAnimations clears it.
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        startAnimation(scaleAnimation);
    }
}
