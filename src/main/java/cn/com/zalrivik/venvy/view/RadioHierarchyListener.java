/*
 * Watches children added to or removed from the ButtonGroup itself. For each radio button found in
 * an added child, it gives the button an id if it has none and attaches the group's check
 * listener. On removal it detaches that listener. Every event then goes on to an optional
 * delegate.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.List;

final class RadioHierarchyListener implements ViewGroup.OnHierarchyChangeListener
{
	ViewGroup.OnHierarchyChangeListener delegate;
	final ButtonGroup group;

	private RadioHierarchyListener (ButtonGroup buttonGroup) {
		this.group = buttonGroup;
	}

	RadioHierarchyListener (ButtonGroup buttonGroup, byte ignored) {
		this(buttonGroup);
	}

	@Override
	@SuppressLint({ "NewApi" })
	public final void onChildViewAdded(View parent, View child)
	{
		// Only the group's own events are wired; events reported for other parents are just
		// forwarded.
		if (parent == group) {
			List<RadioButton> buttons = group.findButtons(child);
			if ((buttons != null) && (buttons.size() > 0)){
				for (RadioButton button : buttons){
					if (button.getId() == View.NO_ID){
						// View.generateViewId exists from API 17; on older versions a button
						// without an id keeps NO_ID.
						if (Build.VERSION.SDK_INT >= 17){
							button.setId(View.generateViewId());
						}
					}
					// Attaching the group's check listener is what ties this button to the
					// one-checked rule.
					button.setOnCheckedChangeListener(this.group.checkListener);
				}
			}
		}
		// The delegate runs after the group's own wiring.
		if (this.delegate != null)
			this.delegate.onChildViewAdded(parent, child);
	}

	@Override
	public final void onChildViewRemoved(View parent, View child){
		if (parent == this.group){
			List<RadioButton> buttons = this.group.findButtons(child);
			if ((buttons != null) && (buttons.size() > 0)){
				for (RadioButton button : buttons){
					button.setOnCheckedChangeListener(null);
				}
			}
		}
		if (this.delegate != null)
			this.delegate.onChildViewRemoved(parent, child);
	}
}
