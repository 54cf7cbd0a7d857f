package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.layout.Side;

/**
 * Moves the band across the wave line in about a second, from -20 to 100 for RIGHT and back for
 * LEFT, posting a frame for each step; then lets the wave start again.
 */
final class WaveRunnable implements Runnable {
    final WaveImageView owner;

    WaveRunnable(WaveImageView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 60 steps of 2 move the band by 120, e.g. -20 to 100; 60 frames of 16 ms take about a
        // second.
        float step = owner.direction == Side.RIGHT ? 2.0F : -2.0F;
        try {
            for (int i = 0; i < 60; i++) {
                owner.waveOffset += step;
                owner.handler.sendEmptyMessage(0);
                // It sleeps between frames, so it must not run on the UI thread.
                Thread.sleep(16);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Restart is allowed even after an interruption.
        WaveImageView.allowRestart(owner);
    }
}
