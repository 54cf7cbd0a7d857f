/*
 * Empties the title and action button text of a RedPacketView; close() posts it half a second
 * after closing.
 */
package cn.com.zalrivik.venvy.view;

final class ClearTextRunnable implements Runnable {
    final RedPacketView owner;

    ClearTextRunnable(RedPacketView redPacketV) {
        owner = redPacketV;
    }

    @Override
    public final void run() {
        owner.titleView.setText("");
        owner.actionButton.setText("");
    }
}
