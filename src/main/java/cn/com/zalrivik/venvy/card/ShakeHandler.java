/*
 * Handles ShakeTicker's what-1 ticks on the looper of the thread that created the view: each tick
 * increments shakeCount, the shake starts only when the count reaches 1, and every message then
 * reaches the superclass.
 */
package cn.com.zalrivik.venvy.card;

import android.os.Handler;
import android.os.Message;

final class ShakeHandler extends Handler
{
    final ImageTipView owner;


    ShakeHandler(ImageTipView imageTipView)
    {
        owner = imageTipView;
    }

    public final void handleMessage(Message message)
    {


        switch(message.what)
        {

            case 1:
                owner.shakeCount++;
                // Only the first tick starts the shake
                if(owner.shakeCount == 1)
                    owner.imageView.startAnimation(owner.shakeAnimation);
                break;
        }
        super.handleMessage(message);
    }
}
