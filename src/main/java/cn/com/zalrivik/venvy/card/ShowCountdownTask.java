/*
 * Posted by RedPacketView.startCountdown to run 500 ms later and make the countdown badge visible.
 */
package cn.com.zalrivik.venvy.card;

import android.view.View;

final class ShowCountdownTask implements Runnable
{
    final RedPacketView owner;

    ShowCountdownTask(RedPacketView redPacketView)
    {
        owner = redPacketView;
    }

    public final void run()
    {
        owner.countdownText.setVisibility(View.VISIBLE);
    }
}
