/*
 * Builds a horizontal bar on a translucent black background with a square close icon, a
 * single-line white text field that fills the spare width, and a send button, all centred
 * vertically. Clicks go to the close and send click listeners built with the panel. onMessageSent
 * and onCloseClicked both drop the soft keyboard from the field's window, and only the close path
 * also hides the panel. The send and close setters only store their listener, while the focus
 * listener goes straight onto the text field.
 */
package cn.com.zalrivik.venvy.card;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceIds;
import cn.com.zalrivik.venvy.view.AdImageView;

/**
 * Chat input over the video: a close button, a text field and a send button in one row.
 */
public final class InputPanel extends LinearLayout
{
    /**
     * Its window token is the one hideKeyboard passes to the input method manager.
     */
    EditText inputText;
    OnSendListener sendListener;
    OnCloseListener closeListener;

    public InputPanel(Context context)
    {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#C8000000"));
        // One side length in pixels, used for the square close icon and for the send button's
        // height.
        int size = DensityUtils.dip2px(context, 36.0F);
        AdImageView closeIcon = new AdImageView(context);
        closeIcon.setImageResource(ResourceIds.getDrawableId(context, "venvy_iva_sdk_icon_cancel"));
        closeIcon.setOnClickListener(new CloseClickListener(this));
        addView(closeIcon, new LinearLayout.LayoutParams(size, size));
        this.inputText = new EditText(context);
        this.inputText.setSingleLine();
        this.inputText.setTextColor(Color.WHITE);
        this.inputText.setHint("说点什么...");
        // Width 0 with weight 1 makes the field take all the width left after the icon and the
        // button.
        addView(this.inputText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new SendClickListener(this));
        addView(sendButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, size));
    }

    public final void setOnSendListener(OnSendListener listener)
    {
        this.sendListener = listener;
    }

    /**
     * Told when the text field takes the focus for typing.
     */
    public final void setOnInputFocusListener(View.OnFocusChangeListener listener)
    {
        // A view holds one focus listener, so this replaces any earlier one.
        this.inputText.setOnFocusChangeListener(listener);
    }

    public final void setOnCloseListener(OnCloseListener listener)
    {
        this.closeListener = listener;
    }

    /**
     * The keyboard goes down after a send; the panel stays for the next message.
     */
    final void onMessageSent()
    {
        hideKeyboard();
    }

    final void onCloseClicked()
    {
        hideKeyboard();
        // GONE also frees the panel's space in its parent; it stays hidden until someone calls
        // setVisibility(VISIBLE), as ShowTagLayout.showInput does.
        setVisibility(View.GONE);
    }

    private void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, and then the keyboard is simply left as it is.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(this.inputText.getWindowToken(), 0);
    }
}
