package cn.com.zalrivik.venvy.card;

import android.os.Message;

/**
 * Sends one message with what 1 to the owner's handler, 600 ms after it starts.
 */
public final class ShakeTicker implements Runnable
{
    final ImageTipView owner;

    public ShakeTicker(ImageTipView imageTipView)
    {
        owner = imageTipView;

    }



    public final void run()
    {
        // Sends one tick to the handler after 600 ms, then ends
        try {
            Thread.sleep(600L);
            Message message = new Message();
            message.what = 1;
            owner.handler.sendMessage(message);
        } catch (Exception e) {
        }

    }
}
