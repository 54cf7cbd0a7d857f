/*
 * The resting state. A move starts a drag only when the detector accepts it and the target allows
 * that direction: reverse needs isReady and forward needs isPlaying. It records the pointer, start
 * position and direction in the shared snapshot, then switches to DragState.
 */
package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;
import android.view.View;

public final class IdleState implements TouchState
{
	final TouchDetector detector;
	final BaseTouchHandler owner;

	public IdleState(BaseTouchHandler parent){
		this.owner = parent;
		this.detector = parent.createDetector();
	}

	@Override
	public final void enter(TouchState touchState){
		touchState.getStateId();
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event){
		boolean handled = false;
		View view = this.owner.target.getView();

		if ((this.detector.accepts(view, event)) &&
				((((this.owner.target.isReady()) && (this.detector.reverse))) || ((this.owner.target.isPlaying()) && (!this.detector.reverse))))
		{
			this.owner.state.pointerId = event.getPointerId(0);
			this.owner.state.position = this.detector.position;
			this.owner.state.reverse = this.detector.reverse;
			this.owner.setState(this.owner.dragState);
			// Forwarding the starting event lets the first move already move the view instead of
			// being dropped.
			handled = this.owner.dragState.onTouchEvent(event);
		}

		return handled;
	}

	@Override
	public final int getStateId(){
		return 0;
	}

	@Override
	public final boolean onRelease(){
        // A release while idle is not consumed.
        return false;
    }
}
