/*
 * The settling state. On entry it applies the animation config to the view and animates the
 * configured property to the position recorded when the drag started. When the velocity sign
 * matches the drag direction, it first overshoots past the config target. When the animation ends
 * it switches to IdleState. Until then every move and release is consumed and ignored.
 */
package cn.com.zalrivik.venvy.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

@SuppressLint("NewApi")
public final class SettleState implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, TouchState
{
	/**
	 * One interpolator is shared by every animator this state builds.
	 */
	protected final Interpolator interpolator;
	protected final float friction;
	protected final float springRate;
	protected final AnimationConfig config;
	final BaseTouchHandler owner;

	public SettleState(BaseTouchHandler parent){
		this.owner = parent;
		this.interpolator = new DecelerateInterpolator();

		this.friction = -2.0F;
		this.springRate = -4.0F;

		this.config = parent.createAnimationConfig();
	}

	/**
	 * The argument only sets the duration: 800 ms scaled by |value|/range, at least 200 ms. The
	 * end value is always the snapshot's start position. Example: with range 400, a value of 300
	 * gives 600 ms, while 50 gives 100 ms, raised to 200.
	 */
	private ObjectAnimator createAnimator(float value)
	{
		View view = this.owner.target.getView();

		float fraction = Math.abs(value) / this.config.range;

		float duration = 800.0F * fraction;

		ObjectAnimator animator = ObjectAnimator
				.ofFloat(view, this.config.property, new float[] { this.owner.state.position });

		animator.setDuration(Math.max((int) duration, 200));
		animator.setInterpolator(this.interpolator);
		animator.addUpdateListener(this);

		return animator;
	}

	@Override
	public final void enter(TouchState touchState){
		float overshootDuration = 0.0F;
		touchState.getStateId();

		View view = this.owner.target.getView();
		this.config.apply(view);

		Animator animator;
		// There is an overshoot only for a negative velocity on a forward drag or a positive
		// velocity on a reverse drag; zero or the other signs go straight back.
		if ((this.owner.velocity != 0.0F)
				&& ((this.owner.velocity >= 0.0F) || (!this.owner.state.reverse))
				&& ((this.owner.velocity <= 0.0F) || (this.owner.state.reverse))) {
			// Overshoot in the fling direction, then animate back to the resting position
			float duration = -this.owner.velocity / this.friction;
			if (duration >= 0.0F)
				overshootDuration = duration;

			// With a negative springRate this is target plus velocity squared over four, so it
			// never falls short of the target: a velocity of 2 gives target + 1.
			float overshootPosition = -this.owner.velocity * this.owner.velocity
					/ this.springRate + this.config.targetPosition;

			ObjectAnimator overshootAnimator = ObjectAnimator.ofFloat(view,
					this.config.property, new float[] { overshootPosition });

			overshootAnimator.setDuration((int) overshootDuration);
			overshootAnimator.setInterpolator(this.interpolator);
			overshootAnimator.addUpdateListener(this);

			// The return leg's duration comes from the overshoot position's magnitude.
			ObjectAnimator returnAnimator = createAnimator(overshootPosition);

			AnimatorSet animatorSet = new AnimatorSet();
			animatorSet.playSequentially(new Animator[] { overshootAnimator,
					returnAnimator });

			animator = animatorSet;
		} else {
			animator = createAnimator(this.config.targetPosition);
		}

		// The listener goes on the outer animator, so for a set onAnimationEnd fires once, after
		// both legs.
		animator.addListener(this);
		animator.start();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public final int getStateId() {
		return 3;
	}

	@Override
	public final boolean onRelease(){
        return true;
    }

	@Override
	public final void onAnimationCancel(Animator animator){
	}

	/**
	 * Animator also calls this after onAnimationCancel, so the handler returns to idle either way.
	 */
	@Override
	public final void onAnimationEnd(Animator animator) {
		this.owner.setState(this.owner.idleState);
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	public final void onAnimationStart(Animator animator){
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation){
		((Float) animation.getAnimatedValue()).floatValue();
	}
}
