package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Text tip of type 9 (label, title and related message in a dark bubble) that rises into place.
 */
public final class SecondaryDefaultTipView extends DefaultTipView
{
    public SecondaryDefaultTipView(Context context, int ivaType)
    {
        super(context, ivaType);
    }

    /**
     * Starts half its height below its laid-out place and ends exactly there, so nothing has to
     * stay after the run.
     */
    @Override
    public final void runAnimation()
    {
        // Rises by half its own height over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.0F);
        translateAnimation.setDuration(500L);
        startAnimation(translateAnimation);
    }
}
