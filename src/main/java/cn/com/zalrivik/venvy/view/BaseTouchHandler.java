/*
 * A touch listener that moves a view through a small state machine. It starts idle, switches to
 * dragging when IdleState accepts a move, then settles through an animation before returning to
 * idle. Each state receives moves and releases through onTouch and changes state with setState.
 * The states share the TouchSnapshot, the target and the velocity field kept here. Subclasses
 * supply the detector, the animation config and the drag and fling callbacks.
 */
package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;
import android.view.View;

public abstract class BaseTouchHandler implements View.OnTouchListener, TagMarker
{
	protected final TouchSnapshot state;
	protected final PlayerOverlay target;
	protected final SettleState settleState;
	protected final DragState dragState;
	protected final IdleState idleState;
	protected AdMarker flingConfig;
	protected CardMarker dragConfig;

	protected float velocity;

	protected TouchState currentState;

	public BaseTouchHandler(PlayerOverlay target){
		this.state = new TouchSnapshot();
		this.flingConfig = new EmptyAdMarker();
		this.dragConfig = new EmptyCardMarker();

		this.target = target;

		// The states call createDetector and createAnimationConfig while this constructor runs,
		// before any subclass constructor body, so those implementations must not depend on
		// subclass fields.
		this.settleState = new SettleState(this);
		this.dragState = new DragState(this);
		this.idleState = new IdleState(this);

		this.currentState = this.idleState;
	}

	protected abstract void onFling(View view, float progress);

	protected abstract void onDrag(View view, float position,
			MotionEvent event);

	/**
	 * The new state is stored before enter runs, so events routed during enter reach it; enter
	 * receives the state being left.
	 */
	protected final void setState(TouchState state)
	{
		TouchState previous = this.currentState;

		this.currentState = state;

		this.currentState.enter(previous);
	}

	protected abstract TouchDetector createDetector();

	protected abstract AnimationConfig createAnimationConfig();

	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		boolean consumed = false;

		// Only MOVE, UP and CANCEL reach the current state; ACTION_DOWN and any other action
		// return false.
		switch (event.getAction())
		{
		case MotionEvent.ACTION_MOVE:
		{
			consumed = this.currentState.onTouchEvent(event);
		}
		break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		{
			consumed = this.currentState.onRelease();
		}
		break;
		}

		return consumed;
	}
}
