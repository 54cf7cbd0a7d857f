/*
 * Posted by scheduleCountdown to run after its delay and start a fixed 60000 ms countdown.
 */
package cn.com.zalrivik.venvy.card;

final class StartCountdownTask implements Runnable
{
    final RedPacketView owner;

    StartCountdownTask(RedPacketView redPacketView)
    {
        owner = redPacketView;
    }

    public final void run()
    {
        owner.startCountdown(60000L);
    }
}
