package cn.com.zalrivik.venvy.card;

import android.view.View;

/**
 * Makes the countdown badge visible; posted from startCountdown.
 */
final class ShowCountdownTask implements Runnable
{
    final RedPacketView owner;

    ShowCountdownTask(RedPacketView redpacketview)
    {
        owner = redpacketview;
    }

    public final void run()
    {
        owner.countdownText.setVisibility(View.VISIBLE);
    }
}
