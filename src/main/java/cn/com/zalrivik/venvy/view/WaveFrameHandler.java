package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the wave view for each frame its runnable posts.
 */
final class WaveFrameHandler extends Handler {
    final WaveImageView owner;

    WaveFrameHandler(WaveImageView owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        // invalidate runs on the handler's thread, so the handler must be made on the UI thread.
        owner.invalidate();
    }
}
