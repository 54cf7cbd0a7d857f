/*
 * Handles the send control of an InputPanel: it reads inputText and, only when the text is
 * non-empty, passes it to sendListener if one is set, clears the field, then calls onMessageSent.
 */
package cn.com.zalrivik.venvy.card;

import android.text.TextUtils;
import android.view.View;

final class SendClickListener implements android.view.View.OnClickListener
{
    final InputPanel owner;

    SendClickListener(InputPanel inputPanel)
    {
        owner = inputPanel;
    }

    public final void onClick(View view)
    {
        String text = owner.inputText.getText().toString();
        if(!TextUtils.isEmpty(text))
        {
            if(owner.sendListener != null)
                owner.sendListener.onSend(text);
            owner.inputText.setText("");
            owner.onMessageSent();
        }
    }
}
