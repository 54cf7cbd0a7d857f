/*
 * BaseTouchHandler routes moves and releases to the current state and calls enter with the
 * previous state on every switch.
 */
package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;

public interface TouchState
{
	int getStateId();

	boolean onRelease();

	boolean onTouchEvent(MotionEvent event);

	void enter(TouchState previous);
}
