/*
 * Keeps one button checked in a ButtonGroup: on any change it unchecks the id checked before, then
 * checks the button that changed.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;
import android.widget.CompoundButton;

final class RadioCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final ButtonGroup group;

	private RadioCheckListener(ButtonGroup buttonGroup) {
		this.group = buttonGroup;
	}

	RadioCheckListener(ButtonGroup buttonGroup, byte ignored) {
		this(buttonGroup);
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The updating flag makes the onCheckedChanged call fired by unchecking the old button
		// return at once instead of re-entering this logic.
		if (!group.updating) {
			group.updating = true;

			if (group.checkedId != View.NO_ID) {
				group.uncheck(group.checkedId);
			}

			group.updating = false;

			group.check(buttonView.getId());
		}
	}
}
