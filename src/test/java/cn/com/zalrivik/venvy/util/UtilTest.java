/*
 * Checks that the three dp-to-pixel helpers agree, that each spinner factory gives an endlessly
 * repeating rotation, and that isFastClick reports a repeat within its window but not after 1.1 s.
 */
package cn.com.zalrivik.venvy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void theThreeDpNamesGiveTheSamePixels() {
        Context context = RuntimeEnvironment.getApplication();
        // With density 1.5, 10 dp becomes 10 × 1.5 = 15 px under each of the three names.
        context.getResources().getDisplayMetrics().density = 1.5f;
        assertEquals(15, DensityUtils.dip2px(context, 10));
        assertEquals(15, DensityUtils.dpToPx(context, 10));
        assertEquals(15, DensityUtils.dipToPx(context, 10));
    }

    @Test
    public void theThreeSpinnerNamesGiveAnEndlessTurn() {
        for (Animation spinner : new Animation[]{AnimationFactory.createRotateAnimation(),
                AnimationFactory.getRotateAnimation(), AnimationFactory.createLoadingAnimation()}) {
            assertTrue(spinner instanceof RotateAnimation);
            assertEquals(Animation.INFINITE, spinner.getRepeatCount());
        }
    }

    @Test
    public void aSecondClickWithinASecondIsFast() throws Exception {
        // The first call's result is ignored; it only sets the time the second call is measured
        // from.
        AnimationFactory.isFastClick();
        assertTrue(AnimationFactory.isFastClick());
        // 1100 ms of real time is past the one-second window, so the next call counts as a new
        // click.
        Thread.sleep(1100);
        assertFalse(AnimationFactory.isFastClick());
    }
}
