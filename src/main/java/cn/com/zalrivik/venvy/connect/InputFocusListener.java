package cn.com.zalrivik.venvy.connect;

import android.view.View;

/**
 * Tells the player when the chat input's field takes the focus for typing, so it pauses; a send
 * plays it again.
 */
final class InputFocusListener implements View.OnFocusChangeListener {
    final IvaView owner;

    InputFocusListener(IvaView ivaView) {
        this.owner = ivaView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only gaining the focus counts; losing it tells nothing. With no listener set, the event
        // is dropped.
        if (hasFocus && owner.mShowKeyboardListener != null) {
            owner.mShowKeyboardListener.onShowKeyboard();
        }
    }
}
