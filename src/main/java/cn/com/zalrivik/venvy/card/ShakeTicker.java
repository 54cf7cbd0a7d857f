package cn.com.zalrivik.venvy.card;

import android.os.Message;

/**
 * Sends a message with what 1 to the owner's handler every 600 ms, forever.
 */
public final class ShakeTicker implements Runnable
{
    final ImageTipView owner;

    public ShakeTicker(ImageTipView imagetipview)
    {
        owner = imagetipview;

    }



    public final void run()
    {
        // Sends a tick to the handler every 600 ms; keeps going after an exception
        while (true) {
            try {
                do {
                    Thread.sleep(600L);
                    Message localMessage = new Message();
                    localMessage.what = 1;
                    owner.handler.sendMessage(localMessage);
                }
                while (true);
            } catch (Exception localException) {
            }
        }

    }
}
