/*
 * Holds the values SettleState reads for its animation: the range that scales durations, the
 * resting target and the view property that gets animated.
 */
package cn.com.zalrivik.venvy.view;

import android.util.Property;
import android.view.View;

public abstract class AnimationConfig
{
	public float range;
	public float targetPosition;
	public Property<View, Float> property;

	protected AnimationConfig() {}

	protected abstract void apply(View view);
}
