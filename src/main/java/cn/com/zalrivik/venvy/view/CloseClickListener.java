/*
 * Closes its RedPacketView on click; the back image gets this listener when the view is sized.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final RedPacketView owner;

    CloseClickListener(RedPacketView redPacketV) {
        owner = redPacketV;
    }

    @Override
    public final void onClick(View v) {
        owner.close();
    }
}
