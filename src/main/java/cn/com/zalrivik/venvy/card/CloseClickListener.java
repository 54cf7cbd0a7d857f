/*
 * Handles clicks on an InputPanel's close control: it runs the panel's onCloseClicked first, then
 * calls closeListener.onClose only if a listener is set.
 */
package cn.com.zalrivik.venvy.card;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener
{

    final InputPanel owner;

    CloseClickListener(InputPanel inputPanel)
    {
        owner = inputPanel;
    }

    public final void onClick(View view)
    {
        owner.onCloseClicked();
        if(owner.closeListener != null)
            owner.closeListener.onClose();
    }
}
