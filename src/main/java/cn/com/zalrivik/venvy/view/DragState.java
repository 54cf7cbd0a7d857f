/*
 * The dragging state. Each accepted move turns the detector's delta into a new position, divided
 * by three when moving the same way the drag started and left unscaled when moving back. The
 * position goes to onFling while the velocity is tracked. If the drag crosses back over its start,
 * onDrag receives the start position and the handler returns to idle. A release, or a move from a
 * different pointer, switches to settling.
 */
package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;
import android.view.View;

public final class DragState implements TouchState
{
	final TouchDetector detector;
	final BaseTouchHandler owner;
	protected final float oppositeDirectionScale;
	protected final float sameDirectionScale;
	int stateId;

	public DragState(BaseTouchHandler parent)
	{
		this.owner = parent;
		this.detector = parent.createDetector();

		this.sameDirectionScale = 3.0F;
		this.oppositeDirectionScale = 1.0F;
		
	}

	@Override
	public final void enter(TouchState touchState){
		touchState.getStateId();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event){
		// A move whose first pointer is not the one IdleState recorded ends the drag and starts
		// settling.
		if (this.owner.state.pointerId != event.getPointerId(0)){
			this.owner.setState(this.owner.settleState);
		}else{
			View view = this.owner.target.getView();
			if (this.detector.accepts(view, event))
			{
				float offset;
				float newPosition;
				// Example: a delta of 30 in the start direction adds 10 to the detector position,
				// while a delta of 30 against it adds the full 30.
				if (this.detector.reverse == this.owner.state.reverse) {
					offset = this.detector.delta / this.sameDirectionScale;
					newPosition = this.detector.position + offset;
				} else {
					offset = this.detector.delta / this.oppositeDirectionScale;
					newPosition = this.detector.position + offset;
				}

				// Dragged back past the start position: finish and return to idle
				if (((this.owner.state.reverse) && (!this.detector.reverse) && (newPosition <= this.owner.state.position))
						|| ((!this.owner.state.reverse) && (this.detector.reverse) && (newPosition >= this.owner.state.position)))
				{
					this.owner.onDrag(view, this.owner.state.position, event);
					this.owner.setState(this.owner.idleState);
				}else{
					// Stops parents such as a scroll container from intercepting the rest of this
					// gesture.
					if (view.getParent() != null)
						view.getParent().requestDisallowInterceptTouchEvent(true);

					// Velocity is the offset per millisecond since the oldest batched sample in
					// this event, e.g. an offset of 10 over 16 ms gives 0.625; a zero interval
					// keeps the previous velocity.
					long elapsed = event.getEventTime() - event.getHistoricalEventTime(0);
					if (elapsed > 0L)
						this.owner.velocity = (offset / elapsed);

					this.owner.onFling(view, newPosition);
				}
			}
		}

		// Every move is consumed, even one the detector rejects.
		return true;
	}

	@Override
	public final int getStateId()
	{
		return this.stateId;
	}

	@Override
	public final boolean onRelease(){
		this.owner.setState(this.owner.settleState);
		return true;
	}
}
