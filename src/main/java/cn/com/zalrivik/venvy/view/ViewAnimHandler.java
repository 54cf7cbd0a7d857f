/*
 * Handler that plays a CardViewV's reveal steps, one per message code from 1 to 6; whoever sends
 * the messages sets their order and timing. Codes 1, 2 and 4 show views and start the owner's
 * prepared animators, 3 starts the wave and fades a view out, 5 slides a view in, and 6 resets the
 * owner through CardViewV.resetState. Codes outside 1 to 6 are ignored.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.zalrivik.venvy.anim.animator.AnimatorHelper;
import cn.com.zalrivik.venvy.anim.animator.AnimatorSet;
import cn.com.zalrivik.venvy.layout.Side;

final class ViewAnimHandler extends Handler {
    final CardViewV owner;

    ViewAnimHandler(CardViewV cardV) {
        owner = cardV;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.firstView.setVisibility(View.VISIBLE);
                owner.firstAnimator.start();
                break;

            case 2:
                owner.secondView.setVisibility(View.VISIBLE);
                owner.secondAnimator.start();
                break;

            case 3:
                owner.waveImage.startWave();

                // The fade takes alpha from 1 to 0 over one second while the wave runs.
                AnimatorSet fadeSet = new AnimatorSet();
                AnimatorHelper fadeAnimator = AnimatorHelper.ofFloat(owner.fadeView, "alpha", new float[]{1.0F, 0.0F});
                fadeAnimator.setDuration(1000L);
                fadeSet.play(fadeAnimator);
                fadeSet.start();
                break;

            case 4:
                owner.thirdView.setVisibility(View.VISIBLE);
                owner.fourthView.setVisibility(View.VISIBLE);
                owner.thirdAnimator.start();
                break;

            case 5:
                owner.fifthView.setVisibility(View.VISIBLE);
                owner.slideView.setVisibility(View.VISIBLE);

                // The view starts one slide distance off to the side and returns to 0; with a
                // distance of 200, LEFT starts at -200 and any other direction at +200.
                if (owner.direction == Side.LEFT) {
                    AnimatorHelper slideInAnimator = AnimatorHelper.ofFloat(owner.slideView, "translationX", new float[] {-1.0F * owner.getSlideDistance(), 0.0F});
                    slideInAnimator.setDuration(1000L);
                    slideInAnimator.start();
                } else {
                    AnimatorHelper slideInAnimator = AnimatorHelper.ofFloat(owner.slideView, "translationX", new float[] {1.0F * owner.getSlideDistance(), 0.0F});
                    slideInAnimator.setDuration(1000L);
                    slideInAnimator.start();
                }
                owner.slideAnimator.start();
                break;

            case 6:
                CardViewV.resetState(owner);
                break;
        }
    }
}
