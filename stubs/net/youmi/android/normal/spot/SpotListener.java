/* Stand-in for the Youmi ad SDK's spot listener (see SpotManager). */
package net.youmi.android.normal.spot;

public interface SpotListener {
    void onShowSuccess();

    void onShowFailed(int errorCode);

    void onSpotClosed();

    void onSpotClicked(boolean isWebPage);
}
