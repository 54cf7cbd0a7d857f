/*
 * Decides whether an event counts for the current state; after a true result, callers read delta,
 * position and reverse from it.
 */
package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;
import android.view.View;

public abstract class TouchDetector{
	public float delta;
	public float position;
	public boolean reverse;

	protected TouchDetector() {}

	protected abstract boolean accepts(View view, MotionEvent event);
}
