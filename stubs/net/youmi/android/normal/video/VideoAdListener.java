/* Stand-in for the Youmi ad SDK's video listener (see VideoAdManager). */
package net.youmi.android.normal.video;

public interface VideoAdListener {
    void onPlayStarted();

    void onPlayInterrupted();

    void onPlayFailed(int errCode);

    void onPlayCompleted();
}
