package cn.com.zalrivik.venvy.card;

import android.os.Handler;
import android.os.Message;

/**
 * Counts ticks for its owner and starts the shake only on the first one.
 */
final class ShakeHandler extends Handler
{
    final ImageTipView owner;


    ShakeHandler(ImageTipView imagetipview)
    {
        owner = imagetipview;
    }

    public final void handleMessage(Message message1)
    {


        switch(message1.what)
        {

            case 1:
                ImageTipView imagetipview = owner;
                // The count keeps rising on every tick and is never reset.
                imagetipview.shakeCount++;
                // Only the first tick starts the shake
                if(owner.shakeCount == 1)
                    owner.imageView.startAnimation(owner.shakeAnimation);
                break;
        }
        super.handleMessage(message1);
    }
}
