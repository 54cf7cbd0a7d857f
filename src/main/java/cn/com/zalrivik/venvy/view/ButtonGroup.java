package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio group whose buttons may sit anywhere inside its children; at most one is checked.
 */
public final class ButtonGroup extends LinearLayout {
    /**
     * Set while the group changes a button itself, so the check listener ignores that change.
     */
    boolean updating = false;
    /**
     * View.NO_ID while no button is checked.
     */
    int checkedId = View.NO_ID;
    CompoundButton.OnCheckedChangeListener checkListener;

    public ButtonGroup(Context context) {
        super(context);
        checkListener = new RadioCheckListener(this, (byte) 0);
        setOnHierarchyChangeListener(new RadioHierarchyListener(this, (byte) 0));
    }

    final void check(int id) {
        // checkedId changes only after the button is checked.
        updating = true;
        setButtonChecked(id, true);
        updating = false;
        checkedId = id;
    }

    final void uncheck(int id) {
        // Neither sets updating nor resets checkedId, so the check listener sees this change.
        setButtonChecked(id, false);
    }

    private void setButtonChecked(int id, boolean checked) {
        View view = findViewById(id);
        // An id that is missing or that is not a radio button is ignored.
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    /**
     * The radio buttons in the view and below it.
     */
    final List<RadioButton> findButtons(View child) {
        List<RadioButton> buttons = new ArrayList<RadioButton>();
        // Buttons are returned depth first, in child order.
        if (child instanceof RadioButton) {
            buttons.add((RadioButton) child);
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                buttons.addAll(findButtons(group.getChildAt(i)));
            }
        }
        return buttons;
    }
}
