/*
 * Start data shared by the touch states: direction, start position and the pointer id that owns
 * the drag.
 */
package cn.com.zalrivik.venvy.view;

public final class TouchSnapshot{
	protected boolean reverse;
	protected float position;
	protected int pointerId;

	protected TouchSnapshot() {}
}
